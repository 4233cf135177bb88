/*
 * Order payment screen: shows the price passed in the Intent, fetches the account balance, and
 * lets the user pick one of four methods, marking the choice with a check icon. Pressing pay
 * routes by payWay: balance payment needs enough balance and then collects a password through
 * TXPwdDialog, whose finishInputPwd callback sends the hashed password; WeChat and Alipay request
 * payment parameters from the server and only report the outcome; bank card is refused. A
 * successful balance payment calls onPaid, which broadcasts FinishBus, opens the order list and
 * closes this screen. balancePay, wxPay, aliPay and onPaid are protected so a subclass can change
 * the requests or the follow-up.
 */
package com.renvotor.armourgangdriver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.account.AccountHelper;
import com.renvotor.armourgangdriver.api.APIClient;
import com.renvotor.armourgangdriver.api.APIService;
import com.renvotor.armourgangdriver.base.BaseActivity;
import com.renvotor.armourgangdriver.base.BaseBean;
import com.renvotor.armourgangdriver.bean.BusinessBalanceBean;
import com.renvotor.armourgangdriver.bean.WxPay;
import com.renvotor.armourgangdriver.utils.StringUtils;
import com.renvotor.armourgangdriver.utils.ToastUtils;
import com.renvotor.armourgangdriver.view.dialog.TXPwdDialog;
import com.renvotor.armourgangdriver.view.eventbus.FinishBus;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 订单支付：余额支付（支付密码），或微信、支付宝支付。支付成功后关闭下单页面（FinishBus "finish"）并打开支付订单列表
 */
public class PayAct extends BaseActivity implements View.OnClickListener, TXPwdDialog.TXBalanceOnclick {

