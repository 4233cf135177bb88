/*
 * Runs the balance withdrawal screen. The available balance comes from the launching intent, and
 * the driver id and pay-password flag come from AccountHelper. Bank cards are loaded on open, and
 * the first card is preselected. The user can switch cards in a popup, then enter an amount that a
 * TextWatcher keeps numeric. applyBalance validates the request and opens TXPwdDialog, whose
 * finishInputPwd callback calls netData to submit it. Returning from the add-card or
 * card-management screens with RESULT_FIRST_USER reloads the card list.
 */
package com.renvotor.armourgangdriver.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.account.AccountHelper;
import com.renvotor.armourgangdriver.adapter.BalanceTxPopAdapter;
import com.renvotor.armourgangdriver.api.APIClient;
import com.renvotor.armourgangdriver.api.APIService;
import com.renvotor.armourgangdriver.base.BaseActivity;
import com.renvotor.armourgangdriver.base.BaseBean;
import com.renvotor.armourgangdriver.base.BaseRecyclerAdapter;
import com.renvotor.armourgangdriver.bean.BankListBean;
import com.renvotor.armourgangdriver.utils.StringUtils;
import com.renvotor.armourgangdriver.utils.ToastUtils;
import com.renvotor.armourgangdriver.view.BalanceTxPopwindow;
import com.renvotor.armourgangdriver.view.dialog.TXPwdDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for the bound views and the popup, as the item listener for the card
 * adapter, and as the password dialog's callback.
 */
