/*
 * Validates the old and new login password when the confirm button is tapped and sends both as MD5
 * digests together with the driver id. On success it stores the new digest through AccountHelper,
 * returns RESULT_OK and closes. A null body, an error reply or a network failure leaves the screen
 * open with a toast.
 */
package com.renvotor.armourgangdriver.activity;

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
import com.renvotor.armourgangdriver.utils.StringUtils;
import com.renvotor.armourgangdriver.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改登录密码：原密码 + 新密码（两次）
 */
public class ChangePwdAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.edit_old_pwd)
    EditText editOldPwd;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.edit_pwd_again)
    EditText editPwdAgain;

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
        sameTopTitle.setText("修改登录密码");
        // act_change_pwd also holds ID-card, code, get-code and forgot-password views that this
        // screen hides; if one of these ids were missing from the layout, findViewById would
        // return null and setVisibility would throw.
        for (int id : new int[]{R.id.edit_id_card, R.id.edit_code, R.id.tv_get_code, R.id.tv_forget_pwd}) {
            findViewById(id).setVisibility(View.GONE);
        }
    }

    /**
     * pwd is final so the callback can hash it again for local storage once the server accepts the
     * change.
     */
    private void changeLoginPwd(String oldPwd, final String pwd) {
        showWaitDialog("提交中...");
        // Only the digests from StringUtils.md5 go into this request, never the typed text.
        APIClient.getInstance().getAPIService().changeLoginPwd(AccountHelper.getDriverId(this, -1), StringUtils.md5(oldPwd), StringUtils.md5(pwd))
                .enqueue(new Callback<BaseBean<String>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                        // The dialog is hidden before the body check so every exit path clears it.
                        hideWaitDialog();
                        BaseBean<String> baseBean = response.body();
                        if (baseBean == null) {
                            ToastUtils.showErrorMessage(ChangePwdAct.this);
                            return;
                        }
                        if (baseBean.isSuccess()) {
                            ToastUtils.showTextToast(ChangePwdAct.this, "修改成功");
                            // Stores the digest, matching what was sent, rather than the typed
                            // password.
                            AccountHelper.saveDriverPwd(ChangePwdAct.this, StringUtils.md5(pwd));
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.showCustomToast(ChangePwdAct.this, baseBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                        ToastUtils.showErrorMessage(ChangePwdAct.this);
                        hideWaitDialog();
                    }
                });
    }

    @OnClick({R.id.ll_back, R.id.tv_sure})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_sure:
                // Both inputs are trimmed, so leading or trailing spaces never become part of a
                // password.
                String oldPwd = editOldPwd.getText().toString().trim();
                String pwd = editPwd.getText().toString().trim();
                if (StringUtils.isBlank(oldPwd)) {
                    ToastUtils.showCustomToast(this, "请输入原密码");
                    return;
                }
                // When isPwdBlank returns false the submit stops here without a toast of its own.
                if (!StringUtils.isPwdBlank(pwd, this, "新密码", "loginPwd")) return;
                // The confirmation is trimmed too, e.g. "abc123 " and "abc123" count as equal.
                if (!pwd.equals(editPwdAgain.getText().toString().trim())) {
                    ToastUtils.showCustomToast(this, "两次输入的密码不一致");
                    return;
                }
                changeLoginPwd(oldPwd, pwd);
                break;
        }
    }
}
