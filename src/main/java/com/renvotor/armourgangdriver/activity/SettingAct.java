/*
 * Runs the driver's settings screen. initView reads two password-state flags from the launching
 * intent and prepares two update dialogs, so it must run before any tap is handled. onClick sends
 * each row to its own flow: password screens, web pages, addresses, about, a server version check,
 * or logout. Password screens are started for a result with request codes 200 and 201.
 * onActivityResult then marks the matching flag as set, so the next tap opens the change screen
 * instead. The version check compares the installed version code with the server's value and shows
 * the compulsory or the optional dialog, each of which dims the window while it is visible.
 */
package com.renvotor.armourgangdriver.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.account.AccountHelper;
import com.renvotor.armourgangdriver.api.APIClient;
import com.renvotor.armourgangdriver.base.BaseActivity;
import com.renvotor.armourgangdriver.base.BaseBean;
import com.renvotor.armourgangdriver.bean.AppVersionInfo;
import com.renvotor.armourgangdriver.utils.AppInfoUtils;
import com.renvotor.armourgangdriver.utils.ToastUtils;
import com.renvotor.armourgangdriver.utils.UpdateManager;
import com.renvotor.armourgangdriver.view.dialog.VersionDialog1;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingAct extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the "loginPwd" extra, or -1 when the extra is absent. A value of 0 routes the row
     * to SettingPwdAct and 1 routes it to ChangePwdAct. It is set to 1 after request 200 returns
     * RESULT_OK.
     */
    private int loginPwd;
    /**
     * A value of 0 opens SettingPwdAct and any other value, including the default -1, opens
     * PayPwdAct. The value is also forwarded as an extra and becomes 1 after request 201 returns
     * RESULT_OK.
     */
    private int payPwd;
    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.tv_version)
    TextView tv_version;
    /**
     * Built with argument 1 and shown when the server marks the update compulsory; versionDialog2
     * is built with argument 2 and used for the optional case.
     */
    private VersionDialog1 versionDialog1;
    private VersionDialog1 versionDialog2;
    /**
     * Stays null until a newer version is found; it must be assigned before either dialog's onSure
     * runs, because both callbacks call it.
     */
    private UpdateManager mUpdateManager;
    @BindView(R.id.tv_addr_often)
    TextView tv_addr_often;
    @BindView(R.id.tv_xieyi)
    TextView tv_xieyi;
    @BindView(R.id.tv_changjian)
    TextView tv_changjian;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStateBarColor();
    }

    @Override
    protected void initView() {
        super.initView();
        sameTopTitle.setText("设置");
        // -1 marks a missing extra, which matches neither the 0 nor the 1 branch for the login
        // row.
        loginPwd = getIntent().getIntExtra("loginPwd", -1);
        payPwd = getIntent().getIntExtra("payPwd", -1);
        versionDialog1 = new VersionDialog1(mContext, 1);
        // The dismiss and show listeners form a pair: show lowers the window alpha to 0.5 behind
        // the dialog, and dismiss puts it back to 1.0. Without the dismiss half, the screen would
        // stay dimmed.
        versionDialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams dismsslp = getWindow().getAttributes();
                dismsslp.alpha = 1.0f;//还原透明度
                getWindow().setAttributes(dismsslp);
            }
        });
        versionDialog1.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                WindowManager.LayoutParams showlp = getWindow().getAttributes();
                showlp.alpha = 0.5f;//透明度
                getWindow().setAttributes(showlp);
            }
        });
        // Same dim-and-restore pair as the first dialog, so both update paths leave the window at
        // full opacity once closed.
        versionDialog2 = new VersionDialog1(mContext, 2);
        versionDialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                WindowManager.LayoutParams dismsslp = getWindow().getAttributes();
                dismsslp.alpha = 1.0f;//还原透明度
                getWindow().setAttributes(dismsslp);
            }
        });
        versionDialog2.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                WindowManager.LayoutParams showlp = getWindow().getAttributes();
                showlp.alpha = 0.5f;//透明度

                getWindow().setAttributes(showlp);
            }
        });
        tv_version.setText("当前版本：" + getVersion());
    }

    /**
     * Looks up the version name for the package named by the current process name; the version
     * label and both dialogs show it.
     */
    private String getVersion() {
        return AppInfoUtils.getAppVersion(this, AppInfoUtils.getAppProcessName(this));
    }

    /**
     * Returns the numeric version code as a double so it can be compared directly with the
     * server's Android version value.
     */
    private double getVersionCode() {
        return AppInfoUtils.getAppVersionCode(this, AppInfoUtils.getAppProcessName(this));
    }

    /**
     * Asynchronous check, where each outcome ends in exactly one branch. A null body or a network
     * failure shows the generic error toast. A non-success result shows the server's message.
     * Success with null data does nothing. Success with data either offers an update or reports
     * that the app is already current.
     */
    private void getAndroidVersion() {
        APIClient.getInstance().getAPIService().getAndroidVersion().enqueue(new Callback<BaseBean<AppVersionInfo>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<AppVersionInfo>> call, @NonNull Response<BaseBean<AppVersionInfo>> response) {
                hideWaitDialog();
                BaseBean<AppVersionInfo> baseBean = response.body();
                if (baseBean == null) {
                    ToastUtils.showErrorMessage(SettingAct.this);
                    return;
                }
                if (baseBean.isSuccess()) {
                    AppVersionInfo appVersionInfo = baseBean.getData();
                    if (appVersionInfo != null) {
                        boolean busCompulsoryAndroid = appVersionInfo.getBusCompulsoryAndroid();
                        // Example: installed code 5 and server value 6 leads to the update path,
                        // while equal values of 6 show the "already latest" toast.
                        if (getVersionCode() < appVersionInfo.getBusVersionAndroid()) {
                            // A new manager is created on every update hit, before the dialog is
                            // shown, so the dialog's confirm button always has one to call.
                            mUpdateManager = new UpdateManager(SettingAct.this);
                            // The compulsory flag alone picks which of the two prepared dialogs is
                            // used.
                            if (busCompulsoryAndroid) {
                                checkLocalVersion1(appVersionInfo);
                            } else {
                                checkLocalVersion2(appVersionInfo);
                            }
                        } else {
                            ToastUtils.showTextToast(SettingAct.this, "当前已经是最新版本!");
                        }
                    }
                } else {
                    ToastUtils.showCustomToast(SettingAct.this, baseBean.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<AppVersionInfo>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(SettingAct.this);
            }
        });
    }

    /**
     * 弹出可选升级
     */
    private void checkLocalVersion2(AppVersionInfo appVersionInfo) {
        // Fills the dialog with the installed version, prefixed with "V", and the server's
        // description text. The callback is replaced on each check, so confirming downloads the
        // appVersionInfo from the latest response.
        versionDialog2.setVersion("V" + getVersion());
        versionDialog2.setTip(appVersionInfo.getBusDescribeAndroid());
        versionDialog2.show();
        versionDialog2.setCallback(new VersionDialog1.OrderCallback() {
            @Override
            public void onSure() {
                mUpdateManager.showDownloadDialog(appVersionInfo);
            }

            // Cancelling the optional update takes no further action.
            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 弹出升级
     */
    private void checkLocalVersion1(AppVersionInfo appVersionInfo) {
        // Same flow as checkLocalVersion2, but uses versionDialog1 for updates the server flags as
        // compulsory.
        versionDialog1.setVersion("V" + getVersion());
        versionDialog1.setTip(appVersionInfo.getBusDescribeAndroid());
        versionDialog1.show();
        versionDialog1.setCallback(new VersionDialog1.OrderCallback() {
            @Override
            public void onSure() {
                mUpdateManager.showDownloadDialog(appVersionInfo);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_setting;
    }

    @OnClick({R.id.ll_back, R.id.tvExit, R.id.tv_pay_pwd, R.id.tv_login_pwd, R.id.tv_about_us, R.id.tv_version, R.id.tv_yinsi, R.id.tv_xieyi, R.id.tv_changjian, R.id.tv_addr_often, R.id.tv_shoufei})
    @Override
    public void onClick(View v) {
        // One Intent is shared by the cases; each case that navigates sets its own target class
        // and extras before starting it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // The login-password row is started for a result with request code 200, which
            // onActivityResult uses to mark the login password as set.
            case R.id.tv_login_pwd:
                if (loginPwd == 0) {
                    intent.setClass(this, SettingPwdAct.class);
                } else if (loginPwd == 1) {
                    intent.setClass(this, ChangePwdAct.class);
                }
                intent.putExtra("pwdType", "loginPwd");
                startActivityForResult(intent, 200);
                break;
            // The pay-password row uses request code 201 and passes the current payPwd state on to
            // the next screen.
            case R.id.tv_pay_pwd:
                if (payPwd == 0) {
                    intent.setClass(this, SettingPwdAct.class);
                } else {
                    intent.setClass(this, PayPwdAct.class);
                }
                intent.putExtra("pwdType", "payPwd");
                intent.putExtra("payPwd", payPwd);
                startActivityForResult(intent, 201);
                break;
            case R.id.tv_about_us:
                intent.setClass(this, AboutUsAct.class);
                startActivity(intent);
                break;
            case R.id.tv_version:
                getAndroidVersion();
                break;
            // Logout clears the JPush alias and the stored driver id, user id and password before
            // launching login. NEW_TASK with CLEAR_TASK makes the login screen the only activity
            // in a fresh task. The "action.exit" broadcast lets any registered receivers react.
            case R.id.tvExit:
                JPushInterface.setAlias(mContext, 0, "");
                JPushInterface.deleteAlias(mContext, 0);
                intent.setClass(this, LoginAct.class);
                AccountHelper.saveDriverId(this, -1);
                AccountHelper.saveUserId(this, -1);
                AccountHelper.saveDriverPwd(this, "");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                sendBroadcast(new Intent("action.exit"));
                startActivity(intent);
                finish();
                break;
            // The four web rows open the same activity and differ only in the "webType" extra they
            // pass.
            case R.id.tv_yinsi:
                intent.setClass(this, MySettingWebViewActivity.class);
                intent.putExtra("webType", "yinsi");
                startActivity(intent);
                break;
            case R.id.tv_shoufei:
                intent.setClass(this, MySettingWebViewActivity.class);
                intent.putExtra("webType", "shoufei");
                startActivity(intent);
                break;
            // Starts the address list with its own Intent, leaving the shared one unused.
            case R.id.tv_addr_often:
                Intent intent1 = new Intent(this, AddressListAct.class);
                startActivity(intent1);
                break;
            case R.id.tv_xieyi:
                intent.setClass(this, MySettingWebViewActivity.class);
                intent.putExtra("webType", "xieyi");
                startActivity(intent);
                break;
            case R.id.tv_changjian:
                intent.setClass(this, MySettingWebViewActivity.class);
                intent.putExtra("webType", "changjian");
                startActivity(intent);
                break;
        }
    }


    /**
     * Only RESULT_OK changes a flag, so a cancelled screen leaves state unchanged. Example:
     * loginPwd is 0, SettingPwdAct returns OK for request 200, and loginPwd becomes 1, so the next
     * tap opens ChangePwdAct.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 200) {
            loginPwd = 1;
        } else if (resultCode == RESULT_OK && requestCode == 201) {
            payPwd = 1;
        }
    }
}
