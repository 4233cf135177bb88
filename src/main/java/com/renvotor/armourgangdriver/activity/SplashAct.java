/*
 * Runs the startup screen. It first asks for location, storage and camera permissions. With
 * location on, it fetches the server's Android version info, and a newer server version opens an
 * update dialog. The stored login data is checked after a one-second delay: if it is complete, the
 * screen logs a visit, fetches the driver's details and routes by login type and review statuses;
 * otherwise it opens login. loginInfoBean is filled in initLogin and read later in the detail
 * callback. mUpdateManager is created before either dialog can call clearLocalInfo.
 */
package com.renvotor.armourgangdriver.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.account.AccountHelper;
import com.renvotor.armourgangdriver.api.APIClient;
import com.renvotor.armourgangdriver.base.BaseActivity;
import com.renvotor.armourgangdriver.base.BaseBean;
import com.renvotor.armourgangdriver.bean.AppVersionInfo;
import com.renvotor.armourgangdriver.bean.LoginInfoBean;
import com.renvotor.armourgangdriver.bean.UserInfoBean;
import com.renvotor.armourgangdriver.utils.AppInfoUtils;
import com.renvotor.armourgangdriver.utils.EncryptUtils;
import com.renvotor.armourgangdriver.utils.StringUtils;
import com.renvotor.armourgangdriver.utils.ToastUtils;
import com.renvotor.armourgangdriver.utils.UpdateManager;
import com.renvotor.armourgangdriver.view.dialog.VersionDialog1;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashAct extends BaseActivity {

    /**
     * Parsed from the cached "loginInfo" file in initLogin. enterNextPage writes the review status
     * and car id into it before handing it to LoginAct.
     */
    private LoginInfoBean loginInfoBean;

    /**
     * The driver's review status from the detail response. Values 1 and 2 move on to a main page.
     * Value 0 shows a toast and then opens login.
     */
    private int isDriverRenZheng;
    private UpdateManager mUpdateManager;
    /**
     * Read once in initView with -1 as the default. enterNextPage acts only on values 2 and 3.
     */
    private int loginType;
    private int carId;
    private int isCarRenZheng;
    /**
     * versionDialog1 serves mandatory updates and versionDialog2 optional ones (getAndroidVersion
     * picks by busCompulsoryAndroid).
     */
    private VersionDialog1 versionDialog1, versionDialog2;
    /**
     * Built during construction on the main thread, so the delayed login check in initLogin runs
     * on the UI thread.
     */
    Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.act_splash;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStateBarColor();
    }

    @Override
    protected void initView() {
        super.initView();
        // Read before initPermission starts the chain that ends in enterNextPage, which branches
        // on this value.
        loginType = AccountHelper.getLoginType(this, -1);
        initPermission();
    }

    @Override
    protected void initData() {
        super.initData();
        //版本更新
        versionDialog1 = new VersionDialog1(mContext, 1);
        // This listener pair dims the activity window to alpha 0.5 while the dialog shows and
        // restores it to 1 on dismiss.
        versionDialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //添加透明度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        versionDialog1.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                //添加透明度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.5f;
                getWindow().setAttributes(lp);
            }
        });
        // Same dim-and-restore handling as versionDialog1.
        versionDialog2 = new VersionDialog1(mContext, 2);
        versionDialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //添加透明度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        versionDialog2.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                //添加透明度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.5f;
                getWindow().setAttributes(lp);
            }
        });
    }

    private void initLogin() {
        // The 1000 ms delay keeps the splash on screen for at least one second before routing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String loginInfo = getDataFromLocal("loginInfo");
                String driverPhone = AccountHelper.getDriverPhone(SplashAct.this, "");
                int driverId = AccountHelper.getDriverId(SplashAct.this, -1);
                int userId = AccountHelper.getUserId(SplashAct.this, -1);
                // If any one piece of stored login data is missing, the app goes to login. For
                // example, after clearLocalInfo the driver id is -1, so this branch is taken.
                if (loginInfo == null || StringUtils.isBlank(driverPhone) || userId == -1 || driverId == -1) {
                    startActivity(new Intent(SplashAct.this, LoginAct.class));
                    finish();
                    return;
                }
                // Both requests are queued before loginInfoBean is parsed. getBusinessDetail's
                // callback later passes that field on.
                addAppVisits(driverId);
                getBusinessDetail(driverId);
                Gson gson = new Gson();
                loginInfoBean = gson.fromJson(loginInfo, LoginInfoBean.class);
            }
        }, 1000);
    }

    private void getBusinessDetail(int driverId) {
        APIClient.getInstance().getAPIService().getBusinessDetail(driverId).enqueue(new Callback<BaseBean<UserInfoBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<UserInfoBean>> call, @NonNull Response<BaseBean<UserInfoBean>> response) {
                hideWaitDialog();
                BaseBean<UserInfoBean> userInfoBeanBaseBean = response.body();
                // Retrofit returns a null body for error responses, so this case covers both a
                // failed status and an empty body.
                if (userInfoBeanBaseBean == null) {
                    ToastUtils.showErrorMessage(SplashAct.this);
                    return;
                }
                if (userInfoBeanBaseBean.isSuccess()) {
                    UserInfoBean userInfoBean = userInfoBeanBaseBean.getData();
                    // A success response with no driver data sends the user to login with the
                    // cached login bean.
                    if (userInfoBean == null) {
                        Intent intent = new Intent();
                        intent.setClass(SplashAct.this, LoginAct.class);
                        intent.putExtra("loginUserBean", loginInfoBean);
                        startActivity(intent);
                        finish();
                        return;
                    }
                    enterNextPage(userInfoBean);
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<UserInfoBean>> call, @NonNull Throwable throwable) {
                ToastUtils.showErrorMessage(SplashAct.this);
                hideWaitDialog();
            }
        });
    }

    private void addAppVisits(int driverId) {
        // The only visible effect of the response is an error toast when the body is null. No
        // navigation depends on this call.
        APIClient.getInstance().getAPIService().addAppVisits(driverId, 1, 2).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                hideWaitDialog();
                BaseBean<String> stringBaseBean = response.body();
                if (stringBaseBean == null) {
                    ToastUtils.showErrorMessage(SplashAct.this);
                    return;
                }
                if (stringBaseBean.isSuccess()) {
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable throwable) {
                ToastUtils.showErrorMessage(SplashAct.this);
                hideWaitDialog();
            }
        });
    }

    private void enterNextPage(UserInfoBean userInfoBean) {
        Intent intent = new Intent();
        // Copied into loginInfoBean at 289–290 so that LoginAct receives the current status and
        // car id.
        isDriverRenZheng = userInfoBean.getIsExamine();
        carId = AccountHelper.getCarId(this, -1);
        isCarRenZheng = AccountHelper.getCarRZStatus(this, -1);
        loginInfoBean.setIsExamine(isDriverRenZheng);
        loginInfoBean.setCarId(carId);
        // For example, loginType 2 with isExamine 2 opens MainAct. With 0 it shows the toast and
        // opens LoginAct. With any other value it opens LoginAct without a toast.
        if (loginType == 2) {
            if (isDriverRenZheng == 1 || isDriverRenZheng == 2) {
                intent.setClass(SplashAct.this, MainAct.class);
            } else {
                if (isDriverRenZheng == 0) {
                    ToastUtils.showCustomToast(this, "当前车主实名认证未通过，请重新认证！");
                }
                intent.setClass(SplashAct.this, LoginAct.class);
                intent.putExtra("loginUserBean", loginInfoBean);
            }
            startActivity(intent);
            finish();
        } else if (loginType == 3) {
            //司机实名认证通过或审核中
            if (isDriverRenZheng == 1 || isDriverRenZheng == 2) {
                // Car status 2 or 3 opens the driver main page, 1 and 4 lead to car pages, and any
                // other status to login. Each of these paths finishes this activity.
                if (isCarRenZheng == 2 || isCarRenZheng == 3) {
                    // Writes back the car id that was read from AccountHelper at 287.
                    AccountHelper.saveCarId(this, carId);
                    intent.setClass(SplashAct.this, MainDriverAct.class);
                } else {
                    if (isCarRenZheng == 1) {
                        intent.setClass(SplashAct.this, CarRenLingAct.class);
                        intent.putExtra("carId", carId);
                    } else if (isCarRenZheng == 4) {
                        intent.setClass(SplashAct.this, AddEditCar2Act.class);
                        intent.putExtra("type", "editCar");
                    } else {
                        intent.setClass(SplashAct.this, LoginAct.class);
                    }
                }
                startActivity(intent);
                finish();
            } else {
                if (isDriverRenZheng == 0) {
                    ToastUtils.showCustomToast(this, "当前司机实名认证未通过，请重新认证！");
                }
                intent.setClass(SplashAct.this, LoginAct.class);
                intent.putExtra("loginUserBean", loginInfoBean);
                // The car status is passed on so LoginAct has it as well as the driver status.
                intent.putExtra("isCarRenZheng", isCarRenZheng);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Location must be on before the version check; onActivityResult re-runs this method for
     * REQUEST_GPS.
     */
    private void getAndroidVersion() {
        if (!isLocationEnabled(this)) {
            showGPSDialog();
            return;
        }
        APIClient.getInstance().getAPIService().getAndroidVersion().enqueue(new Callback<BaseBean<AppVersionInfo>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<AppVersionInfo>> call, @NonNull Response<BaseBean<AppVersionInfo>> response) {
                hideWaitDialog();
                BaseBean<AppVersionInfo> appVersionInfoBaseBean = response.body();
                if (appVersionInfoBaseBean == null) {
                    ToastUtils.showErrorMessage(SplashAct.this);
                    startActivity(new Intent(SplashAct.this, LoginAct.class));
                    finish();
                    return;
                }
                // A response that is not successful is handled like a network failure: a toast,
                // then login.
                if (appVersionInfoBaseBean.isSuccess()) {
                    AppVersionInfo appVersionInfo = appVersionInfoBaseBean.getData();
                    if (appVersionInfo != null) {
                        boolean busCompulsoryAndroid = appVersionInfo.getBusCompulsoryAndroid();
                        // Compares the local version code with the server's as doubles. For
                        // example, local 12 and server 13 lead to an update dialog, while 13 and
                        // 13 go straight to initLogin.
                        double versionCode = getVersionCode();
                        if (versionCode < appVersionInfo.getBusVersionAndroid()) {
                            //更新APP
                            mUpdateManager = new UpdateManager(SplashAct.this);
                            // A compulsory update uses versionDialog1, which never continues to
                            // login. An optional one uses versionDialog2, whose cancel continues.
                            if (busCompulsoryAndroid)
                                checkLocalVersion1(appVersionInfo);
                            else
                                checkLocalVersion2(appVersionInfo);
                        } else {
                            //不更新APP
                            initLogin();
                        }
                    }
                } else {
                    ToastUtils.showErrorMessage(SplashAct.this);
                    startActivity(new Intent(SplashAct.this, LoginAct.class));
                    finish();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<AppVersionInfo>> call, @NonNull Throwable throwable) {
                ToastUtils.showErrorMessage(SplashAct.this);
                startActivity(new Intent(SplashAct.this, LoginAct.class));
                finish();
            }
        });
    }

    /**
     * Resets phone, driver id and user id to the "" and -1 values that initLogin treats as logged
     * out, then starts the download dialog. mUpdateManager must already exist, which
     * getAndroidVersion ensures.
     */
    private void clearLocalInfo(AppVersionInfo appVersionInfo) {
        AccountHelper.saveDriverPhone(this, "");
        AccountHelper.saveDriverId(this, -1);
        AccountHelper.saveUserId(this, -1);
        mUpdateManager.showDownloadDialog(appVersionInfo);
    }

    private String getVersion() {
        return AppInfoUtils.getAppVersion(this, AppInfoUtils.getAppProcessName(this));
    }

    /**
     * Returns the version code for the current process's package as a double, to match the
     * server's busVersionAndroid in the comparison at 362.
     */
    private double getVersionCode() {
        return AppInfoUtils.getAppVersionCode(this, AppInfoUtils.getAppProcessName(this));
    }

    private void checkLocalVersion2(AppVersionInfo appVersionInfo) {
        // Shows "V" plus the installed version and the server's description. Confirming clears
        // login data and downloads; cancelling goes on to the login check.
        versionDialog2.setVersion("V" + getVersion());
        versionDialog2.setTip(appVersionInfo.getBusDescribeAndroid());
        versionDialog2.show();
        versionDialog2.setCallback(new VersionDialog1.OrderCallback() {
            @Override
            public void onSure() {
                clearLocalInfo(appVersionInfo);
            }

            @Override
            public void onCancel() {
                initLogin();
            }
        });
    }

    private void checkLocalVersion1(AppVersionInfo appVersionInfo) {
        versionDialog1.setVersion("V" + getVersion());
        versionDialog1.setTip(appVersionInfo.getBusDescribeAndroid());
        versionDialog1.show();
        // onCancel has no action, so a compulsory update can't be skipped from here to the login
        // check.
        versionDialog1.setCallback(new VersionDialog1.OrderCallback() {
            @Override
            public void onSure() {
                clearLocalInfo(appVersionInfo);
            }

            @Override
            public void onCancel() {
            }
        });
    }


    /**
     * The permissions requested at startup. All of them must be granted before the version check
     * runs.
     */
    private String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};


    private void initPermission() {
        // The list is rebuilt on every call, because initPermission runs again after the settings
        // screen or the dialog's cancel button.
        mPermissionList.clear();//清空没有通过的权限
        //逐个判断你要的权限是否已经通过
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);//添加还未授予的权限
            }
        }
        if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
            // Requests the full array, not only the missing entries. mPermissionList only decides
            // whether a request is needed at all.
            ActivityCompat.requestPermissions(this, permissions, mRequestCode);
        } else {
            //说明权限都已经通过
            getAndroidVersion();
        }
    }

    private List<String> mPermissionList = new ArrayList<>();
    AlertDialog mPermissionDialog;
    /**
     * Matched in onRequestPermissionsResult. Results with any other request code cannot mark a
     * denial.
     */
    private final int mRequestCode = 100;//权限请求码
    String mPackName = "com.renvotor.armourgangdriver";

    //运行权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean hasPermissionDismiss = false;  //有权限没有通过
        // A denial is flagged only for mRequestCode. Any other code, or an empty grantResults,
        // falls through to getAndroidVersion.
        if (mRequestCode == requestCode) {
            for (int i = 0; i < grantResults.length; ++i) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED)
                    hasPermissionDismiss = true;  //如果有权限没有被允许
            }
        }
        if (hasPermissionDismiss) {  //如果有没有被允许的权限，显示提示框
            showPermissionDialog();
        } else {
            getAndroidVersion();
        }
    }

    //提示框
    private void showPermissionDialog() {
        // Built on first use and reused after that. Both buttons cancel it before acting.
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(this).setMessage(

                    "您当前已禁用位置或者读取手机存储权限，为了正常使用铁甲帮，请手动授予")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                            Uri packageURI = Uri.parse("package:" + mPackName);
                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            // Request code 200 is matched in onActivityResult, which checks the
                            // permissions again on return from system settings.
                            startActivityForResult(intent, 200);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                            // Cancelling asks again right away, so the user keeps being prompted
                            // until every permission is granted.
                            initPermission();//重新申请权限
                        }
                    })
                    .create();
        }
        // Not cancelable, so the user must press one of the two buttons.
        mPermissionDialog.setCancelable(false);
        mPermissionDialog.show();
    }

    //关闭对话框
    private void cancelPermissionDialog() {
        mPermissionDialog.cancel();
    }

    //再次申请权限
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {

            // On return from the app settings screen the permission check runs again, whatever the
            // result code.
            initPermission();//设置完成后再次调用权限申请
        } else if (requestCode == REQUEST_GPS) {
            getAndroidVersion();
        }
    }

    /**
     * Reads the cache file named by the MD5 of the key. Any failure returns null: a missing file,
     * a read error, or an MD5 failure that leaves file null so getAbsolutePath throws. initLogin
     * treats null as logged out.
     */
    private String getDataFromLocal(String key) {
        File cacheDir = mContext.getCacheDir();
        File file = null;
        try {
            String encrypt = EncryptUtils.MD5(key);
            file = new File(cacheDir, encrypt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file.getAbsolutePath()));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line terminators, so content spread over several lines comes back
                // joined with no separators.
                sb.append(line);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
