/*
 * Lets a driver change the payment password with the old one or, after tapping the forget link,
 * reset it with an SMS code and an ID card number. initView loads the driver id and phone from
 * AccountHelper and always starts in change mode. showMode switches which inputs are shown.
 * onClick first copies every input via getEditValue, then validates according to mode. submit
 * sends MD5-hashed passwords through the API call that matches the mode; on success it records the
 * password as set, returns RESULT_OK and finishes. The countdown timer keeps the get-code button
 * disabled for 60 seconds after a code is sent, and onDestroy cancels it.
 */
package com.renvotor.armourgangdriver.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.renvotor.armourgangdriver.api.APIService;
import com.renvotor.armourgangdriver.base.BaseActivity;
import com.renvotor.armourgangdriver.base.BaseBean;
import com.renvotor.armourgangdriver.utils.StringUtils;
import com.renvotor.armourgangdriver.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 支付密码（已设置时由设置页打开；未设置时设置页打开 SettingPwdAct）：用原密码修改，或用验证码和身份证号重置
 */
public class PayPwdAct extends BaseActivity implements View.OnClickListener {

    /**
     * The mode value decides two things: which fields showMode displays and which endpoint submit
     * calls.
     */
    private static final int MODE_CHANGE = 1;
    private static final int MODE_RESET = 2;

    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.edit_old_pwd)
    EditText editOldPwd;
    @BindView(R.id.edit_id_card)
    EditText editIdCard;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.edit_pwd_again)
    EditText editPwdAgain;
    @BindView(R.id.tv_forget_pwd)
    TextView tv_forget_pwd;

    private APIService apiService;
    /**
     * Falls back to -1 when AccountHelper has no stored driver id; that value is sent as-is in the
     * change request.
     */
    private int driverId;
    /**
     * This is the stored account phone, not a user input; when none is stored it is blank, and the
     * 11-character check in onClick stops the SMS request.
     */
    private String phone;
    private int mode;
    /**
     * This is a snapshot of the inputs, refreshed by getEditValue on every click, so submit sends
     * exactly what was in the fields at the moment of the tap.
     */
    private String oldPwd, idCard, code, pwd, pwdAgain;

    /**
     * Runs for 60,000 ms with a tick every 1,000 ms; for example, 42,500 ms left gives 42,500 /
     * 1000 = 42 by integer division, shown as "42s后重新获取".
     */
    CountDownTimer countDownTimer = new CountDownTimer(1000 * 60, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            tv_get_code.setText(millisUntilFinished / 1000 + "s后重新获取 ");
            // Disables the button again on every tick, so the button stays locked for the whole
            // countdown.
            tv_get_code.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Re-enables the button only after the full minute, so the next request is possible
            // from then on.
            tv_get_code.setEnabled(true);
            tv_get_code.setText("重新获取");
            tv_get_code.setTextColor(Color.parseColor("#ffffff"));
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStateBarColor();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_change_pwd;
    }

    @Override
    protected void initView() {
        super.initView();
        apiService = APIClient.getInstance().getAPIService();
        driverId = AccountHelper.getDriverId(this, -1);
        phone = AccountHelper.getDriverPhone(this, "");
        // The page always opens in change mode; reset mode is reached only through the
        // forget-password link.
        showMode(MODE_CHANGE);
    }

    /**
     * Change mode shows the old-password field and the forget link. Reset mode shows the ID card
     * field, the code field and the get-code button. The two new-password fields are not touched,
     * so they stay visible in both modes.
     */
    private void showMode(int newMode) {
        mode = newMode;
        sameTopTitle.setText(mode == MODE_CHANGE ? "修改支付密码" : "重置支付密码");
        editOldPwd.setVisibility(mode == MODE_CHANGE ? View.VISIBLE : View.GONE);
        tv_forget_pwd.setVisibility(mode == MODE_CHANGE ? View.VISIBLE : View.GONE);
        editIdCard.setVisibility(mode == MODE_RESET ? View.VISIBLE : View.GONE);
        editCode.setVisibility(mode == MODE_RESET ? View.VISIBLE : View.GONE);
        tv_get_code.setVisibility(mode == MODE_RESET ? View.VISIBLE : View.GONE);
    }

    private void getEditValue() {
        oldPwd = editOldPwd.getText().toString().trim();
        idCard = editIdCard.getText().toString().trim();
        code = editCode.getText().toString().trim();
        pwd = editPwd.getText().toString().trim();
        pwdAgain = editPwdAgain.getText().toString().trim();
    }

    private void getSmsCode() {
        // Disabled before the request so further taps cannot queue more SMS requests. Every
        // failure branch re-enables it, and on success the countdown takes over.
        tv_get_code.setEnabled(false);
        apiService.getSmsCode(phone, 1).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                // Retrofit returns a null body for non-2xx responses or a body it cannot convert;
                // this case is treated as a generic error.
                BaseBean<String> baseBean = response.body();
                if (baseBean == null) {
                    tv_get_code.setEnabled(true);
                    ToastUtils.showErrorMessage(PayPwdAct.this);
                    return;
                }
                if (baseBean.isSuccess()) {
                    ToastUtils.showTextToast(mContext, "获取成功，请注意查收");
                    countDownTimer.start();
                } else {
                    tv_get_code.setEnabled(true);
                    ToastUtils.showCustomToast(mContext, baseBean.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(PayPwdAct.this);
                tv_get_code.setEnabled(true);
            }
        });
    }

    private void submit() {
        Call<BaseBean<String>> call;
        if (mode == MODE_CHANGE) {
            // Both passwords are hashed with StringUtils.md5 before sending. The reset call hashes
            // only the new password; it sends the code and ID card as typed, plus the stored login
            // type, which defaults to -1.
            call = apiService.changePayPwd(driverId, StringUtils.md5(oldPwd), StringUtils.md5(pwd));
        } else {
            call = apiService.forgetPayPwd(phone, StringUtils.md5(pwd), code, AccountHelper.getLoginType(this, -1), idCard);
        }
        // The dialog is shown after the call is built and hidden in both callbacks.
        showWaitDialog("提交中...");
        call.enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                hideWaitDialog();
                BaseBean<String> baseBean = response.body();
                if (baseBean == null) {
                    ToastUtils.showErrorMessage(PayPwdAct.this);
                    return;
                }
                if (baseBean.isSuccess()) {
                    ToastUtils.showTextToast(PayPwdAct.this, "设置成功");
                    //已设置支付密码，提现时可用
                    AccountHelper.savePayPassword(PayPwdAct.this, 1);
                    // RESULT_OK tells the opening screen that a payment password now exists.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showCustomToast(PayPwdAct.this, baseBean.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(PayPwdAct.this);
                hideWaitDialog();
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.tv_get_code, R.id.tv_forget_pwd, R.id.tv_sure})
    @Override
    public void onClick(View v) {
        // This runs for every click, including back and forget, so every branch below sees fresh
        // trimmed values.
        getEditValue();
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_forget_pwd:
                showMode(MODE_RESET);
                break;
            case R.id.tv_get_code:
                // Rejects a blank phone or any length other than 11; for example, a stored
                // 10-digit number never triggers getSmsCode.
                if (StringUtils.isBlank(phone) || phone.length() != 11) {
                    ToastUtils.showCustomToast(this, "请正确填写手机号码");
                    return;
                }
                getSmsCode();
                break;
            case R.id.tv_sure:
                // Only change mode requires the old password; a false result from
                // StringUtils.isPwdBlank ends the click without submitting.
                if (mode == MODE_CHANGE && !StringUtils.isPwdBlank(oldPwd, this, "原支付密码", "payPwd")) return;
                if (mode == MODE_RESET) {
                    // The ID card must have at least 15 characters and the code exactly 4; for
                    // example, "123" fails the code check even though it is not blank.
                    if (StringUtils.isBlank(idCard) || idCard.length() < 15) {
                        ToastUtils.showCustomToast(this, "请输入正确的身份证号码");
                        return;
                    }
                    if (code.length() != 4) {
                        ToastUtils.showCustomToast(this, "请正确填写验证码");
                        return;
                    }
                }
                // The new password is checked in both modes before the two entries are compared.
                if (!StringUtils.isPwdBlank(pwd, this, "支付密码", "payPwd")) return;
                // Both values were trimmed in getEditValue, so " 123456" and "123456" count as
                // equal.
                if (!pwd.equals(pwdAgain)) {
                    ToastUtils.showCustomToast(this, "两次输入的密码不一致");
                    return;
                }
                submit();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from calling setText on views after the activity is
        // destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
