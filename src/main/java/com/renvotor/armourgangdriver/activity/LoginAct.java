/*
 * Runs the login screen for two account roles: the role is picked by tapping one of two tabs, and
 * the entry is either an SMS code with an optional invitation phone number or a password. Tapping
 * login checks the phone number, then gets the runtime permissions, then validates the fields in
 * jumpAct(0), then calls the code or password login endpoint. A successful login saves the account
 * fields through AccountHelper and calls changeBusAndCus to fetch and save a user id.
 * enterNextPage then writes the login data to a cache file and routes by role and verification
 * status. Field text is shared through snapshots that getEditValue refreshes, and one Intent field
 * is reused for navigation. EventBus registration in onCreate is paired with unregistering in
 * onDestroy, and that is also where the SMS countdown is cancelled.
 */
package com.renvotor.armourgangdriver.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.account.AccountHelper;
import com.renvotor.armourgangdriver.api.APIClient;
import com.renvotor.armourgangdriver.api.APIService;
import com.renvotor.armourgangdriver.base.BaseActivity;
import com.renvotor.armourgangdriver.base.BaseBean;
import com.renvotor.armourgangdriver.bean.LoginInfoBean;
import com.renvotor.armourgangdriver.utils.EncryptUtils;
import com.renvotor.armourgangdriver.utils.StringUtils;
import com.renvotor.armourgangdriver.utils.ToastUtils;
import com.renvotor.armourgangdriver.view.eventbus.FinishBus;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.edit_phone)
    EditText editPhone; // 手机号
    @BindView(R.id.edit_code_pwd)
    EditText editCodePwd; //验证码或密码
    @BindView(R.id.edit_yaoqing)
    EditText editYaoQing; // 邀请验证码

    /**
     * Role tab widgets: onClick swaps the visibility of each image, triangle image and triangle
     * text pair between the two roles, so only one role looks selected.
     */
    @BindView(R.id.img_chezhu)
    ImageView img_chezhu;
    @BindView(R.id.img_siji)
    ImageView img_siji;
    @BindView(R.id.img_triangle1)
    ImageView img_triangle1;
    @BindView(R.id.img_triangle2)
    ImageView img_triangle2;
    @BindView(R.id.tv_chezhu)
    TextView tv_chezhu;
    @BindView(R.id.tv_siji)
    TextView tv_siji;
    @BindView(R.id.tv_triangle1)
    TextView tv_triangle1;
    @BindView(R.id.tv_triangle2)
    TextView tv_triangle2;
    /**
     * Each input has a yellow and a gray underline. The focus listeners in initView show one of
     * each pair: yellow for the focused field or a non-empty one, gray for an empty one.
     */
    @BindView(R.id.line_yellow_phone)
    View line_yellow_phone;
    @BindView(R.id.line_gray_phone)
    View line_gray_phone;
    @BindView(R.id.line_yellow_code)
    View line_yellow_code;
    @BindView(R.id.line_gray_code)
    View line_gray_code;
    @BindView(R.id.line_yellow_yaoqing)
    View line_yellow_yaoqing;
    @BindView(R.id.line_gray_yaoqing)
    View line_gray_yaoqing;
    /**
     * Holds the invitation field; it is visible only in code-login mode.
     */
    @BindView(R.id.ll_yaoqing)
    LinearLayout ll_yaoqing;

    /**
     * Disabled while a code request or its countdown is running, and re-enabled on failure or when
     * the countdown finishes.
     */
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    /**
     * The two mode-switch links; each switch shows one of them and hides the other.
     */
    @BindView(R.id.ll_login_code)
    LinearLayout ll_login_code;
    @BindView(R.id.tv_login_pwd)
    TextView tv_login_pwd;
    @BindView(R.id.tv_pwd_code)
    TextView tv_pwd_code;
    /**
     * The agreement state is kept in isChecked, which onClick flips, rather than read back from
     * this view.
     */
    @BindView(R.id.checkbox)
    CheckBox checkbox;


    /**
     * Assigned in initView, and every network call goes through it, so no request may run before
     * initView.
     */
    private APIService apiService;

    /**
     * Permissions that must be granted before a login attempt goes ahead.
     */
    private String[] permissions = new String[]{
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.CAMERA
    };

    /**
     * Refilled by initPermission on each call; only its size is read, to decide whether to
     * request.
     */
    private List<String> mPermissionList = new ArrayList<>();
    /**
     * Tags the permission request so onRequestPermissionsResult inspects only its own results.
     */
    private final int mRequestCode = 100;
    /**
     * Shared by every navigation except forget-password. setClass replaces the target, but extras
     * put earlier stay on it until jumpAct(1) swaps in a new Intent.
     */
    private Intent intent = new Intent();
    /**
     * Sent to both login endpoints, saved with the account, and used by enterNextPage and
     * changeBusAndCus to choose the route and the order-list mode.
     */
    private int loginType = 2;//账号登录类型 ：2车主；3带司
    /**
     * Trimmed snapshots of the three inputs; they hold whatever getEditValue last read and go
     * stale as soon as the user types again.
     */
    private String phone, codePwd, yaoqingCode;
    /**
     * Starts false, so the user must tap the checkbox once before jumpAct(0) lets a login through.
     */
    private boolean isChecked = false;
    /**
     * Copied from the login response before changeBusAndCus runs, because enterNextPage reads them
     * to pick the next screen.
     */
    private int isDriverRenZheng, isCarRenZheng, carId;
    /**
     * Chooses both the validation rules in jumpAct(0) and which login endpoint is called.
     */
    private boolean isLoginCode = true; //默认验证码登录

    @Override
    protected int getLayoutId() {
        return R.layout.act_login;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so finishAct receives FinishBus events; onDestroy unregisters it.
        EventBus.getDefault().register(this);//注册eventbus
        setStateBarColor();
    }

    @Override
    protected void initView() {
        super.initView();
        // Pans the window above the keyboard instead of resizing the layout, so the inputs stay
        // reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Must be set before any click handler can call the API.
        apiService = APIClient.getInstance().getAPIService(); //接口服务

        // Prefills the last saved phone number, or leaves the field empty when none is stored.
        editPhone.setText(AccountHelper.getDriverPhone(LoginAct.this, ""));

        //editPhone获取焦点，隐藏line_gray_phone
        editPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Refreshes the snapshots so the blank checks below see the current text of the
                // other two fields.
                getEditValue();
                // Only gaining focus changes the lines. For example, focusing the phone field
                // while the code is empty and an invitation is typed shows yellow under phone,
                // gray under code and yellow under invitation.
                if (hasFocus) {
                    line_gray_phone.setVisibility(View.GONE);
                    line_yellow_phone.setVisibility(View.VISIBLE);
                    if (StringUtils.isBlank(codePwd)) {
                        line_gray_code.setVisibility(View.VISIBLE);
                        line_yellow_code.setVisibility(View.GONE);
                    } else {
                        line_gray_code.setVisibility(View.GONE);
                        line_yellow_code.setVisibility(View.VISIBLE);
                    }

                    if (StringUtils.isBlank(yaoqingCode)) {
                        line_gray_yaoqing.setVisibility(View.VISIBLE);
                        line_yellow_yaoqing.setVisibility(View.GONE);
                    } else {
                        line_gray_yaoqing.setVisibility(View.GONE);
                        line_yellow_yaoqing.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        //editCodePwd获取焦点，隐藏line_gray_code
        editCodePwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same rule as the phone listener, with the code field as the focused one.
                getEditValue();
                if (hasFocus) {
                    line_gray_code.setVisibility(View.GONE);
                    line_yellow_code.setVisibility(View.VISIBLE);
                    if (StringUtils.isBlank(phone)) {
                        line_gray_phone.setVisibility(View.VISIBLE);
                        line_yellow_phone.setVisibility(View.GONE);
                    } else {
                        line_gray_phone.setVisibility(View.GONE);
                        line_yellow_phone.setVisibility(View.VISIBLE);
                    }

                    if (StringUtils.isBlank(yaoqingCode)) {
                        line_gray_yaoqing.setVisibility(View.VISIBLE);
                        line_yellow_yaoqing.setVisibility(View.GONE);
                    } else {
                        line_gray_yaoqing.setVisibility(View.GONE);
                        line_yellow_yaoqing.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
        //editYaoQing获取焦点，隐藏line_gray_yaoqing
        editYaoQing.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same rule again, with the invitation field as the focused one.
                getEditValue();
                if (hasFocus) {
                    line_gray_yaoqing.setVisibility(View.GONE);
                    line_yellow_yaoqing.setVisibility(View.VISIBLE);
                    if (StringUtils.isBlank(phone)) {
                        line_gray_phone.setVisibility(View.VISIBLE);
                        line_yellow_phone.setVisibility(View.GONE);
                    } else {
                        line_gray_phone.setVisibility(View.GONE);
                        line_yellow_phone.setVisibility(View.VISIBLE);
                    }
                    if (StringUtils.isBlank(codePwd)) {
                        line_gray_code.setVisibility(View.VISIBLE);
                        line_yellow_code.setVisibility(View.GONE);
                    } else {
                        line_gray_code.setVisibility(View.GONE);
                        line_yellow_code.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * 获取验证码
     *
     * @param phone
     */
    private void getLoginCode(String phone) {
        // The caller has already disabled the button. Each failure path below re-enables it, while
        // success leaves it disabled for the countdown to manage.
        apiService.getSmsCode(phone, 1).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                BaseBean<String> baseBean = response.body();
                // Closes the wait dialog that onClick opened before this request.
                hideWaitDialog();
                if (baseBean == null) {
                    tv_get_code.setEnabled(true);
                    ToastUtils.showErrorMessage(LoginAct.this);
                    return;
                }
                if (baseBean.isSuccess()) {
                    ToastUtils.showTextToast(mContext, "获取成功，请注意查收");
                    // Starts the 60-second countdown, which keeps the button disabled and shows
                    // the seconds left.
                    countDownTimer.start();
                } else {
                    tv_get_code.setEnabled(true);
                    ToastUtils.showCustomToast(mContext, baseBean.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(LoginAct.this);
                tv_get_code.setEnabled(true);
                hideWaitDialog();
            }
        });
    }

    /**
     * 验证码登录
     */
    private void businessLoginCode() {
        // Sends the trimmed code and the invitation number, which is an empty string when the
        // optional field was left blank.
        apiService.businessLoginCode(phone, codePwd, loginType, yaoqingCode).enqueue(new Callback<BaseBean<LoginInfoBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<LoginInfoBean>> call, @NonNull Response<BaseBean<LoginInfoBean>> response) {
                // The dialog is hidden before changeBusAndCus runs, so that second request shows
                // no wait dialog.
                hideWaitDialog();
                BaseBean<LoginInfoBean> baseBean = response.body();
                if (baseBean == null) {
                    ToastUtils.showErrorMessage(LoginAct.this);
                    return;
                }

                String message = baseBean.getMessage();
                if (baseBean.isSuccess()) {
                    LoginInfoBean data = baseBean.getData();
                    int id = data.getId();
                    String busPhone = data.getBusPhone();
                    String realName = data.getRealName();
                    String busHeader = data.getBusHeader();
                    // These status fields are stored on the activity as well as saved, because
                    // enterNextPage reads them later.
                    isDriverRenZheng = data.getIsExamine(); //实名认证状态
                    isCarRenZheng = data.getExamineState(); //车辆认证状态
                    carId = data.getCarId();
                    AccountHelper.saveDriverPhone(LoginAct.this, busPhone);
                    AccountHelper.saveDriverId(LoginAct.this, id);
                    AccountHelper.saveDriverNickName(LoginAct.this, realName);
                    AccountHelper.saveDriverHeader(LoginAct.this, busHeader);
                    AccountHelper.saveRZStatus(LoginAct.this, isDriverRenZheng);
                    AccountHelper.saveCarRZStatus(LoginAct.this, isCarRenZheng);
                    AccountHelper.saveCarId(LoginAct.this, carId);
                    // The role is saved together with the account fields, so stored data records
                    // which role logged in.
                    AccountHelper.saveLoginType(LoginAct.this, loginType);

                    // Login is not finished yet: the user id is fetched next, and navigation
                    // happens only if that call succeeds.
                    changeBusAndCus(data, id);
                } else {
                    ToastUtils.showCustomToast(LoginAct.this, message);
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<LoginInfoBean>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(LoginAct.this);
                hideWaitDialog();
            }
        });
    }

    /**
     * 密码登录
     */
    private void businessLoginPwd() {
        // Sends an MD5 hash of the typed password, not the plain text. Password mode sends no
        // invitation number.
        apiService.businessLoginPwd(phone, StringUtils.md5(codePwd), loginType).enqueue(new Callback<BaseBean<LoginInfoBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<LoginInfoBean>> call, @NonNull Response<BaseBean<LoginInfoBean>> response) {
                hideWaitDialog();
                BaseBean<LoginInfoBean> baseBean = response.body();
                if (baseBean == null) {
                    ToastUtils.showErrorMessage(LoginAct.this);
                    return;
                }

                String message = baseBean.getMessage();
                if (baseBean.isSuccess()) {
                    LoginInfoBean data = baseBean.getData();
                    int id = data.getId();
                    String busPhone = data.getBusPhone();
                    String realName = data.getRealName();
                    String busHeader = data.getBusHeader();
                    isDriverRenZheng = data.getIsExamine(); //实名认证状态
                    isCarRenZheng = data.getExamineState(); //车辆认证状态
                    carId = data.getCarId();
                    AccountHelper.saveDriverPhone(LoginAct.this, busPhone);
                    AccountHelper.saveDriverId(LoginAct.this, id);
                    // Only password login stores a password hash, computed from codePwd at the
                    // moment the response arrives.
                    AccountHelper.saveDriverPwd(LoginAct.this, StringUtils.md5(codePwd));
                    AccountHelper.saveDriverNickName(LoginAct.this, realName);
                    AccountHelper.saveDriverHeader(LoginAct.this, busHeader);
                    AccountHelper.saveRZStatus(LoginAct.this, isDriverRenZheng);
                    AccountHelper.saveCarRZStatus(LoginAct.this, isCarRenZheng);
                    AccountHelper.saveCarId(LoginAct.this, carId);
                    AccountHelper.saveLoginType(LoginAct.this, loginType);

                    changeBusAndCus(data, id);
                } else {
                    ToastUtils.showCustomToast(LoginAct.this, message);
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<LoginInfoBean>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(LoginAct.this);
                hideWaitDialog();
            }
        });
    }

    /**
     * 获取customerId
     *
     * @param loginUserBean
     * @param userId
     */
    private void changeBusAndCus(LoginInfoBean loginUserBean, int userId) {
        // Called with the login id. Its success data is parsed as an integer and saved as the user
        // id, which the doc comment calls customerId.
        apiService.changeBusAndCus(userId, 0).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                hideWaitDialog();
                BaseBean<String> baseBean = response.body();
                if (baseBean == null) {
                    ToastUtils.showErrorMessage(LoginAct.this);
                    return;
                }
                if (baseBean.isSuccess()) {
                    String data = baseBean.getData();
                    AccountHelper.saveUserId(LoginAct.this, Integer.parseInt(data));
                    // The order lists ask for this account: a car owner's own orders, or a driver's.
                    AccountHelper.saveIsCarOwnerOrders(LoginAct.this, loginType == 2);
                    // Saves the login id again under a key used by the driver order screens.
                    AccountHelper.saveDriverIdByDriverOrder(LoginAct.this, userId);
                    // Navigation waits until the user id has been saved.
                    enterNextPage(loginUserBean);
                } else {
                    ToastUtils.showCustomToast(LoginAct.this, baseBean.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(LoginAct.this);
                hideWaitDialog();
            }
        });
    }

    //获取文本值
    private void getEditValue() {
        // Trimming means whitespace-only input counts as blank and lengths exclude padding, so "
        // 13800000000 " passes the 11-character check.
        phone = editPhone.getText().toString().trim();
        codePwd = editCodePwd.getText().toString().trim();
        yaoqingCode = editYaoQing.getText().toString().trim();
    }

    private void enterNextPage(LoginInfoBean loginUserBean) {
        // 设置极光推送别名
        JPushInterface.setAlias(mContext, 0, loginUserBean.getId() + "");
        // The whole response object is serialized and kept in the cache file, replacing any
        // earlier copy.
        String json = new Gson().toJson(loginUserBean);
        writeDataToLocal(json, "loginInfo");
        // Role 2 with real-name status 1 or 2 opens MainAct and finishes. Any other status opens
        // RenZheng1Act and keeps this screen, so Back returns to login.
        if (loginType == 2) {
            if (isDriverRenZheng == 1 || isDriverRenZheng == 2) {
                //直接到首页
                intent.setClass(LoginAct.this, MainAct.class);
            } else {
                //实名认证页面
                intent.setClass(LoginAct.this, RenZheng1Act.class);
                intent.putExtra("loginUserBean", loginUserBean);
            }
            startActivity(intent);
            if (isDriverRenZheng == 1 || isDriverRenZheng == 2) {
                finish();
            }
        } else if (loginType == 3) {
            // For role 3 with real-name status 1 or 2, the car status decides: 2 or 3 opens
            // MainDriverAct and finishes, 1 opens car claiming with carId, and 4 opens car
            // editing. Any other car status starts nothing.
            if (isDriverRenZheng == 1 || isDriverRenZheng == 2) {
                //根据车辆认证状态跳转
                if (isCarRenZheng == 2 || isCarRenZheng == 3) {
                    //进入首页
                    AccountHelper.saveCarId(LoginAct.this, carId);
                    intent.setClass(LoginAct.this, MainDriverAct.class);
                    startActivity(intent);
                    finish();
                } else if (isCarRenZheng == 1) {
                    //车辆领取认证页面
                    intent.setClass(LoginAct.this, CarRenLingAct.class);
                    intent.putExtra("carId", carId);
                    startActivity(intent);
                } else if (isCarRenZheng == 4) {
                    //编辑车辆页面
                    intent.setClass(LoginAct.this, AddEditCar2Act.class);
                    // Example: role 3, real-name status 2 and car status 4 open AddEditCar2Act
                    // with type "editCar", and the login screen stays underneath.
                    intent.putExtra("type", "editCar");
                    startActivity(intent);
                }
            } else {
                //实名认证页面
                intent.setClass(LoginAct.this, RenZheng1Act.class);
                intent.putExtra("loginUserBean", loginUserBean);
                // An unverified role-3 user goes to real-name verification first, which receives
                // the car status so it can continue the car flow afterwards.
                intent.putExtra("isCarRenZheng", isCarRenZheng);
                startActivity(intent);
            }
        }
    }

    @Override
    @OnClick({R.id.tvYSSM, R.id.tvYHXY, R.id.checkbox,
            R.id.tv_chezhu, R.id.tv_siji, R.id.tv_get_code,
            R.id.tv_login, R.id.tv_forget_pwd, R.id.tv_login_code,
            R.id.tv_login_pwd})
    public void onClick(View v) {
        // Read first, so every branch below works with the current text of all three fields.
        getEditValue();
        switch (v.getId()) {
            case R.id.checkbox:
                // Flips on each tap, so the flag follows the number of taps rather than being read
                // from the view.
                if (isChecked) {
                    isChecked = false;
                } else {
                    isChecked = true;
                }
                break;

            case R.id.tvYHXY:
                intent.setClass(this, MySettingWebViewActivity.class);
                intent.putExtra("webType", "xieyi");
                startActivity(intent);
                break;

            case R.id.tvYSSM:
                intent.setClass(this, MySettingWebViewActivity.class);
                intent.putExtra("webType", "yinsi");
                startActivity(intent);
                break;

            case R.id.tv_chezhu:
                // Changing role clears the code and invitation fields but keeps the phone number.
                editCodePwd.setText("");
                editYaoQing.setText("");
                img_chezhu.setVisibility(View.VISIBLE);
                img_siji.setVisibility(View.GONE);
                img_triangle1.setVisibility(View.VISIBLE);
                tv_triangle1.setVisibility(View.GONE);
                img_triangle2.setVisibility(View.GONE);
                tv_triangle2.setVisibility(View.VISIBLE);
                tv_chezhu.setTextColor(getResources().getColor(R.color.orangef1));
                tv_chezhu.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_siji.setTextColor(getResources().getColor(R.color.black40));
                tv_siji.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                loginType = 2;
                break;

            case R.id.tv_siji:
                editCodePwd.setText("");
                editYaoQing.setText("");
                img_chezhu.setVisibility(View.GONE);
                img_siji.setVisibility(View.VISIBLE);
                img_triangle2.setVisibility(View.VISIBLE);
                tv_triangle2.setVisibility(View.GONE);
                img_triangle1.setVisibility(View.GONE);
                tv_triangle1.setVisibility(View.VISIBLE);
                tv_siji.setTextColor(getResources().getColor(R.color.orangef1));
                tv_siji.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_chezhu.setTextColor(getResources().getColor(R.color.black40));
                tv_chezhu.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                loginType = 3;
                break;

            case R.id.tv_get_code:
                // Requires exactly 11 characters after trimming; a 10-digit number shows the toast
                // and sends nothing.
                if (StringUtils.isBlank(phone) || phone.length() != 11) {
                    ToastUtils.showCustomToast(this, "请正确填写手机号码");
                    return;
                }
                // Disabled before the request goes out, so repeated taps cannot send a second
                // request while it is pending.
                tv_get_code.setEnabled(false);
                showWaitDialog("获取中...");
                getLoginCode(phone);
                break;

            case R.id.tv_login:
                // Only the phone number is checked here; the remaining checks run in jumpAct(0),
                // after permissions are settled.
                if (StringUtils.isBlank(phone) || phone.length() != 11) {
                    ToastUtils.showCustomToast(this, "请正确填写手机号码");
                    return;
                }

                // Login continues only through initPermission, which either calls jumpAct(0)
                // directly or waits for the permission result.
                initPermission();
                break;

            case R.id.tv_forget_pwd: //忘记密码
                jumpAct(1);
                break;
            case R.id.tv_login_code: //切换到验证码登录
                // Code mode takes digits only, and the 4-character limit matches the length check
                // in jumpAct(0).
                editCodePwd.setInputType(InputType.TYPE_CLASS_NUMBER);
                editCodePwd.setTypeface(Typeface.DEFAULT);
                editCodePwd.setTransformationMethod(new PasswordTransformationMethod());//是否隐藏密码
                // The second setTransformationMethod call replaces the first, so codes are shown
                // in plain text.
                editCodePwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                InputFilter[] filters = new InputFilter[1];
                filters[0] = new InputFilter.LengthFilter(4);
                editCodePwd.setFilters(filters);
                ll_login_code.setVisibility(View.GONE);
                tv_login_pwd.setVisibility(View.VISIBLE);
                ll_yaoqing.setVisibility(View.VISIBLE);
                tv_get_code.setVisibility(View.VISIBLE);
                tv_pwd_code.setText("验证码");
                editCodePwd.setHint("请输入验证码");
                isLoginCode = true;
                // The field is cleared on every mode switch, so text from one mode is never
                // submitted in the other.
                editCodePwd.setText("");
                break;
            case R.id.tv_login_pwd: //切换到密码登录
                // Password mode takes masked text of up to 16 characters and hides the invitation
                // field and the get-code button.
                editCodePwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                editCodePwd.setTypeface(Typeface.DEFAULT);
                editCodePwd.setTransformationMethod(new PasswordTransformationMethod());//是否隐藏密码
                editCodePwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                InputFilter[] filters1 = new InputFilter[1];
                filters1[0] = new InputFilter.LengthFilter(16);
                editCodePwd.setFilters(filters1);
                ll_login_code.setVisibility(View.VISIBLE);
                tv_login_pwd.setVisibility(View.GONE);
                ll_yaoqing.setVisibility(View.GONE);
                tv_get_code.setVisibility(View.GONE);
                tv_pwd_code.setText("密码");
                editCodePwd.setHint("请输入密码");
                isLoginCode = false;
                editCodePwd.setText("");
                break;
        }
    }

    /**
     * 0 validates and logs in, 1 opens forget-password; any other value does nothing.
     */
    private void jumpAct(int param) {
        getEditValue();
        switch (param) {
            case 0: //登录
                // Code mode needs exactly 4 characters, so "123" is rejected. The invitation
                // number is optional, but when it is given it must be 11 characters.
                if (isLoginCode) {
                    if (StringUtils.isBlank(codePwd)) {
                        ToastUtils.showCustomToast(this, "请填写验证码");
                        return;
                    } else if (codePwd.length() != 4) {
                        ToastUtils.showCustomToast(this, "请正确填写验证码");
                        return;
                    }
                    if (!StringUtils.isBlank(yaoqingCode) && yaoqingCode.length() != 11) {
                        ToastUtils.showCustomToast(this, "请正确填写邀请人手机号");
                        return;
                    }
                } else {
                    // Password mode checks only that something was entered; the 16-character limit
                    // is enforced by the input filter.
                    if (StringUtils.isBlank(codePwd)) {
                        ToastUtils.showCustomToast(this, "请输入登录密码");
                        return;
                    }
                }
                // The agreement check comes after the field checks, so field errors are reported
                // first.
                if (!isChecked) {
                    ToastUtils.showCustomToast(this, "请先同意铁甲帮用户协议以及隐私声明");
                    return;
                }
                // 登录接口
                showWaitDialog("登录中...");
                if (isLoginCode) { //验证码登录
                    businessLoginCode();
                } else { //密码登录
                    businessLoginPwd();
                }
                break;

            case 1: //忘记密码
                // Replaces the shared Intent, which drops any extras left by earlier navigation,
                // and passes the current role.
                intent = new Intent(this, ForgetPwdAct.class);
                intent.putExtra("loginType", loginType);
                startActivity(intent);
                break;
        }
    }


    /**
     * 关闭页面
     *
     * @param finishBus
     */
    @Subscribe
    public void finishAct(FinishBus finishBus) {
        // Closes this screen only when the event's value equals "finish".
        if (finishBus.getValue().equals("finish")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onTick and onFinish no longer touch tv_get_code once the activity
        // is gone.
        countDownTimer.cancel();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 权限获取
     */
    private void initPermission() {
        // Cleared first, so permissions granted since the last attempt are no longer counted as
        // missing.
        mPermissionList.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i])
                    != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }

        if (mPermissionList.size() > 0) {
            // Requests the full array, not only the missing entries; the answer arrives in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, permissions, mRequestCode);
        } else {
            // With everything already granted, validation and login run right away.
            jumpAct(0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        boolean hasPermissionDismiss = false;
        if (mRequestCode == requestCode) {
            for (int i = 0; i < grantResults.length; ++i) {
                // One denied permission is enough to show the settings dialog instead of logging
                // in.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasPermissionDismiss = true;
                    break;
                }
            }
        }

        if (hasPermissionDismiss) {
            //如果没有获取权限，提示用户去设置界面开启权限
            showPermissionDialog();
        } else {
            jumpAct(0);
        }
    }

    /**
     * Built the first time it is needed and then reused, so later calls just show it again.
     */
    AlertDialog mPermissionDialog;
    String mPackName = "com.renvotor.armourgangdriver";

    private void showPermissionDialog() {
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(this)
                    .setMessage("您当前已禁用位置或者读取手机存储权限，为了正常使用铁甲帮，请手动授予")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // After the user comes back from system settings nothing resumes on
                            // its own; login has to be tapped again.
                            cancelPermissionDialog();
                            // The settings page is opened for the package name held in mPackName.
                            Uri packageURI = Uri.parse("package:" + mPackName);
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel asks for the permissions again, so this dialog keeps
                            // returning until every permission is granted.
                            cancelPermissionDialog();
                            initPermission();
                        }
                    })
                    .create();
        }

        mPermissionDialog.show();
    }

    private void cancelPermissionDialog() {
        // Only the dialog's own buttons call this, so the dialog always exists at that point.
        mPermissionDialog.cancel();
    }

    /**
     * 获取验证码按钮的倒计时
     */
    CountDownTimer countDownTimer = new CountDownTimer(1000 * 60, 1000) {

        // Runs for 60000 ms and ticks every 1000 ms. With 45000 ms left, integer division gives
        // "45s".
        @Override
        public void onTick(long millisUntilFinished) {
            //显示剩余秒数，不可点击
            tv_get_code.setText(millisUntilFinished / 1000 + "s后重新获取 ");
            // Kept disabled on every tick, so the button cannot be tapped during the countdown.
            tv_get_code.setEnabled(false);

        }

        @Override
        public void onFinish() {
            //重新启用
            tv_get_code.setEnabled(true);
            tv_get_code.setText("重新获取");
            // Sets the text color to white when the button is re-enabled.
            tv_get_code.setTextColor(Color.parseColor("#ffffff"));
        }
    };

    /**
     * 将数据存入json文件
     *
     * @param data
     * @param fileName
     */
    private void writeDataToLocal(String data, String fileName) {
        // write to local...
        BufferedWriter bw = null;
        File dataFile;
        try {
            // The file sits in the app cache directory, named by the MD5 of fileName, so
            // "loginInfo" always maps to the same file. Any exception here leaves the file
            // reference null.
            dataFile = new File(mContext.getCacheDir(), EncryptUtils.MD5(fileName));
        } catch (Exception e) {
            e.printStackTrace();
            dataFile = null;
        }

        if (!dataFile.exists()) {
            try {
                dataFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // An existing file is deleted and created again, so each call starts from an empty
            // file.
            dataFile.delete();
            try {
                dataFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            // Writes the whole string in one call and flushes it. The finally block closes the
            // writer whether or not the write succeeded.
            bw = new BufferedWriter(new FileWriter(dataFile.getAbsolutePath()));
            bw.write(data);
            bw.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
