/*
 * Collects a bank card's holder name, number, reserved phone, bank and card name, checks them in a
 * fixed order, and sends them with the signed-in driver's id through the addBank call. On success
 * it returns to the caller a BankListBean built from the form, with RESULT_FIRST_USER, and closes.
 * An empty body or a server error shows a toast and keeps the screen open.
 */
package com.renvotor.armourgangdriver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.account.AccountHelper;
import com.renvotor.armourgangdriver.api.APIClient;
import com.renvotor.armourgangdriver.base.BaseActivity;
import com.renvotor.armourgangdriver.base.BaseBean;
import com.renvotor.armourgangdriver.bean.BankListBean;
import com.renvotor.armourgangdriver.utils.StringUtils;
import com.renvotor.armourgangdriver.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 *   添加银行卡
 * */
public class AddBankCardAct extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.edit_name)
    EditText edit_name;
    @BindView(R.id.edit_bank_no)
    EditText edit_bank_no;
    @BindView(R.id.edit_bank_phone)
    EditText edit_bank_phone;
    @BindView(R.id.edit_bank_Type)
    EditText edit_bank_Type;
    @BindView(R.id.edit_bank_TypeName)
    EditText edit_bank_TypeName;
    /**
     * Read once in initView and sent with every addBank call.
     */
    private int driverId;

    @Override
    protected int getLayoutId() {
        return R.layout.act_add_bankcard;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStateBarColor();
    }

    @Override
    protected void initView() {
        super.initView();
        sameTopTitle.setText("添加银行卡");
        driverId = AccountHelper.getDriverId(AddBankCardAct.this, -1);
    }

    private void addBankCard(String name, String bankNo, String phone, String bankType, String bankTypeName) {
        Call<BaseBean<String>> call = APIClient.getInstance().getAPIService().addBank(
                driverId, name, bankNo, phone, bankType, bankTypeName);
        call.enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                //关闭加载对话框
                hideWaitDialog();
                BaseBean<String> bean = response.body();
                // Unlike a rejected request, an empty body shows the generic error toast and
                // leaves the form for a retry.
                if (bean == null) {
                    ToastUtils.showErrorMessage(AddBankCardAct.this);
                    return;
                }
                if (bean.isSuccess()) {
                    ToastUtils.showTextToast(AddBankCardAct.this, "添加成功");
                    Intent intent = new Intent();
                    // The returned bean is built from the form, not from the server's reply: only
                    // the bank name, the account and a true balanceTxState are set.
                    BankListBean bankListBean = new BankListBean();
                    // The views are read again when the response arrives, so text edited after
                    // tapping is what the caller gets.
                    bankListBean.setBankName(edit_bank_TypeName.getText().toString().trim());
                    bankListBean.setBalanceTxState(true);
                    bankListBean.setBankAccount(edit_bank_no.getText().toString().trim());
                    intent.putExtra("bankDetails", bankListBean);
                    // RESULT_FIRST_USER, not RESULT_OK, so the caller must test for it.
                    setResult(RESULT_FIRST_USER, intent);
                    finish();
                } else {
                    ToastUtils.showTextToast(AddBankCardAct.this, bean.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(mContext);
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.tv_add})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_add:
                //上传
                //持卡人姓名
                String hName = edit_name.getText().toString().trim();
                //银行卡号
                String bankNo = edit_bank_no.getText().toString().trim();
                //银行预留手机号
                String bankPhone = edit_bank_phone.getText().toString().trim();
                //开户行
                String bankType = edit_bank_Type.getText().toString().trim();
                //银行卡名称
                String bankTypeName = edit_bank_TypeName.getText().toString().trim();
                // Checks run in order and stop at the first failure, so a blank number reports the
                // missing card before any length error.
                if (StringUtils.isBlank(hName)) {
                    ToastUtils.showCustomToast(AddBankCardAct.this, "请输入持卡人姓名");
                    return;
                } else if (StringUtils.isBlank(bankNo)) {
                    ToastUtils.showCustomToast(AddBankCardAct.this, "请输入卡号");
                    return;
                } else if (StringUtils.isBlank(bankPhone)) {
                    ToastUtils.showCustomToast(AddBankCardAct.this, "请输入银行预留手机号码");
                    return;
                } else if (bankNo.length() < 16) {
                    ToastUtils.showCustomToast(AddBankCardAct.this, "请正确填写银行卡号");
                    return;
                } else if (StringUtils.isBlank(bankType)) {
                    ToastUtils.showCustomToast(AddBankCardAct.this, "请输入开户行");
                    return;
                } else if (StringUtils.isBlank(bankTypeName)) {
                    ToastUtils.showCustomToast(AddBankCardAct.this, "请输入银行卡名称");
                    return;
                }
                // The trimmed values are sent exactly as they were checked.
                addBankCard(hName, bankNo, bankPhone, bankType, bankTypeName);
                break;
        }
    }
}
