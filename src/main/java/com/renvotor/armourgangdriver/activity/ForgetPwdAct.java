/*
 * Resets a forgotten login password in two server calls: one sends an SMS code to the entered
 * phone, the other submits phone, code, the MD5 of the new password and the login type. onClick
 * copies both input fields into phone and code on every tap, checks them, and only then calls
 * getSmsCode or submit. ChangePhoneAct overrides the protected submit and relies on this same
 * onClick having filled and checked phone and code. A 60-second countdown keeps the get-code
 * button disabled after a code is sent and is cancelled in onDestroy.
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
 * 忘记密码：手机号 + 验证码 + 新密码（两次），按登录身份 loginType 重置
 */
public class ForgetPwdAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.edit_pwd_again)
    EditText editPwdAgain;

    /**
     * ChangePhoneAct uses this field and the phone and code fields directly.
     */
    APIService apiService;
    /**
     * Defaults to 2 when the opener passes no loginType extra; it is sent unchanged in the reset
     * request.
     */
    private int loginType;
    /**
     * Refreshed from the inputs at the start of every onClick, so they hold what was typed at the
     * moment of the last tap.
     */
    String phone, code;

    /**
     * 获取验证码按钮的倒计时
     */
    CountDownTimer countDownTimer = new CountDownTimer(1000 * 60, 1000) {

        // Runs about once a second; integer division drops the fraction, e.g. 42,800 ms left shows
        // "42s", and the button is disabled again on each tick.
        @Override
        public void onTick(long millisUntilFinished) {
            tv_get_code.setText(millisUntilFinished / 1000 + "s后重新获取 ");
            tv_get_code.setEnabled(false);
        }

        @Override
        public void onFinish() {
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
        return R.layout.act_forget_pwd;
    }

    @Override
    protected void initView() {
        super.initView();
        sameTopTitle.setText("忘记密码");
        apiService = APIClient.getInstance().getAPIService();
        loginType = getIntent().getIntExtra("loginType", 2);
    }

    /**
     * Must run before any check on phone or code; onClick calls it first for every button,
     * including back.
     */
    private void getEditValue() {
        phone = editPhone.getText().toString().trim();
        code = editCode.getText().toString().trim();
    }

    private void getSmsCode() {
        // The button is disabled before the request so a second tap cannot start another one; each
        // failure path re-enables it, while on success the countdown keeps it disabled.
        tv_get_code.setEnabled(false);
        showWaitDialog("获取中...");
        apiService.getSmsCode(phone, 1).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                hideWaitDialog();
                BaseBean<String> baseBean = response.body();
                if (baseBean == null) {
                    tv_get_code.setEnabled(true);
                    ToastUtils.showErrorMessage(ForgetPwdAct.this);
                    return;
                }
                if (baseBean.isSuccess()) {
                    ToastUtils.showTextToast(mContext, "获取成功，请注意查收");
                    // The countdown starts only after the server accepts the request, so a failed
                    // send leaves the button usable at once.
                    countDownTimer.start();
                } else {
                    tv_get_code.setEnabled(true);
                    ToastUtils.showCustomToast(mContext, baseBean.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(ForgetPwdAct.this);
                tv_get_code.setEnabled(true);
                hideWaitDialog();
            }
        });
    }

    //手机号和验证码已检查：两次新密码一致后重置
    protected void submit() {
        String pwd = editPwd.getText().toString().trim();
        // When isPwdBlank returns false the submit stops here without a toast of its own.
        if (!StringUtils.isPwdBlank(pwd, this, "新密码", "loginPwd")) return;
        // The confirmation is compared after trimming, e.g. "abc123 " matches "abc123".
        if (!pwd.equals(editPwdAgain.getText().toString().trim())) {
            ToastUtils.showCustomToast(this, "两次输入的密码不一致");
            return;
        }
        forgetPwd(pwd);
    }

    /**
     * Sends the password only as its MD5 digest, along with the code and loginType; on success it
     * just closes, and the user logs in again with the new password.
     */
    private void forgetPwd(String pwd) {
        showWaitDialog("提交中...");
        apiService.forgetPwd(phone, StringUtils.md5(pwd), code, loginType).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                // Hidden before the body check so the null-body return also clears the dialog.
                hideWaitDialog();
                BaseBean<String> baseBean = response.body();
                if (baseBean == null) {
                    ToastUtils.showErrorMessage(ForgetPwdAct.this);
                    return;
                }
                if (baseBean.isSuccess()) {
                    ToastUtils.showTextToast(ForgetPwdAct.this, "密码重置成功，请重新登录");
                    finish();
                } else {
                    ToastUtils.showCustomToast(ForgetPwdAct.this, baseBean.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(ForgetPwdAct.this);
                hideWaitDialog();
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.tv_get_code, R.id.tv_sure})
    @Override
    public void onClick(View v) {
        getEditValue();
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_get_code:
                // The phone must be exactly 11 characters; e.g. a 10-digit entry shows the error
                // and no code request is sent.
                if (StringUtils.isBlank(phone) || phone.length() != 11) {
                    ToastUtils.showCustomToast(this, "请正确填写手机号码");
                    return;
                }
                getSmsCode();
                break;
            case R.id.tv_sure:
                if (StringUtils.isBlank(phone) || phone.length() != 11) {
                    ToastUtils.showCustomToast(this, "请正确填写手机号码");
                    return;
                }
                // The code must be exactly 4 characters; its content is not otherwise checked
                // here.
                if (code.length() != 4) {
                    ToastUtils.showCustomToast(this, "请正确填写验证码");
                    return;
                }
                // When this screen is a ChangePhoneAct, this call runs its override instead of the
                // password reset.
                submit();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating tv_get_code after the activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
