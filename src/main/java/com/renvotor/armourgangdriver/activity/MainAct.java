/*
 * The main driver screen: a left drawer menu built from paired label and icon arrays, two tabs
 * that swap two fragments in one container, and a profile header filled from a server request each
 * time the screen resumes. On creation it subscribes to EventBus, and initView builds the menu and
 * the call dialog, then starts a single location request whose result, or a fixed fallback, is
 * saved as the area code. Tapping the user tab first asks the server whether the user is new, and
 * only in that callback switches fragments and possibly shows a coupon dialog. Menu taps and the
 * header tap all go through jumpAct, which maps an index to a target screen.
 */
package com.renvotor.armourgangdriver.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.renvotor.armourgangdriver.AGApplication;
import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.account.AccountHelper;
import com.renvotor.armourgangdriver.adapter.MainLeftAdapter;
import com.renvotor.armourgangdriver.api.APIClient;
import com.renvotor.armourgangdriver.api.APIService;
import com.renvotor.armourgangdriver.base.BaseActivity;
import com.renvotor.armourgangdriver.base.BaseBean;
import com.renvotor.armourgangdriver.base.BaseRecyclerAdapter;
import com.renvotor.armourgangdriver.bean.LoginInfoBean;
import com.renvotor.armourgangdriver.bean.MainLeftBean;
import com.renvotor.armourgangdriver.bean.UserInfoBean;
import com.renvotor.armourgangdriver.fragment.MainCarFrag;
import com.renvotor.armourgangdriver.fragment.UserFrag;
import com.renvotor.armourgangdriver.utils.DensityUtils;
import com.renvotor.armourgangdriver.utils.ToastUtils;
import com.renvotor.armourgangdriver.view.dialog.CouponDialog;
import com.renvotor.armourgangdriver.view.dialog.TwoBtnDialog;
import com.renvotor.armourgangdriver.view.eventbus.FinishBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is itself the click listener, the call dialog's callback and the location listener,
 * so all three kinds of event arrive on this object.
 */
