/*
 * Runs the main screen for a logged-in account. It builds a left drawer menu whose entries depend
 * on the saved login type (2 or 3). It hosts a map fragment and a user fragment in one container,
 * switched by hiding and showing. It asks once for a location to save an area code, and on every
 * resume fetches the account details to fill the drawer header, or to sign out and return to login
 * when the account status is 2. Drawer, header and tab clicks all lead to jumpAct or
 * changeLoginUser, and FinishBus messages arriving over EventBus can close the screen or open the
 * drawer.
 */
package com.renvotor.armourgangdriver.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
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
import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.account.AccountHelper;
import com.renvotor.armourgangdriver.adapter.MainLeftAdapter;
import com.renvotor.armourgangdriver.api.APIClient;
import com.renvotor.armourgangdriver.api.APIService;
import com.renvotor.armourgangdriver.base.BaseActivity;
import com.renvotor.armourgangdriver.base.BaseBean;
import com.renvotor.armourgangdriver.base.BaseRecyclerAdapter;
import com.renvotor.armourgangdriver.bean.MainLeftBean;
import com.renvotor.armourgangdriver.bean.OrdersByPayBean;
import com.renvotor.armourgangdriver.bean.UserInfoBean;
import com.renvotor.armourgangdriver.fragment.MapFrag;
import com.renvotor.armourgangdriver.fragment.UserFrag;
import com.renvotor.armourgangdriver.utils.DensityUtils;
import com.renvotor.armourgangdriver.utils.ToastUtils;
import com.renvotor.armourgangdriver.view.eventbus.FinishBus;
import com.renvotor.armourgangdriver.view.eventbus.OrderQInfoBus;
import com.renvotor.armourgangdriver.view.eventbus.UserInfoBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 主页面
 */
public class MainDriverAct extends BaseActivity implements View.OnClickListener ,AMapLocationListener {


