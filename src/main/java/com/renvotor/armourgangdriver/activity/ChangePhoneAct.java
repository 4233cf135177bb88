/*
 * Reuses the forgot-password screen's fields, code request and input checks, changing only the
 * layout, title and final submit step. ForgetPwdAct.onClick copies and checks phone and code
 * before calling submit, so this override can send them straight to the change-phone request. On
 * success it saves the new number, posts a FinishBus event and restarts at LoginAct in a fresh
 * task.
 */
package com.renvotor.armourgangdriver.activity;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.account.AccountHelper;
import com.renvotor.armourgangdriver.base.BaseBean;
import com.renvotor.armourgangdriver.utils.ToastUtils;
import com.renvotor.armourgangdriver.view.eventbus.FinishBus;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 更换手机号：新手机号 + 验证码（验证码的获取同忘记密码）；成功后保存手机号、通知 FinishBus("changePhone")，用新手机号重新登录
 */
public class ChangePhoneAct extends ForgetPwdAct {

    @Override
    protected int getLayoutId() {
        // This layout must contain the phone, code and get-code views that
        // ChangePhoneAct_ViewBinding looks up as required.
        return R.layout.act_change_phone;
    }

    @Override
    protected void initView() {
        super.initView();
        sameTopTitle.setText("更换手机号");
    }

    @Override
    protected void submit() {
        showWaitDialog("提交中...");
        apiService.changePhone(AccountHelper.getDriverId(this, -1), phone, code).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                // The dialog is hidden first so every exit path, including the null-body return,
                // clears it.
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
                    // NEW_TASK together with CLEAR_TASK removes every activity in the current
                    // task, so back navigation cannot return to the old session.
                    startActivity(new Intent(ChangePhoneAct.this, LoginAct.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
}