public class MainAct extends BaseActivity implements View.OnClickListener, TwoBtnDialog.OrderCallback,
        AMapLocationListener {

    private APIService apiService;
    private List<MainLeftBean> mainLeftList;
    private MainLeftAdapter mainLeftAdapter;
    @BindView(R.id.recy_view_menu)
    RecyclerView recyclerViewMenu;
    @BindView(R.id.drawerlayout_drawer_left)
    DrawerLayout drawerLayoutLeft;
    @BindView(R.id.img_left_head)
    ImageView img_left_head;
    @BindView(R.id.tv_business)
    TextView tv_business;
    @BindView(R.id.tv_business_phone)
    TextView tv_business_phone;
    @BindView(R.id.tv_user)
    TextView tv_user;
    /**
     * Labels and icons are paired by index; the loop in initView runs over intIconMine.length, so
     * both arrays must stay the same length, and a new entry also needs a case in initData and in
     * jumpAct.
     */
    private String[] strNameMine = {"服务订单", "支付订单", "优惠券", "我的消息", "我的钱包", "我的保单", "客服中心", "更多设置"};
    private int[] intIconMine = {R.mipmap.dingdan, R.mipmap.yhdd, R.mipmap.yhq, R.mipmap.xx, R.mipmap.qb,
            R.mipmap.baodan, R.mipmap.kf, R.mipmap.sz};
    /**
     * Read from AccountHelper with default -1 in initView and sent with every profile request.
     */
    private int driverId;
    /**
     * Both passwords are filled from the profile response and forwarded to the settings screen;
     * they stay 0 until the first successful response.
     */
    private int payPwd;
    private int loginPwd;
    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show it.
     */
    private long mExitTime;
    private TwoBtnDialog twoBtnDialog;
    private MainCarFrag mainCarFrag;
    private UserFrag userFrag;
    @BindView(R.id.fragment_content)
    FrameLayout fragment_content;
    /**
     * 2 selects the business tab and 0 the user tab; the starting value 2 matches the
     * addFragment(0) call in initView, and changeLoginUser ignores any other value.
     */
    private int userType = 2;
    /**
     * The real name and ID number come from the profile response and are forwarded to the personal
     * info screen; both are null until that response arrives.
     */
    private String realName;
    private String realIDCard;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister call in onDestroy; it lets finishAct receive
        // FinishBus events.
        EventBus.getDefault().register(this);
        setStateBarColor();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_main;
    }


    @Override
    protected void initView() {
        super.initView();
        removeFragment();
        addFragment(0);
        // apiService is assigned here and later used by getBusinessDetail and getIsNew.
        apiService = APIClient.getInstance().getAPIService();
        driverId = AccountHelper.getDriverId(this, -1);
        mainLeftList = new ArrayList<>();
        // Builds one menu item per icon, taking the label at the same index.
        for (int i = 0; i < intIconMine.length; i++) {
            MainLeftBean mainLeftBean = new MainLeftBean();
            mainLeftBean.setIcon(intIconMine[i]);
            mainLeftBean.setName(strNameMine[i]);
            mainLeftList.add(mainLeftBean);
        }
        recyclerViewMenu.setLayoutManager(new LinearLayoutManager(mContext));
        mainLeftAdapter = new MainLeftAdapter(mContext);
        mainLeftAdapter.addAll(mainLeftList);
        recyclerViewMenu.setAdapter(mainLeftAdapter);
        // The dialog asks before opening the dialer; this activity's onSure and onCancel handle
        // its two buttons.
        twoBtnDialog = new TwoBtnDialog(mContext);
        twoBtnDialog.setCallback(this);
        twoBtnDialog.setTip("是否启动您的拨打电话界面");
        twoBtnDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // While the dialog is shown the window is dimmed to half opacity; the dismiss listener
        // above restores full opacity, whichever button closed it.
        twoBtnDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.5f;
                getWindow().setAttributes(lp);
            }
        });
        // Starts one location request each time initView runs.
        goLocation();
    }


    @Override
    protected void initData() {
        super.initData();
        // 个人菜单的点击
        mainLeftAdapter.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, long id) {
                // Menu position p opens jumpAct(p + 1), because index 0 of jumpAct is taken by the
                // profile header; e.g. position 6 calls jumpAct(7), which shows the call dialog.
                switch (position) {
                    case 0:
                        jumpAct(1);
                        break;
                    case 1:
                        jumpAct(2);
                        break;
                    case 2:
                        jumpAct(3);
                        break;
                    case 3:
                        jumpAct(4);
                        break;
                    case 4:
                        jumpAct(5);
                        break;
                    case 5:
                        jumpAct(6);
                        break;
                    case 6:
                        jumpAct(7);
                        break;
                    case 7:
                        jumpAct(8);
                        break;
                }
            }
        });
    }


    // 定位的
    private String cityName;
    private String areaCode;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Configures a high-accuracy, once-only request, so onLocationChanged receives one result per
     * start; the client is released in onDestroy.
     */
    private void goLocation() {
        mLocationClient = new AMapLocationClient(mContext);
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mLocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(-1000);
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                cityName = aMapLocation.getCity();
                areaCode = aMapLocation.getAdCode();
                AGApplication.getInstance().setCity(aMapLocation.getProvince(), cityName, aMapLocation.getDistrict(),
                        aMapLocation.getLongitude(), aMapLocation.getLatitude());
            } else {
                cityName = "合肥市";
                areaCode = "340100";
            }
        } else {
            cityName = "合肥市";
            areaCode = "340100";
        }
        AccountHelper.saveAreaCode(mContext,areaCode);
    }

    public void removeFragment() {
    }

    /**
     * n == 0 shows the car fragment and hides the user fragment, n == 1 does the reverse, and each
     * fragment is created and added with its tag only the first time; any other n commits an empty
     * transaction. Hiding rather than replacing keeps both fragments and their state alive across
     * tab switches.
     */
    public void addFragment(int n) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // A recreated activity takes up the fragments the manager restored, found by their tags.
        if (mainCarFrag == null) mainCarFrag = (MainCarFrag) manager.findFragmentByTag("car");
        if (userFrag == null) userFrag = (UserFrag) manager.findFragmentByTag("user");
        if (n == 0) {
            if (null != userFrag) {
                transaction.hide(userFrag);
            }
            if (null != mainCarFrag) {
                transaction.show(mainCarFrag);
            } else {
                mainCarFrag = new MainCarFrag();
                // The tags "car" and "user" must match the lookups above, or a recreated activity
                // would add a second copy.
                transaction.add(R.id.fragment_content, mainCarFrag, "car");
            }
        } else if (n == 1) {
            if (null != mainCarFrag) {
                transaction.hide(mainCarFrag);
            }
            if (userFrag != null) {
                transaction.show(userFrag);
            } else {
                userFrag = new UserFrag();
                transaction.add(R.id.fragment_content, userFrag, "user");
            }
        }
        // commit only schedules the transaction, so the fragment is not yet attached when this
        // method returns.
        transaction.commit();
    }


    @Override
    protected void onResume() {
        super.onResume();
        getBusinessDetail();
    }

    private void getBusinessDetail() {
        // Retrofit delivers these callbacks on the main thread, so the views can be updated
        // directly. A null body shows an error toast; an unsuccessful result or null data leaves
        // the header unchanged.
        apiService.getBusinessDetail(driverId).enqueue(new Callback<BaseBean<UserInfoBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<UserInfoBean>> call, @NonNull Response<BaseBean<UserInfoBean>> response) {
                // A screen left while the request was pending has nothing to fill.
                if (isDestroyed()) return;
                hideWaitDialog();
                BaseBean<UserInfoBean> baseBean = response.body();
                if (baseBean == null) {
                    ToastUtils.showErrorMessage(MainAct.this);
                    return;
                }
                if (baseBean.isSuccess()) {
                    UserInfoBean userInfoBean = baseBean.getData();
                    if (userInfoBean == null) {
                        return;
                    }
                    // Use status 2 is treated as a banned account: the push alias is cleared, the
                    // stored ids are reset to the same -1 default that initView reads, and the
                    // stored password is emptied before the login screen opens.
                    if (userInfoBean.getUseStatus() == 2) {
                        JPushInterface.setAlias(mContext, 0, "");
                        JPushInterface.deleteAlias(mContext, 0);
                        Intent intent = new Intent(MainAct.this, LoginAct.class);
                        AccountHelper.saveDriverId(MainAct.this, -1);
                        AccountHelper.saveUserId(MainAct.this, -1);
                        AccountHelper.saveDriverPwd(MainAct.this, "");
                        // Clearing the task keeps back navigation from the login screen from
                        // returning to this or any earlier screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // Broadcasts "action.exit" for any other screens registered to close on
                        // it.
                        sendBroadcast(new Intent("action.exit"));
                        startActivity(intent);
                        finish();
                        ToastUtils.showCustomToast(MainAct.this, "您的帐号已被封禁,请联系客服");
                    } else {
                        loginPwd = userInfoBean.getBusPassword();
                        payPwd = userInfoBean.getPayPassword();
                        String busPhone = userInfoBean.getBusPhone();
                        // The avatar URL is the base image URL followed by the returned header
                        // path; if loading fails, Glide shows the default avatar.
                        String urlHeader = APIClient.BASE_IMG_URL + userInfoBean.getBusHeader();
                        Glide.with(mContext).load(urlHeader).error(R.mipmap.default_tx).into(img_left_head);
                        // Keeps the first three characters and everything from index 7; e.g.
                        // "13812345678" becomes "138****5678".
                        tv_business_phone.setText(busPhone.substring(0, 3) + "****" + busPhone.substring(7, busPhone.length()));
                        realName = userInfoBean.getRealName();
                        realIDCard = userInfoBean.getIdNumber();

                        // The header path and pay password flag are also stored in AccountHelper
                        // for other screens to read.
                        AccountHelper.saveDriverHeader(MainAct.this, userInfoBean.getBusHeader());
                        AccountHelper.savePayPassword(MainAct.this, payPwd);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<UserInfoBean>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(MainAct.this);
                hideWaitDialog();
            }
        });
    }

    /**
     * 1 means a coupon dialog is shown when the user tab is selected; set by getIsNew, and 0 when
     * the response has no data.
     */
    private int isNew = 0;

    /**
     * Uses the stored driver phone, or "" if none is stored. The tab switch happens only in a
     * successful callback, so a failed or rejected request leaves the current tab unchanged;
     * userType is read when the response arrives.
     */
    private void getIsNew() {
        String phoneNumber = AccountHelper.getDriverPhone(this, "");
        apiService.getIsNew(phoneNumber).enqueue(new Callback<BaseBean<LoginInfoBean>>() {
            @Override
            public void onResponse(Call<BaseBean<LoginInfoBean>> call, Response<BaseBean<LoginInfoBean>> response) {
                BaseBean<LoginInfoBean> baseBean = response.body();
                if (baseBean == null) {
                    ToastUtils.showErrorMessage(mContext);
                    return;
                }
                if (baseBean.isSuccess()) {
                    LoginInfoBean loginInfoBean = baseBean.getData();
                    isNew = loginInfoBean == null ? 0 : loginInfoBean.getIsNew();
                    changeLoginUser(userType);
                } else {
                    ToastUtils.showCustomToast(mContext, baseBean.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseBean<LoginInfoBean>> call, Throwable t) {
                ToastUtils.showErrorMessage(MainAct.this);
            }
        });
    }

    /**
     * Kept in a field so its own button callbacks can dismiss it.
     */
    private CouponDialog cDialog;

    private void showCoupon() {
        cDialog = new CouponDialog(this, new CouponDialog.CouponOnclick() {
            @Override
            public void cancel() {
                cDialog.dismiss();
            }

            @Override
            public void look() {
                startActivity(new Intent(MainAct.this, MyCouponAct.class));
                cDialog.dismiss();
            }
        });
        // Not cancelable, so only its two buttons close it.
        cDialog.setCancelable(false);
        cDialog.show();

    }

    /**
     * n == 0 selects the user tab and n == 2 the business tab. The selected tab gets 12/19 of the
     * screen width and the other 7/19, truncated to int; on a 1080 px screen that is 682 and 397.
     * The selected tab also gets a white background and orange text, the other gray and black. The
     * coupon dialog appears each time the user tab is chosen while isNew is 1.
     */
    private void changeLoginUser(int n) {
        removeFragment();
        if (n == 0) {
            if (isNew == 1) {
                showCoupon();
            }
            addFragment(1);
            tv_business.setLayoutParams(new LinearLayout.LayoutParams((int) (7 * DensityUtils.getWidthInPx(this) / 19.0f), ViewGroup.LayoutParams.MATCH_PARENT));
            tv_user.setLayoutParams(new LinearLayout.LayoutParams((int) (12 * DensityUtils.getWidthInPx(this) / 19.0f), ViewGroup.LayoutParams.MATCH_PARENT));
            tv_business.setBackgroundColor(getResources().getColor(R.color.grayf1));
            tv_user.setBackgroundColor(getResources().getColor(R.color.white));
            tv_business.setTextColor(getResources().getColor(R.color.black));
            tv_user.setTextColor(getResources().getColor(R.color.orangef1));
        } else if (n == 2) {
            addFragment(0);
            tv_business.setLayoutParams(new LinearLayout.LayoutParams((int) (12 * DensityUtils.getWidthInPx(this) / 19.0f), ViewGroup.LayoutParams.MATCH_PARENT));
            tv_user.setLayoutParams(new LinearLayout.LayoutParams((int) (7 * DensityUtils.getWidthInPx(this) / 19.0f), ViewGroup.LayoutParams.MATCH_PARENT));
            tv_business.setBackgroundColor(getResources().getColor(R.color.white));
            tv_user.setBackgroundColor(getResources().getColor(R.color.grayf1));
            tv_business.setTextColor(getResources().getColor(R.color.orangef1));
            tv_user.setTextColor(getResources().getColor(R.color.black));
        }
    }

    @OnClick({R.id.llUserInfo, R.id.tv_business, R.id.tv_user})
    @Override
    public void onClick(View v) {
        // The business tab switches at once, while the user tab waits for getIsNew to answer
        // before switching.
        switch (v.getId()) {
            case R.id.llUserInfo:
                jumpAct(0);
                break;
            case R.id.tv_business:
                userType = 2;
                changeLoginUser(userType);
                break;
            case R.id.tv_user:
                userType = 0;
                getIsNew();
                break;
        }
    }

    /**
     * Index 0 is the profile header, and 1 to 8 follow the menu order. Case 7 only shows the call
     * dialog and leaves the intent with no target, as does any index outside 0 to 8, so the
     * resolveActivity check below starts nothing for them.
     */
    private void jumpAct(int i) {
        Intent intent = new Intent();
        switch (i) {
            case 0:  // 个人信息
                intent.setClass(mContext, UserInfoAct.class);
                intent.putExtra("realName", realName);
                intent.putExtra("realIDCard", realIDCard);
                break;
            case 1:  // 服务订单
                intent.setClass(mContext, MyOrdersAct.class);
                intent.putExtra("orderType", 0);
                break;
            case 2:  // 支付订单
                intent.setClass(mContext, MyOrdersAct.class);
                intent.putExtra("orderType", 1);
                break;
            case 3:  // 我的优惠券
                intent.setClass(mContext, MyCouponAct.class);
                break;
            case 4:  // 我的消息
                intent.setClass(mContext, NewsListAct.class);
                intent.putExtra("areaCode", areaCode);
                break;
            case 5:  // 账户余额
                intent.setClass(mContext, BalanceAct.class);
                break;
            case 6:  // 我的保单
                intent.setClass(mContext, BaoDanAct.class);
                break;
            case 7:  // 客服中心
                twoBtnDialog.show();
                break;
            case 8:  // 更多设置
                intent.setClass(mContext, SettingAct.class);
                intent.putExtra("loginPwd", loginPwd);
                intent.putExtra("payPwd", payPwd);
                break;
        }
        // Starts the screen only when an activity resolves for the intent.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Subscribe
    public void finishAct(FinishBus finishBus) {
        if (finishBus.getValue().equals("changePhone")) {
            finish();
        } else if (finishBus.getValue().equals("cehua")) {
            drawerLayoutLeft.openDrawer(Gravity.START);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the location client created in goLocation, then drops the EventBus
        // registration made in onCreate.
        if (mLocationClient != null) mLocationClient.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms close the screen; e.g. a press at 10000 ms shows the hint, a
        // press at 11500 ms (difference 1500) finishes, and one at 12500 ms would show the hint
        // again.
        if (System.currentTimeMillis() - mExitTime > 2000) {
            ToastUtils.showTextToast(this, "再按一次退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    public void onSure() {
        twoBtnDialog.dismiss();
        // ACTION_DIAL opens the dialer with the service number filled in but does not place the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + APIClient.SERVICE_PHONE);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onCancel() {
        // The window opacity is restored by the dismiss listener set in initView.
        twoBtnDialog.dismiss();
    }
}