    @BindView(R.id.fragment_content)
    FrameLayout fragment_content;
    @BindView(R.id.img_left_head)
    ImageView img_left_head;
    @BindView(R.id.tv_business)
    TextView tv_business;
    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.tv_business_phone)
    TextView tv_business_phone;//电话
    /**
     * Opened from code when a FinishBus message with value "cehua" arrives.
     */
    @BindView(R.id.drawerlayout_drawer_left)
    DrawerLayout drawerLayoutLeft;//左侧item
    @BindView(R.id.recy_view_menu)
    RecyclerView recyclerViewMenu;

    /**
     * Set by the tab clicks, 1 for tv_business and 0 for tv_user, and passed straight to
     * changeLoginUser.
     */
    private int userType;//用户类型
    private MainLeftAdapter mainLeftAdapter;
    private List<MainLeftBean> mainLeftList;

    private APIService apiService;
    /**
     * Request parameter for the detail fetch; it is -1 when no driver id has been saved.
     */
    private int driverId;//用户id

    /**
     * loginPwd and payPwd are copied from the fetched user info and forwarded to SettingAct; they
     * stay 0 until a fetch succeeds.
     */
    private int loginPwd;
    private int payPwd;
    /**
     * Forwarded to UserInfoAct with realIDCard; both are null until the first successful fetch.
     */
    private String realName;//真实姓名
    private String realIDCard;//身份证

    /**
     * 2 selects the CZ menu and 3 the SJ menu; jumpAct and onBackPressed branch on the same two
     * values.
     */
    private int loginType;

    /**
     * Names and icons are parallel arrays: CZ has 8 entries for login type 2 and SJ has 7 for type
     * 3. The build loop takes its length from the icon array and indexes the name array with it,
     * so each pair must keep the same length and order.
     */
    private String[] strNameMineCZ = {"服务订单", "支付订单","优惠券", "我的消息","我的钱包", "我的保单", "客服中心","更多设置"};
    private String[] strNameMineSJ = {"服务订单", "支付订单","我的保单", "我的消息","我的车辆", "客服中心","更多设置"};
    private int[] intIconMineCZ = {R.mipmap.dingdan, R.mipmap.yhdd,R.mipmap.yhq, R.mipmap.xx,R.mipmap.qb, R.mipmap.baodan, R.mipmap.kf,R.mipmap.sz};
    private int[] intIconMineSJ = {R.mipmap.dingdan, R.mipmap.yhdd,R.mipmap.baodan, R.mipmap.xx,R.mipmap.cl, R.mipmap.kf,R.mipmap.sz};
    /**
     * Time of the last back press in type 3 mode; starting at 0 makes the first press always show
     * the hint.
     */
    private long mExitTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets finishAct receive FinishBus posts; onDestroy unregisters, and the two
        // must stay paired.
        EventBus.getDefault().register(this);
        setStateBarColor();
    }

    /**
     * Both stay null until addFragment finds a restored fragment by tag or creates a new one.
     */
    private MapFrag mapFrag;
    private UserFrag userFrag;

    @Override
    protected void initView() {
        super.initView();
        tv_business.setText("司机服务");
        // getBusinessDetail, called from onResume, depends on this service being set.
        apiService = APIClient.getInstance().getAPIService();
        driverId = AccountHelper.getDriverId(this,-1);

        loginType = AccountHelper.getLoginType(this,-1);

        mainLeftList = new ArrayList<>();
        // Type 2 yields 8 menu items and type 3 yields 7; any other value leaves the drawer menu
        // empty.
        if (loginType ==2) {
            for (int i = 0; i < intIconMineCZ.length; i++) {
                MainLeftBean mainLeftBean = new MainLeftBean();
                mainLeftBean.setIcon(intIconMineCZ[i]);
                mainLeftBean.setName(strNameMineCZ[i]);
                mainLeftList.add(mainLeftBean);
            }
        }else if (loginType ==3) {
            for (int i = 0; i < intIconMineSJ.length; i++) {
                MainLeftBean mainLeftBean = new MainLeftBean();
                mainLeftBean.setIcon(intIconMineSJ[i]);
                mainLeftBean.setName(strNameMineSJ[i]);
                mainLeftList.add(mainLeftBean);
            }
        }

        recyclerViewMenu.setLayoutManager(new LinearLayoutManager(mContext));
        mainLeftAdapter = new MainLeftAdapter(mContext);
        mainLeftAdapter.addAll(mainLeftList);
        recyclerViewMenu.setAdapter(mainLeftAdapter);


        removeFragment();
        // Order matters: the user fragment is added first, then the second call hides it and adds
        // the map fragment, so both sit in the container with the map fragment visible.
        addFragment(1);
        addFragment(0);

        // Requests a single location fix; the result arrives in onLocationChanged.
        goLocation();
    }


    @Override
    protected void initData() {
        super.initData();
        // Each position p calls jumpAct(p + 1), and jumpAct resolves indices 3 to 8 by login type.
        // For example, position 2 opens MyCouponAct for type 2 and BaoDanAct for type 3, matching
        // the menus' third entries. Position 7 exists only in the 8-item type 2 menu.
        mainLeftAdapter.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, long id) {
                switch (position){
                    case 0://服务订单

                        jumpAct(1);
                        break;
                    case 1://支付订单

                        jumpAct(2);
                        break;
                    case 2://我的保单

                        jumpAct(3);
                        break;
                    case 3://我的消息

                        jumpAct(4);
                        break;
                    case 4://我的车辆

                        jumpAct(5);
                        break;
                    case 5://客服中心

                        jumpAct(6);
                        break;
                    case 6://更多设置

                        jumpAct(7);
                        break;
                    case 7://更多设置

                        jumpAct(8);
                        break;
                }
            }
        });

    }

    /**
     * 获取定位信息
     */
    private void goLocation() {
        // A new client is made on each call; the field keeps it so onDestroy can release it.
        mLocationClient = new AMapLocationClient(mContext);
        mLocationOption = new AMapLocationClientOption();
        mLocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(-1000);
        // One-shot mode: the client stops after delivering a single result in high-accuracy mode.
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    /**
     * 定位回调函数
     *
     * @param location *
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null result or any error code falls back to a fixed city and area code, so an area
        // code is saved either way.
        if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            cityName = location.getCity();
            areaCode = location.getAdCode();
        } else {
            cityName = "合肥市";
            areaCode = "340100";
        }

        // Also kept in areaCode for jumpAct(4); until this callback arrives, that field is null.
        AccountHelper.saveAreaCode(mContext,areaCode);
    }

    private String cityName;
    private String areaCode;//城市code码
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;


    public void removeFragment() {

    }

    // 创建新Fragment
    public void addFragment(int index) {

        // A recreated activity can hold fragments the manager restored; the tag lookups adopt them
        // instead of adding duplicates.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A recreated activity takes up the fragments the manager restored, found by their tags.
        if (mapFrag == null) mapFrag = (MapFrag) getSupportFragmentManager().findFragmentByTag("map");
        if (userFrag == null) userFrag = (UserFrag) getSupportFragmentManager().findFragmentByTag("user");

        // Index 0 shows the map fragment and hides the user fragment, index 1 does the reverse;
        // any other index commits an empty transaction.
        switch (index) {
            case 0://商家

                if (userFrag != null) {
                    transaction.hide(userFrag);
                }

                if (mapFrag != null) {
                    transaction.show(mapFrag);
                } else {
                    mapFrag = new MapFrag();
                    transaction.add(R.id.fragment_content, mapFrag, "map");
                }
                break;
            case 1://用户

                if (mapFrag != null) {
                    transaction.hide(mapFrag);
                }

                if (userFrag != null) {
                    transaction.show(userFrag);
                } else {
                    userFrag = new UserFrag();
                    transaction.add(R.id.fragment_content, userFrag, "user");
                }
                break;
        }

        // This commit is allowed even after state is saved, at the cost that the change can be
        // lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again on every resume, so data changed on other screens shows up when the user
        // returns.
        getBusinessDetail();
    }

    /**
     * 获取用户信息
     */
    private void getBusinessDetail() {
        // Retrofit runs the request asynchronously and delivers both callbacks on the main thread,
        // where view updates are allowed.
        apiService.getBusinessDetail(driverId).enqueue(new Callback<BaseBean<UserInfoBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<UserInfoBean>> call, @NonNull Response<BaseBean<UserInfoBean>> response) {
                // A screen left while the request was pending has nothing to fill.
                if (isDestroyed()) return;
                hideWaitDialog();
                BaseBean<UserInfoBean> result = response.body();
                // An empty body, for example from an error HTTP status, shows a generic error; a
                // body that is not successful changes nothing.
                if (result == null) {
                    ToastUtils.showErrorMessage(MainDriverAct.this);
                    return;
                }
                if (result.isSuccess()) {

                    UserInfoBean userInfoBean = result.getData();

                    // Status 2 drops the push alias, resets the saved driver and user ids to -1,
                    // clears the saved password, broadcasts "action.exit", and opens LoginAct in a
                    // fresh task before finishing. The toast says the account is banned.
                    if (userInfoBean.getUseStatus() == 2) {
                        JPushInterface.setAlias(mContext,0,"");
                        JPushInterface.deleteAlias(mContext,0);

                        Intent intent = new Intent(MainDriverAct.this, LoginAct.class);
                        AccountHelper.saveDriverId(MainDriverAct.this,-1);
                        AccountHelper.saveUserId(MainDriverAct.this,-1);
                        AccountHelper.saveDriverPwd(MainDriverAct.this,"");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        sendBroadcast(new Intent("action.exit"));
                        startActivity(intent);
                        finish();

                        ToastUtils.showCustomToast(MainDriverAct.this, "您的帐号已被封禁,请联系客服");
                    } else {

                        // Subscribers get the full user info tagged "driver" before the drawer
                        // header is filled.
                        EventBus.getDefault().post(new UserInfoBus(userInfoBean,"driver"));

                        loginPwd = userInfoBean.getBusPassword();
                        payPwd = userInfoBean.getPayPassword();

                        String phone = userInfoBean.getBusPhone();

                        Glide.with(mContext)
                                .load(APIClient.BASE_IMG_URL + userInfoBean.getBusHeader())
                                .error(R.mipmap.default_tx)
                                .into(img_left_head);
                        // Masks the middle digits: "12345678901" becomes "123" + "****" + "8901".
                        // The phone must be non-null and at least 7 characters long, or substring
                        // throws.
                        tv_business_phone.setText(phone.substring(0,3) + "****" + phone.substring(7,phone.length()));

                        realName = userInfoBean.getRealName();
                        realIDCard = userInfoBean.getIdNumber();
                        // A driver works with their own car, persisted through AccountHelper; jumpAct
                        // also hands carId to the car edit screen. An owner keeps the car chosen in
                        // MainCarFrag.
                        if (loginType == 3) {
                            carId = userInfoBean.getCarId();
                            AccountHelper.saveCarId(mContext,carId);
                        }
                    }
                }
            }

            // On failure the fields keep whatever values the last successful fetch gave them.
            @Override
            public void onFailure(@NonNull Call<BaseBean<UserInfoBean>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(MainDriverAct.this);
                hideWaitDialog();
            }
        });
    }

    /**
     * Stays 0 until a fetch succeeds for a type 3 account.
     */
    private int carId;

    /**
     * Index 0 shows the user fragment, makes tv_business 7/19 of the screen width on gray and
     * tv_user 12/19 on white with orange text; index 1 reverses both. On a 1080 px screen the
     * casts truncate 397.9 to 397 and 682.1 to 682.
     */
    private void changeLoginUser(int index) {
        removeFragment();
        if (index == 0) {
            addFragment(1);
            tv_business.setLayoutParams(new LinearLayout.LayoutParams((int) (DensityUtils.getWidthInPx(this)*7f/19f), LinearLayout.LayoutParams.MATCH_PARENT));
            tv_user.setLayoutParams(new LinearLayout.LayoutParams((int) (DensityUtils.getWidthInPx(this)*12f/19f), LinearLayout.LayoutParams.MATCH_PARENT));
            tv_business.setBackgroundColor(getResources().getColor(R.color.grayf1));
            tv_user.setBackgroundColor(getResources().getColor(R.color.white));
            tv_business.setTextColor(getResources().getColor(R.color.black));
            tv_user.setTextColor(getResources().getColor(R.color.orangef1));
        } else if (index == 1) {
            addFragment(0);
            tv_business.setLayoutParams(new LinearLayout.LayoutParams((int) (DensityUtils.getWidthInPx(this)*12f/19f), LinearLayout.LayoutParams.MATCH_PARENT));
            tv_user.setLayoutParams(new LinearLayout.LayoutParams((int) (DensityUtils.getWidthInPx(this)*7f/19f), LinearLayout.LayoutParams.MATCH_PARENT));
            tv_business.setBackgroundColor(getResources().getColor(R.color.white));
            tv_user.setBackgroundColor(getResources().getColor(R.color.grayf1));
            tv_business.setTextColor(getResources().getColor(R.color.orangef1));
            tv_user.setTextColor(getResources().getColor(R.color.black));
        }
    }


    @OnClick({R.id.img_left_head, R.id.tv_business, R.id.tv_user})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens UserInfoAct with the name and ID number from the last fetch.
            case R.id.img_left_head:

                jumpAct(0);
                break;
            case R.id.tv_business:
                userType = 1;
                changeLoginUser(userType);
                break;
            case R.id.tv_user:
                userType = 0;
                changeLoginUser(userType);
                break;
        }
    }

    /**
     * actType 0 comes from the header and 1 to 8 from the drawer. Cases 3, 5, 6 and 7 pick their
     * target by login type, and their labels follow the type 2 menu. For type 3, case 5 edits the
     * driver's car and case 6 dials support.
     */
    private void jumpAct(int actType){
        Intent intent = new Intent();
        switch (actType){
            case 0://头像页

                intent.setClass(mContext, UserInfoAct.class);
                intent.putExtra("realName",realName);
                intent.putExtra("realIDCard",realIDCard);

                break;
            case 1://服务订单

                intent.setClass(mContext, MyOrdersAct.class);
                intent.putExtra("orderType",0);
                break;
            case 2://支付订单

                intent.setClass(mContext, MyOrdersAct.class);
                intent.putExtra("orderType",1);
                break;
            case 3://优惠券

                if (loginType ==2) {
                    intent.setClass(mContext, MyCouponAct.class);
                } else if (loginType ==3) {
                    intent.setClass(mContext, BaoDanAct.class);
                }
                break;
            case 4://我的消息

                intent.setClass(mContext, NewsListAct.class);
                intent.putExtra("areaCode",areaCode);
                break;
            case 5://我的钱包

                if (loginType ==2) {
                    intent.setClass(mContext, BalanceAct.class);
                } else if (loginType ==3) {
                    intent.setClass(mContext, AddEditCar2Act.class);
                    intent.putExtra("carId",carId);
                    intent.putExtra("type","editCar");

                }
                break;
            case 6://我的保单

                if (loginType ==2) {
                    intent.setClass(mContext, BaoDanAct.class);
                } else if (loginType ==3) {
                    // The intent is replaced with a dial action, so the dialer opens with the
                    // service number filled in; ACTION_DIAL needs no call permission.
                    intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + APIClient.SERVICE_PHONE);
                    intent.setData(data);
                }
                break;
            case 7://更多设置

                if (loginType ==2) {
                    intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + APIClient.SERVICE_PHONE);
                    intent.setData(data);
                } else if (loginType ==3) {

                    intent.setClass(mContext, SettingAct.class);
                    intent.putExtra("loginPwd",loginPwd);
                    intent.putExtra("payPwd",payPwd);
                }
                break;
            case 8://更多设置

                intent.setClass(mContext, SettingAct.class);
                intent.putExtra("loginPwd",loginPwd);
                intent.putExtra("payPwd",payPwd);
                break;
        }
        // All cases share this single launch of whichever intent was built.
        startActivity(intent);
    }

    /**
     * "changePhone" and "finish" close this screen, "cehua" opens the drawer from the start edge,
     * and any other value is ignored.
     */
    @Subscribe
    public void finishAct(FinishBus msg) {
        if (msg.getValue().equals("changePhone")) {
            finish();
        } else if (msg.getValue().equals("cehua")) {

            drawerLayoutLeft.openDrawer(Gravity.START);
        } else if (msg.getValue().equals("finish")) {
             finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client made in goLocation.
        if (mLocationClient != null) mLocationClient.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 再次点击退出程序
     */
    @Override
    public void onBackPressed() {
        // Type 2 closes at once, and type 3 needs a second press within 2000 ms. Example: a press
        // at 10,000 ms, with mExitTime at 0, shows the hint and stores 10,000; a press at 11,500
        // gives a gap of 1,500 and finishes. For any other type, back does nothing.
        if (loginType ==2) {
            finish();
        }else if (loginType ==3) {

            if ((System.currentTimeMillis() - mExitTime) > 2000) {

                ToastUtils.showTextToast(this, "再按一次退出程序");
                mExitTime = System.currentTimeMillis();

            } else {
                finish();
            }
        }

    }

    //在指定坐标模拟一次点击,然后发送订单信息
    private void simulateClick(View view, float downX, float downY) {
        // A down and an up event 50 ms apart go straight into the view's onTouchEvent, the path a
        // real tap on it would take; both come from MotionEvent's pool and are recycled once
        // delivered.
        long downTime = SystemClock.uptimeMillis();
        MotionEvent downEvent = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, downX, downY, 0);
        long upTime = downTime + 50;
        MotionEvent upEvent = MotionEvent.obtain(upTime, upTime, MotionEvent.ACTION_UP, downX, downY, 0);
        view.onTouchEvent(downEvent);
        view.onTouchEvent(upEvent);
        downEvent.recycle();
        upEvent.recycle();

        // The order passed back in onActivityResult goes to OrderQInfoBus subscribers after the
        // touch events.
        EventBus.getDefault().post(new OrderQInfoBus(orderDetail));
    }

    /**
     * Set only in onActivityResult; it is null until a request 1 returns with RESULT_OK.
     */
    OrdersByPayBean.RowsBean orderDetail;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled; data must then be non-null and carry a
        // serializable "orderDetail".
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {

            orderDetail = (OrdersByPayBean.RowsBean) data.getSerializableExtra("orderDetail");
            // The point is offset 10 px in each direction from tv_user's position within its
            // parent.
            simulateClick(tv_user,tv_user.getX()+10,tv_user.getY()+10);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_main;
    }
}