public class BalanceTXAct extends BaseActivity implements View.OnClickListener, BaseRecyclerAdapter.onItemClickListener, TXPwdDialog.TXBalanceOnclick {
    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.same_right_title)
    TextView sameRightTitle;
    @BindView(R.id.tv_balance)
    TextView tv_balance;//当前余额
    @BindView(R.id.tv_bankcard)
    TextView tv_bankcard;
    @BindView(R.id.edit_tx_balance)
    EditText edit_tx_balance;
    @BindView(R.id.llBalanceTx)
    LinearLayout llBalanceTx;
    private APIService apiService;
    private int driverId;


    private List<BankListBean> bankCardList;
    BalanceTxPopwindow popwindow;
    private BalanceTxPopAdapter balanceTxPopAdapter;

    private String bankCardId;
    private String bankCard;
    /**
     * Stays -1 when the intent has no "balance" extra, so any positive amount then fails the
     * balance check in applyBalance.
     */
    private float balance;
    private float txBalance;


    private TXPwdDialog txPwdDialog;
    private String txPwd;
    /**
     * A value of 0, the default when AccountHelper has nothing stored, is treated by applyBalance
     * as no pay password set, and it blocks submission.
     */
    private int payPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.act_balance_tixian;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStateBarColor();
    }

    @Override
    protected void initView() {
        super.initView();

        sameTopTitle.setText("余额提现");
        sameRightTitle.setVisibility(View.VISIBLE);
        sameRightTitle.setText("银行卡管理");
        apiService = APIClient.getInstance().getAPIService();
        // Falls back to -1 when no driver id is stored, and that value is sent as-is with both
        // requests.
        driverId = AccountHelper.getDriverId(this, -1);
        balance = getIntent().getFloatExtra("balance", -1);
        //支付密码
        payPwd = AccountHelper.getPayPassword(this, 0);

    }

    @Override
    protected void initData() {
        super.initData();
        //设置余额
        String html = String.format("当前可提现金额:<font color='#FF971E'>" + StringUtils.floatToString(balance) + "元</font>");
        tv_balance.setText(Html.fromHtml(html));

        edit_tx_balance.addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = edit_tx_balance.getSelectionStart();
                selectionEnd = edit_tx_balance.getSelectionEnd();
                // 匹配数字小数点
                boolean onlyPointNumber = StringUtils.isOnlyPointNumber(edit_tx_balance.getText().toString());
                // Example: the text is "12" and the user types "a" with the cursor at 3. The check
                // fails, delete(2, 3) removes the "a", and "12" is put back. The setText call
                // triggers this method again, but the restored text passes the check, so it does
                // not recurse further.
                if (!onlyPointNumber) {
                    if (s.length() > 0) {
                        //如果长度>0，则删除最后输入的内容
                        s.delete(selectionStart - 1, selectionEnd);
                        //删除后把上一次最后输入的文本显示到输入框
                        edit_tx_balance.setText(s);
                        // setText leaves the cursor at the start, so it is moved back to the end
                        // for further typing.
                        edit_tx_balance.setSelection(s.length());//输入框显示在最后的位置
                    }
                }
            }
        });

        //支付密码初始化
        txPwdDialog = new TXPwdDialog(this, this);
        // Dims the activity window to half opacity while the password dialog is up, and the
        // dismiss listener restores full opacity.
        txPwdDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.5f;
                getWindow().setAttributes(lp);
            }
        });
        txPwdDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        getBankList();
    }

    @Override
    @CallSuper
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前获得了焦点的View
            View v = getCurrentFocus();
            // Hides the soft keyboard on a touch that StringUtils decides is outside the focused
            // view. The event is still dispatched normally afterwards.
            if (StringUtils.isShouldHideKeyBord(v, ev)) {
                StringUtils.hideKeyboard(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Loads the cards on open and after returning from card management. This method does not touch
     * the popup, because the popup builds its own adapter each time it is opened.
     */
    private void getBankList() {
        apiService.getBankList(driverId).enqueue(new Callback<BaseBean<List<BankListBean>>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<List<BankListBean>>> call, @NonNull Response<BaseBean<List<BankListBean>>> response) {
                hideWaitDialog();

                BaseBean<List<BankListBean>> lastBean = response.body();

                // A missing body or data returns silently with no toast, which leaves bankCardList
                // and the label unchanged.
                if (lastBean == null || lastBean.getData() == null) {
                    return;
                }
                if (lastBean.isSuccess()) {
                    bankCardList = lastBean.getData();
                    if (bankCardList == null || bankCardList.size() == 0) {
                        // An empty bankCardId makes applyBalance refuse the request until a card
                        // is chosen.
                        tv_bankcard.setText("请选择账户");
                        bankCardId = "";
                    } else {
                        //默认选中第一张银行卡
                        bankCardList.get(0).setBalanceTxState(true);
                        // Builds a label of the form bank name followed by the account's last four
                        // digits in brackets, and bankCardId is stored as a string because netData
                        // parses it back to an int.
                        bankCard = bankCardList.get(0).getBankName() + "(" + StringUtils.getLastFourNum(bankCardList.get(0).getBankAccount()) + ")";
                        bankCardId = bankCardList.get(0).getId() + "";
                        tv_bankcard.setText(bankCard);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<List<BankListBean>>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(mContext);
            }
        });
    }

    /**
     * Same as getBankList, but it also rebuilds the adapter on the existing popwindow. It relies
     * on popwindow already existing, which holds because REQUEST_CODE is only started from the
     * popup's button.
     */
    private void getBankListRef() {
        apiService.getBankList(driverId).enqueue(new Callback<BaseBean<List<BankListBean>>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<List<BankListBean>>> call, @NonNull Response<BaseBean<List<BankListBean>>> response) {
                hideWaitDialog();

                BaseBean<List<BankListBean>> lastBean = response.body();

                if (lastBean == null || lastBean.getData() == null) {
                    return;
                }
                if (lastBean.isSuccess()) {
                    bankCardList = lastBean.getData();
                    if (bankCardList == null || bankCardList.size() == 0) {
                        tv_bankcard.setText("请选择账户");
                        bankCardId = "";
                    } else {
                        //默认选中第一张银行卡
                        bankCardList.get(0).setBalanceTxState(true);

                        bankCard = bankCardList.get(0).getBankName() + "(" + StringUtils.getLastFourNum(bankCardList.get(0).getBankAccount()) + ")";
                        bankCardId = bankCardList.get(0).getId() + "";
                        tv_bankcard.setText(bankCard);
                        balanceTxPopAdapter = new BalanceTxPopAdapter(BalanceTXAct.this, 5);
                        balanceTxPopAdapter.setOnItemClickListener(BalanceTXAct.this);
                        balanceTxPopAdapter.addAll(bankCardList);
                        popwindow.setAdapter(balanceTxPopAdapter);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<List<BankListBean>>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(mContext);
            }
        });
    }

    @Override
    @OnClick({R.id.ll_back, R.id.tv_bankcard, R.id.same_right_title, R.id.tv_tixian})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bankcard:
                //账户选择
                popwindow = new BalanceTxPopwindow(this);
                if (bankCardList != null && bankCardList.size() > 0) {
                    balanceTxPopAdapter = new BalanceTxPopAdapter(BalanceTXAct.this, 5);
                    balanceTxPopAdapter.addAll(bankCardList);
                    balanceTxPopAdapter.setOnItemClickListener(this);
                    popwindow.setAdapter(balanceTxPopAdapter);
                }
                // Passing this activity as the popup's click listener is how the
                // tvBalanceTxPopSubmit case below is reached.
                popwindow.setOnclickListener(this);
                popwindow.show();
                break;
            case R.id.tvBalanceTxPopSubmit:
                //去往添加账户界面
                startActivityForResult(new Intent(this, AddBankCardAct.class), REQUEST_CODE);
                break;
            case R.id.same_right_title:
                //去往银行卡管理界面
                startActivityForResult(new Intent(this, BankCardListAct.class), REQUEST_CODE2);
                break;
            case R.id.tv_tixian:
                //提交
                applyBalance();
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    private static final int REQUEST_CODE = 1;
    private static final int REQUEST_CODE2 = 2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_FIRST_USER triggers a reload, so backing out of either screen leaves the
        // current list and selection as they are.
        if (resultCode == RESULT_FIRST_USER) {
            switch (requestCode) {
                case REQUEST_CODE:
                    //刷新银行卡
                    bankCardList = null;
                    getBankListRef();
                    break;
                case REQUEST_CODE2:
                    bankCardList = null;
                    getBankList();
                    break;
            }
        }
    }

    /**
     * The checks run in a fixed order: empty input, amount above balance, amount not positive, no
     * card, and no pay password. Example: with a balance of 100, an input of 150 shows the
     * insufficient-balance toast, and an input of 0 shows the must-be-positive toast.
     */
    private void applyBalance() {
        String strtxBalance = edit_tx_balance.getText().toString().trim();
        if (TextUtils.isEmpty(strtxBalance)) {
            ToastUtils.showCustomToast(this, "提现金额不能为空");
            return;
        }
        txBalance = Float.parseFloat(strtxBalance);
        if (StringUtils.isBlank(strtxBalance) || txBalance > balance) {
            ToastUtils.showCustomToast(this, "当前可提现金额不足");
        } else if (txBalance <= 0) {
            ToastUtils.showCustomToast(this, "提现金额必须大于0");
        } else if (StringUtils.isBlank(bankCardId)) {
            ToastUtils.showCustomToast(this, "请选择提现银行卡");
        } else {
            //申请提现
            if (payPwd == 0) {
                ToastUtils.showCustomToast(this, "请先设置支付密码");
                return;
            }
            // The request itself is sent later, when the dialog calls finishInputPwd.
            txPwdDialog.show();
        }
    }

    /**
     * Sends the trimmed text from the field rather than txBalance, and sends an MD5 hash of the
     * password instead of the plain text.
     */
    private void netData(String txPwd) {
        showWaitDialog("正在提现...");
        apiService.applyBalance(driverId, edit_tx_balance.getText().toString().trim(), Integer.parseInt(bankCardId), StringUtils.md5(txPwd)).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                hideWaitDialog();
                BaseBean<String> lastBean = response.body();
                if (lastBean == null) {
                    ToastUtils.showErrorMessage(BalanceTXAct.this);
                    return;
                }
                if (lastBean.isSuccess()) {
                    // The remaining balance is computed locally, not fetched; for example, 100 -
                    // 30 shows 70. The activity then finishes straight away.
                    float balanceNow = balance - txBalance;
                    tv_balance.setText("当前可提现金额" + StringUtils.floatToString(balanceNow) + "元");
                    edit_tx_balance.setText("");
                    ToastUtils.showTextToast(BalanceTXAct.this, "您的提现申请已提交后台审核，审核时间为1-2工作日，如遇节假日顺延，感谢您的支持！");
                    finish();
                } else {
                    ToastUtils.showCustomToast(BalanceTXAct.this, lastBean.getMessage());
                }
                //关闭dialog
                txPwdDialog.dismiss();
            }

            @Override
            public void onFailure(Call<BaseBean<String>> call, Throwable t) {
                ToastUtils.showErrorMessage(BalanceTXAct.this);
                hideWaitDialog();
            }
        });
    }

    @Override
    public void onItemClick(int position, long itemId) {
        for (int i = 0; i < bankCardList.size(); i++) {
            bankCardList.get(i).setBalanceTxState(false);
        }
        bankCardList.get(position).setBalanceTxState(true);
        balanceTxPopAdapter.notifyDataSetChanged();
        bankCardId = bankCardList.get(position).getId() + "";
        StringBuffer buffer = new StringBuffer().append(bankCardList.get(position).getBankName())
                .append("(")
                .append(bankCardList.get(position).getBankAccount().substring(bankCardList.get(position).getBankAccount().length() - 4))
                .append(")");
        tv_bankcard.setText(buffer.toString());
        popwindow.dismiss();
    }

    @Override
    public void finishInputPwd(String txPwd) {
        netData(txPwd);
    }
}