    /**
     * Method codes held in payWay and compared in choosePayWay and onClick.
     */
    private static final int PAY_BALANCE = 0;
    private static final int PAY_WECHAT = 1;
    private static final int PAY_ALI = 2;
    private static final int PAY_BANK = 3;

    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.balance_select_icon)
    ImageView balancePaySelectIcon;
    @BindView(R.id.alipay_select_icon)
    ImageView alipaySelectIcon;
    @BindView(R.id.wxpay_select_icon)
    ImageView wxpaySelectIcon;
    @BindView(R.id.bankpay_select_icon)
    ImageView bankpaySelectIcon;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_balance)
    TextView tv_balance;

    protected APIService apiService;
    /**
     * -1 when AccountHelper has no stored driver id.
     */
    protected int driverId;
    protected int loginType;
    protected int orderId;
    /**
     * From the resultPrice extra, 0 if absent; used both for display and for the balance check.
     */
    protected float price;
    /**
     * Stays 0 until the balance request succeeds, so until then balance payment is refused for any
     * positive price.
     */
    private float balance;
    private int payWay = PAY_BALANCE;
    /**
     * Created once in initView with this activity as its TXBalanceOnclick listener.
     */
    private TXPwdDialog txPwdDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStateBarColor();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_pay;
    }

    @Override
    protected void initView() {
        super.initView();
        sameTopTitle.setText("订单支付");
        apiService = APIClient.getInstance().getAPIService();
        driverId = AccountHelper.getDriverId(this, -1);
        loginType = AccountHelper.getLoginType(this, -1);
        orderId = getIntent().getIntExtra("orderId", -1);
        price = getIntent().getFloatExtra("resultPrice", 0);
        tv_price.setText("¥" + StringUtils.floatToString(price));
        txPwdDialog = new TXPwdDialog(this, this);
        // Sets payWay and the icons so the balance option starts checked.
        choosePayWay(PAY_BALANCE);
    }

    @Override
    protected void initData() {
        super.initData();
        apiService.getBusinessBalance(driverId).enqueue(new Callback<BaseBean<BusinessBalanceBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<BusinessBalanceBean>> call, @NonNull Response<BaseBean<BusinessBalanceBean>> response) {
                BaseBean<BusinessBalanceBean> baseBean = response.body();
                // Balance and its label update only on a successful response with data; otherwise
                // both keep their initial values.
                if (baseBean != null && baseBean.isSuccess() && baseBean.getData() != null) {
                    balance = baseBean.getData().getBalance().getTotal();
                    tv_balance.setText("可用余额¥" + StringUtils.floatToString(balance));
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<BusinessBalanceBean>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(PayAct.this);
            }
        });
    }

    private void choosePayWay(int way) {
        payWay = way;
        // Exactly one icon gets the xzcheck image, matching way; an unknown code leaves all four
        // unchecked.
        balancePaySelectIcon.setImageResource(way == PAY_BALANCE ? R.mipmap.xzcheck : R.mipmap.xxcheck);
        wxpaySelectIcon.setImageResource(way == PAY_WECHAT ? R.mipmap.xzcheck : R.mipmap.xxcheck);
        alipaySelectIcon.setImageResource(way == PAY_ALI ? R.mipmap.xzcheck : R.mipmap.xxcheck);
        bankpaySelectIcon.setImageResource(way == PAY_BANK ? R.mipmap.xzcheck : R.mipmap.xxcheck);
    }

    /**
     * payPwd arrives already hashed by finishInputPwd.
     */
    protected Call<BaseBean<String>> balancePay(String payPwd) {
        return apiService.balancePayOrder(driverId, orderId, loginType, payPwd);
    }

    protected Call<BaseBean<WxPay>> wxPay() {
        // Sends the displayed price along with the order id.
        return apiService.wxPayGoods(orderId, price, loginType);
    }

    /**
     * Unlike wxPay, this request sends no loginType.
     */
    protected Call<BaseBean<String>> aliPay() {
        return apiService.aliPayGoods(orderId, price);
    }

    //支付成功：关闭确认订单页和订单详情页，打开支付订单
    protected void onPaid() {
        // Posted before this screen finishes so subscribed order pages can close themselves;
        // loginType travels with the event.
        EventBus.getDefault().post(new FinishBus("finish", loginType));
        Intent intent = new Intent(this, MyOrdersAct.class);
        // orderType 1 is the payment-order type, as in OrderWaitActivity.
        intent.putExtra("orderType", 1);
        startActivity(intent);
        finish();
    }

    /**
     * TXPwdDialog callback once the password is entered; the password is sent as StringUtils.md5
     * of the typed text.
     */
    @Override
    public void finishInputPwd(String pwd) {
        showWaitDialog("支付中...");
        balancePay(StringUtils.md5(pwd)).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                // Any HTTP response closes both dialogs; on a network failure only the wait dialog
                // closes and the password dialog stays open.
                hideWaitDialog();
                txPwdDialog.dismiss();
                BaseBean<String> baseBean = response.body();
                if (baseBean == null) {
                    ToastUtils.showErrorMessage(PayAct.this);
                    return;
                }
                if (baseBean.isSuccess()) {
                    // Only this balance path reaches onPaid.
                    ToastUtils.showTextToast(PayAct.this, "支付成功");
                    onPaid();
                } else {
                    ToastUtils.showCustomToast(PayAct.this, baseBean.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(PayAct.this);
                hideWaitDialog();
            }
        });
    }

    //第三方支付：服务器返回支付参数后由对应的应用完成支付，未完成时提示原因
    private <T> void thirdPartyPay(Call<BaseBean<T>> call) {
        // Generic over the response data so the WxPay and String calls share one handler.
        showWaitDialog("支付中...");
        call.enqueue(new Callback<BaseBean<T>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<T>> call, @NonNull Response<BaseBean<T>> response) {
                hideWaitDialog();
                BaseBean<T> baseBean = response.body();
                if (baseBean == null) {
                    ToastUtils.showErrorMessage(PayAct.this);
                    return;
                }
                // Success only prompts the user; the payment is not confirmed here and onPaid is
                // not called.
                ToastUtils.showCustomToast(PayAct.this, baseBean.isSuccess() ? "请在支付应用中完成支付" : baseBean.getMessage());
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<T>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(PayAct.this);
                hideWaitDialog();
            }
        });
    }

    @OnClick({R.id.tv_pay, R.id.ll_balance, R.id.fl_wechat, R.id.fl_ali, R.id.fl_bank, R.id.tv_cancel_pay, R.id.ll_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_balance:
                choosePayWay(PAY_BALANCE);
                break;
            case R.id.fl_wechat:
                choosePayWay(PAY_WECHAT);
                break;
            case R.id.fl_ali:
                choosePayWay(PAY_ALI);
                break;
            case R.id.fl_bank:
                choosePayWay(PAY_BANK);
                break;
            case R.id.tv_pay:
                if (payWay == PAY_BALANCE) {
                    // Example: a balance of 50 and a price of 80 gives the shortfall toast; equal
                    // amounts pass and open the password dialog.
                    if (balance < price) {
                        ToastUtils.showCustomToast(this, "余额不足，请选择其他支付方式");
                        return;
                    }
                    txPwdDialog.show();
                } else if (payWay == PAY_WECHAT) {
                    thirdPartyPay(wxPay());
                } else if (payWay == PAY_ALI) {
                    thirdPartyPay(aliPay());
                } else {
                    // PAY_BANK and any other code end here.
                    ToastUtils.showCustomToast(this, "暂不支持银行卡支付");
                }
                break;
            // Cancel and back both close the screen with no result and no FinishBus event.
            case R.id.tv_cancel_pay:
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
