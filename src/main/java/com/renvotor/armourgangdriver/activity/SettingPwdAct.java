/*
 * Lets the driver set a login or pay password for the first time, with the mode chosen by the
 * "pwdType" extra. getLayoutId reads that extra and picks the layout; initView and onClick both
 * depend on the pwdType it assigns. On confirm, the inputs are read, checked and compared. The MD5
 * hash of the password is then sent to the login or pay endpoint. On success the screen stores
 * local account state, sets RESULT_OK and finishes, which SettingAct uses to flip its flag.
 */
package com.renvotor.armourgangdriver.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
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

public class SettingPwdAct extends BaseActivity implements View.OnClickListener {
    /**
     * "loginPwd" selects login mode and any other value selects pay mode; the extra must be
     * present, because equals is called on it directly.
     */
    private String pwdType;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.edit_pwd_again)
    EditText editPwdAgain;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.tvPwd)
    TextView tvPwd;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;

    private APIService apiService;
    private String pwd;
    private String pwdAgain;
    private String code;
    /**
     * Loaded from AccountHelper with -1 as the default and sent as-is with both password requests.
     */
    private int driverId;

    private String phone;
    /**
     * 60-second countdown ticking once per second. While it runs, the code button is disabled and
     * shows the remaining whole seconds, e.g. 59400 ms left gives 59400 / 1000 = 59. onFinish
     * re-enables the button with white text.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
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
        // Assigns pwdType as a side effect; the later initView and onClick calls rely on it
        // already being set.
        pwdType = getIntent().getStringExtra("pwdType");
        if (pwdType.equals("loginPwd")) {
            return R.layout.act_seeting_pwd;
        } else {
            return R.layout.act_seeting_pay_pwd;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // ADJUST_PAN shifts the window instead of resizing it, so the focused password field stays
        // visible above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        apiService = APIClient.getInstance().getAPIService();
        driverId = AccountHelper.getDriverId(this, -1);
        // Empty string by default, which the phone check in onClick treats as blank.
        phone = AccountHelper.getDriverPhone(this, "");
        if (pwdType.equals("loginPwd")) {
            sameTopTitle.setText("设置登录密码");
        } else {
            sameTopTitle.setText("设置支付密码");
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Sends the MD5 of pwd. On success, the same hash is saved locally with saveDriverPwd, so the
     * stored login credential matches what the server received.
     */
    private void settingLoginPwd() {
        showWaitDialog("设置中...");
        apiService.settingLoginPwd(driverId, StringUtils.md5(pwd)).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                hideWaitDialog();
                BaseBean<String> baseBean = response.body();
                if (baseBean == null) {
                    ToastUtils.showErrorMessage(SettingPwdAct.this);
                    return;
                }
                if (baseBean.isSuccess()) {
                    ToastUtils.showTextToast(SettingPwdAct.this, "设置成功");
                    AccountHelper.saveDriverPwd(SettingPwdAct.this, StringUtils.md5(pwd));
                    // RESULT_OK tells SettingAct to treat the login password as set for request
                    // 200.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showCustomToast(SettingPwdAct.this, baseBean.getMessage());
                }
            }

            // The wait dialog is hidden on network failure as well, so it never stays on screen
            // after a failed request.
            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(SettingPwdAct.this);
                hideWaitDialog();
            }
        });
    }

    /**
     * Same request and response handling as settingLoginPwd, but on success it stores only a
     * pay-password flag of 1, not the hash.
     */
    private void settingPayPwd() {
        showWaitDialog("设置中...");
        apiService.settingPayPwd(driverId, StringUtils.md5(pwd)).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                hideWaitDialog();
                BaseBean<String> baseBean = response.body();
                if (baseBean == null) {
                    ToastUtils.showErrorMessage(SettingPwdAct.this);
                    return;
                }
                if (baseBean.isSuccess()) {
                    ToastUtils.showTextToast(SettingPwdAct.this, "设置成功");
                    AccountHelper.savePayPassword(SettingPwdAct.this, 1);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showCustomToast(SettingPwdAct.this, baseBean.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(SettingPwdAct.this);
                hideWaitDialog();
            }
        });
    }

    /**
     * Trims every field, so " 1234 " becomes "1234" before validation and hashing.
     */
    private void getEditValue() {
        pwd = editPwd.getText().toString().trim();
        pwdAgain = editPwdAgain.getText().toString().trim();
        code = editCode.getText().toString().trim();
    }

    @OnClick({R.id.ll_back, R.id.tv_sure, R.id.tv_get_code})
    @Override
    public void onClick(View v) {
        // Inputs are re-read on every click, including back, so the checks always see the current
        // field contents.
        getEditValue();
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_get_code:
                // A blank number or one whose length is not exactly 11 characters stops here with
                // a toast.
                if (StringUtils.isBlank(phone) || phone.length() != 11) {
                    ToastUtils.showCustomToast(SettingPwdAct.this, "请正确填写手机号码");
                    return;
                }
                break;
            case R.id.tv_sure:
                // Either field failing isPwdBlank returns early; the password type is passed so
                // the check can apply the right rule.
                if (!StringUtils.isPwdBlank(pwd, this, "密码", pwdType)) return;
                if (!StringUtils.isPwdBlank(pwdAgain, this, "确认密码", pwdType)) return;
                // Compares the trimmed values, so entries that differ only in surrounding spaces
                // still match.
                if (!pwd.equals(pwdAgain)) {
                    ToastUtils.showCustomToast(this, "两次输入的密码不一致");
                    return;
                }
                // Only after all checks pass is one request sent, chosen by the same pwdType that
                // picked the layout.
                if (pwdType.equals("loginPwd")) {
                    settingLoginPwd();
                } else {
                    settingPayPwd();
                }
                break;
        }
    }

}
