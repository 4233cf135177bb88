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
import com.renvotor.armourgangdriver.view.eventbus.FinishBus;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 更换手机号：新手机号 + 验证码；成功后保存手机号并通知 FinishBus("changePhone")
 */
public class ChangePhoneAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;

    private APIService apiService;
    private int driverId;
    private String phone, code;

    /**
     * 获取验证码按钮的倒计时
     */
    CountDownTimer countDownTimer = new CountDownTimer(1000 * 60, 1000) {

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
        return R.layout.act_change_phone;
    }

    @Override
    protected void initView() {
        super.initView();
        sameTopTitle.setText("更换手机号");
        apiService = APIClient.getInstance().getAPIService();
        driverId = AccountHelper.getDriverId(this, -1);
    }

    private void getEditValue() {
        phone = editPhone.getText().toString().trim();
        code = editCode.getText().toString().trim();
    }

    private void getSmsCode() {
        tv_get_code.setEnabled(false);
        showWaitDialog("获取中...");
        apiService.getSmsCode(phone, 1).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                hideWaitDialog();
                BaseBean<String> baseBean = response.body();
                if (baseBean == null) {
                    tv_get_code.setEnabled(true);
                    ToastUtils.showErrorMessage(ChangePhoneAct.this);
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
                ToastUtils.showErrorMessage(ChangePhoneAct.this);
                tv_get_code.setEnabled(true);
                hideWaitDialog();
            }
        });
    }

    private void changePhone() {
        showWaitDialog("提交中...");
        apiService.changePhone(driverId, phone, code).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                hideWaitDialog();
                BaseBean<String> baseBean = response.body();
                if (baseBean == null) {
                    ToastUtils.showErrorMessage(ChangePhoneAct.this);
                    return;
                }
                if (baseBean.isSuccess()) {
                    ToastUtils.showTextToast(ChangePhoneAct.this, "手机号修改成功");
                    AccountHelper.saveDriverPhone(ChangePhoneAct.this, phone);
                    EventBus.getDefault().post(new FinishBus("changePhone", AccountHelper.getLoginType(ChangePhoneAct.this, -1)));
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showCustomToast(ChangePhoneAct.this, baseBean.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(ChangePhoneAct.this);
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
                if (code.length() != 4) {
                    ToastUtils.showCustomToast(this, "请正确填写验证码");
                    return;
                }
                changePhone();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }
}
