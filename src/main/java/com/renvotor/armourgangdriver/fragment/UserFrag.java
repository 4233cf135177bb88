/*
 * Home screen for booking a vehicle: it locates the user's city once, then loads banners, a notice
 * line, saved addresses and the car types offered for that area code, and for the chosen type
 * loads its specifications into a tabbed pager. The selected specification supplies the prices,
 * and totalPrice is recomputed either from the shift and monthly counters (types "A" and "E") or
 * from a driving distance that refreshAddress requests for addrChooseList and the distance
 * listener turns into a fare. Every response arrives asynchronously and writes shared fields such
 * as carType, carTypeGGList, addrChooseList and totalPrice, so the price shown is whatever the
 * last callback wrote. EventBus events bring back a chosen city, an edited address or an order to
 * refill, and placing an order validates addresses and counters before the order submission screen
 * opens with this state as extras.
 */
package com.renvotor.armourgangdriver.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.example.library.banner.RecyclerViewBannerBase;
import com.google.android.material.tabs.TabLayout;
import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.account.AccountHelper;
import com.renvotor.armourgangdriver.activity.CityListActivity;
import com.renvotor.armourgangdriver.activity.MainCarADAct;
import com.renvotor.armourgangdriver.activity.MapUserAct;
import com.renvotor.armourgangdriver.activity.MySettingWebViewActivity;
import com.renvotor.armourgangdriver.activity.NewsListAct;
import com.renvotor.armourgangdriver.activity.PriceDetailAct;
import com.renvotor.armourgangdriver.activity.SubmitOrderAct;
import com.renvotor.armourgangdriver.adapter.AddAddrUserAda;
import com.renvotor.armourgangdriver.adapter.CarTypeAda;
import com.renvotor.armourgangdriver.adapter.CarTypeSelectGvAdapter;
import com.renvotor.armourgangdriver.adapter.FragmentAdapter;
import com.renvotor.armourgangdriver.api.APIClient;
import com.renvotor.armourgangdriver.api.APIService;
import com.renvotor.armourgangdriver.base.BaseBean;
import com.renvotor.armourgangdriver.base.BaseFragment;
import com.renvotor.armourgangdriver.base.BaseRecyclerAdapter;
import com.renvotor.armourgangdriver.bean.AddrListBean;
import com.renvotor.armourgangdriver.bean.AddrListChooseBean;
import com.renvotor.armourgangdriver.bean.BannerListBean;
import com.renvotor.armourgangdriver.bean.CarDetailBean;
import com.renvotor.armourgangdriver.bean.CarTypeGGBean;
import com.renvotor.armourgangdriver.bean.CarTypeListBean;
import com.renvotor.armourgangdriver.bean.OrdersByPayBean;
import com.renvotor.armourgangdriver.utils.DateUtils;
import com.renvotor.armourgangdriver.utils.DensityUtils;
import com.renvotor.armourgangdriver.utils.StringUtils;
import com.renvotor.armourgangdriver.utils.ToastUtils;
import com.renvotor.armourgangdriver.view.CarTypeSelectPopwindow;
import com.renvotor.armourgangdriver.view.GridSpacingItemDecoration;
import com.renvotor.armourgangdriver.view.RecyclerViewBannerNormal;
import com.renvotor.armourgangdriver.view.datepicker.CustomDatePicker;
import com.renvotor.armourgangdriver.view.datepicker.DateFormatUtils;
import com.renvotor.armourgangdriver.view.eventbus.AddAddressBus;
import com.renvotor.armourgangdriver.view.eventbus.FinishBus;
import com.renvotor.armourgangdriver.view.eventbus.IntentDataBus;
import com.renvotor.armourgangdriver.view.eventbus.OrderQInfoBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance serves as the click handler for the bound buttons and the spec popup, the location
 * listener, the address adapter's edit and delete callback, and the item listener for both the
 * recycler and the popup grid, so these callbacks all read and write the same fields.
 */
public class UserFrag extends BaseFragment implements View.OnClickListener, AMapLocationListener, AddAddrUserAda.EditAddressInfOnClickListener, BaseRecyclerAdapter.onItemClickListener, AdapterView.OnItemClickListener {
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder;
    @BindView(R.id.layout)
    CoordinatorLayout layout;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.banner)
    RecyclerViewBannerNormal banner;//轮播控件
    @BindView(R.id.iv_back)
    ImageView imgBack;
    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.img_top_title)
    ImageView img_top_title;
    @BindView(R.id.recycle_view_cartype)
    RecyclerView recycle_view_cartype;
    @BindView(R.id.tv_price_detail)
    TextView tv_price_detail;
    @BindView(R.id.tv_tb_num)
    TextView tv_tb_num;
    @BindView(R.id.tv_by_num)
    TextView tv_by_num;
    @BindView(R.id.recycle_view_addr)
    RecyclerView recycle_view_addr;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.ll_add_address)
    LinearLayout ll_add_address;
    @BindView(R.id.ll_tb_by)
    LinearLayout ll_tb_by;
    @BindView(R.id.img_more)
    ImageView img_more;
    @BindView(R.id.same_right_icon)
    ImageView sameRightIcon;
    @BindView(R.id.img_add_addr)
    ImageView img_add_addr;
    @BindView(R.id.same_right_title)
    TextView sameRightTitle;
    @BindView(R.id.llUserFragmentMessage)
    LinearLayout llUserFragmentMessage;
    @BindView(R.id.llScroView)
    LinearLayout llScroView;
    @BindView(R.id.img_last)
    ImageView img_last;
    @BindView(R.id.img_next)
    ImageView img_next;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.marqueeView)
    TextView marqueeView;
    @BindView(R.id.tvBYtishi)
    TextView tvBYtishi;
    private Context mContext;
    private CarTypeAda carTypeAda;
    private AddAddrUserAda addAddrUserAda;
    //服务器端返回的车型
    private List<CarTypeListBean> carTypeList;
    private List<Fragment> fragments;
    private List<String> listTitles;
    private TextView tv_add_addr1; //定义生成的TextView
    private TextView tv_add_addr2;//定义生成的TextView
    /**
     * A single Intent is reused by every navigation in this class, so extras put for one screen
     * stay on it when it is later retargeted to another screen.
     */
    private Intent intent = new Intent();
    private APIService apiService;
    /**
     * Shift count and monthly count for types "A" and "E"; the plus and minus buttons keep at most
     * one of them non-zero, with shifts moving in steps of 0.5 and months in steps of 1.
     */
    private float tbNum, byNum = 0.00f;//台班、包月服务数量
    /**
     * Area code sent with the car type, spec and notice requests; it is replaced by the located
     * city's code or by a city picked from the city list.
     */
    private String areaCode = "340100";//用户当前城市编码 默认安徽合肥
    private String cityName;//用户当前城市名称
    /**
     * Raw address rows from the last getAddrList or getAddrListForOrder response; only the entries
     * copied into addrChooseList take part in pricing.
     */
    private List<AddrListBean.RowsBean> addrList;//服务器返回的地址列表
    private List<CarTypeGGBean> carTypeGGList;//车辆型号
    private int userId;
    private float monthPrice;//包月金额
    private float workPrice;// 台班金额
    private float singlePrice;//运输单价
    /**
     * Route length in km for the current address list; refreshAddress resets it to 0 and the
     * distance listener fills it when the asynchronous search returns.
     */
    private float totalDistance = 0f;//运输费用必须的
    /**
     * Price last computed by showOrderPrice, the counter buttons or the distance listener, and
     * passed on to the price detail and order screens.
     */
    private float totalPrice;//用户选择的作业总价
    /**
     * Index of the spec page in carTypeGGList that the pager shows; showOrderPrice reads the spec
     * prices at this index.
     */
    private int viewPagerPos = 0;
    private String carType;//当前页面车型
    private String carTypeName;//当前页面车型名称
    private String carTypeGGName;//当前页面车型规格名称
    /**
     * Set to 1 for an immediate order and 2 for a scheduled one just before submitUserCar runs; it
     * stays -1 until one of those buttons is used.
     */
    private int orderType = -1;  //当前订单类型 即时还是预约
    /**
     * Order time string sent to the order screen: the current time for an immediate order, or the
     * picked time with ":00" appended for a scheduled one.
     */
    private String xdTime = "";
    /**
     * Formatted current time taken when the picker is built; it is the picker's lower bound and
     * the time it opens on.
     */
    private String beginTime;
    /**
     * Set to 0 or 1 by the shift and monthly buttons and forced to 2 for types "B" and "D" in
     * submitUserCar; it stays -1 if none of these ran.
     */
    private int serviceType = -1; //服务类型 0.台班 1.包月 2.运输
    /**
     * Position in addrChooseList handed to the map screen by editAddress; getDataAddrAct replaces
     * the entry at this position when the edited address comes back.
     */
    private int selectedAddrIndex; //用户正在编辑的地址序号
    /**
     * Id of the selected car type; getCarStandByTypeCity sends it, so it must be set before that
     * request starts.
     */
    private int carTypeId = -1; //用户选择的车型Id
    /**
     * Id of the spec on the current pager page, written by showOrderPrice.
     */
    private int carTypeGGId = -1; //用户选择的车型规格Id
    /**
     * Distance in km covered by startPrice for the current spec; only the part of the route beyond
     * it is charged at singlePrice.
     */
    private float startDistance;//起始距离
    private float startPrice;//起始价格
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * One query object reused by every distance search; each search overwrites its origins,
     * destination and type.
     */
    private DistanceSearch.DistanceQuery distanceQuery = new DistanceSearch.DistanceQuery();
    private DistanceSearch distanceSearch;
    private CustomDatePicker mTimerPicker;
    //保存地址
    private List<AddrListChooseBean> addrChooseList = new ArrayList<>();//首页地址列表
    /**
     * Pattern handed to DateUtils.timeSubSelf when the picked time is compared with the current
     * time.
     */
    private String timeType = "yyyy-MM-dd HH:mm";
    //自定义选择车型规格弹窗
    private CarTypeSelectPopwindow popwindow;
    private List<TextView> listTextViews;
    /**
     * Grid adapter for the popup, rebuilt from carTypeGGList each time the popup is opened while
     * the spec list is non-empty.
     */
    CarTypeSelectGvAdapter carTypeSelectAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        mContext = getContext();
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_user;
    }

    @Override
    protected void initData() {
        super.initData();
        apiService = APIClient.getInstance().getAPIService();
        //获取用户id
        userId = AccountHelper.getUserId(mContext, -1);
        img_top_title.setVisibility(View.VISIBLE);
        imgBack.setImageResource(R.mipmap.main_tx);
        sameRightIcon.setVisibility(View.VISIBLE);
        sameRightIcon.setImageResource(R.mipmap.hb);
        //车型适配器
        carTypeAda = new CarTypeAda(mContext);
        recycle_view_cartype.setAdapter(carTypeAda);
        //地址适配器
        addAddrUserAda = new AddAddrUserAda(mContext, this);
        recycle_view_addr.setLayoutManager(new LinearLayoutManager(mContext));
        recycle_view_addr.setAdapter(addAddrUserAda);
        //禁止嵌套滚动
        recycle_view_addr.setNestedScrollingEnabled(false);
        // Tapping a car type starts over for that type: counters and page go back to zero, the
        // popup closes, the type's fields are updated and its specs are requested.
        carTypeAda.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, long l) {
                // The counters belong to the previous type's prices, so they are cleared together
                // with their labels.
                tbNum = 0.00f;
                byNum = 0.00f;
                tv_by_num.setText("" + byNum);
                tv_tb_num.setText("" + tbNum);
                viewPagerPos = 0;
                if (popwindow != null && popwindow.isShowing()) {
                    popwindow.dismiss();
                }
                // carTypeId has to be updated before getCarStandByTypeCity, which sends it with
                // the request.
                carTypeId = carTypeAda.getItem(position).getId();
                carType = carTypeAda.getItem(position).getTypeIdent();
                carTypeName = carTypeAda.getItem(position).getTypeName();
                //根据用户选择的车型 获取规格型号
                getCarStandByTypeCity();
                // Clears every choose flag first, so the toggle below always sets the tapped item
                // to chosen and exactly one item is highlighted.
                for (int i = 0; i < carTypeAda.getItemCount(); i++) {
                    if (carTypeAda.getItem(i).isChoose()) {
                        carTypeAda.getItem(i).setChoose(false);
                    }
                }
                carTypeAda.getItem(position).setChoose(!carTypeAda.getItem(position).isChoose());
                carTypeAda.notifyDataSetChanged();
                // Shows page 0 of the pager; the price for spec 0 is set in the spec response by
                // showOrderPrice(0), not by this call.
                mViewPager.setCurrentItem(viewPagerPos);
            }
        });
        // Only one location fix is requested; onLocationChanged then starts the area-dependent
        // loads.
        goLocation();
        //配置查询 地址
        initDistance();
        //时间选择器滚轮选择
        initPicker();
        //获取轮播列表
        getBannerList();
    }

    /**
     * Needs a non-empty carTypeGGList and carType already set. It builds one HomeCarTypeFrag per
     * spec, in list order, so tab i and page i both match carTypeGGList index i, which
     * showOrderPrice relies on.
     */
    private void initViewPager() {
        listTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        listTextViews = new ArrayList<>();
        for (int i = 0; i < carTypeGGList.size(); i++) {
            listTitles.add(carTypeGGList.get(i).getStandardsName());
        }
        for (int position = 0; position < listTitles.size(); position++) {
            // Each page receives the type code and the spec's arm length, tonnage, box length and
            // image.
            HomeCarTypeFrag frg = HomeCarTypeFrag.newInstance(carType, carTypeGGList.get(position).getArmLength(), carTypeGGList.get(position).getTonnage(), carTypeGGList.get(position).getBoxLength(), carTypeGGList.get(position).getStandardsImg());
            fragments.add(frg);
        }
        for (int i = 0; i < listTitles.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(listTitles.get(i)));
        }
        // The adapter is built on the activity's fragment manager, with fragments and titles kept
        // as parallel lists.
        FragmentAdapter adapter = new FragmentAdapter(getActivity().getSupportFragmentManager(), fragments, listTitles);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Each call adds one more page listener to the pager, and every listener repeats the price
        // update.
        getViewPagerIndex();
    }

    /**
     * Keeps viewPagerPos in step with swipes and taps on tabs and reprices for the page that is
     * now shown.
     */
    private void getViewPagerIndex() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                viewPagerPos = position;
                showOrderPrice(viewPagerPos);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Builds the time picker for scheduled orders, bounded from the current time to 80 days later;
     * a picked time goes through the same submitUserCar checks as an immediate order.
     */
    private void initPicker() {
        // The second argument to long2Str is true here and in the callback, so both strings are
        // built the same way before seconds are added below.
        beginTime = DateFormatUtils.long2Str(System.currentTimeMillis(), true);
        String endTime = null;
        // If getAfterTime throws, the exception is only printed and the picker gets a null end
        // time.
        try {
            //规定时间 限制选择
            endTime = StringUtils.getAfterTime(beginTime, 80);//未来80天
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTimerPicker = new CustomDatePicker(mContext, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                // ":00" adds seconds so the string can be compared with DateUtils.getNowTime().
                xdTime = DateFormatUtils.long2Str(timestamp, true) + ":00";
                // When timeSubSelf returns a positive value for the picked time against now, the
                // order is refused with a toast and the user can pick again.
                if (DateUtils.timeSubSelf(xdTime, DateUtils.getNowTime(), timeType) > 0) {
                    ToastUtils.showCustomToast(mContext, "不能预约当前时间之前的时间");
                } else {
                    //提交订单信息
                    submitUserCar();
                }
            }
        }, beginTime, endTime);
        // 允许点击屏幕或物理返回键关闭
        mTimerPicker.setCancelable(true);
        // 显示时和分
        mTimerPicker.setCanShowPreciseTime(true);
        // 不允许循环滚动
        mTimerPicker.setScrollLoop(false);
        // 允许滚动动画
        mTimerPicker.setCanShowAnim(true);
    }

    /**
     * 初始化 路径规划
     */
    private void initDistance() {
        //配置查询信息
        distanceSearch = new DistanceSearch(mContext);
        //注册监听
        distanceSearch.setDistanceSearchListener(new DistanceSearch.OnDistanceSearchListener() {

            //DistanceResult 路径规划信息
            @Override
            public void onDistanceSearched(DistanceResult distanceResult, int errorCode) {
                // A failed search brings no result; the price stays as it was.
                if (errorCode != AMapException.CODE_AMAP_SUCCESS) return;
                float distance = 0;
                // One result item comes back per origin, each measured to the shared destination,
                // and their distances are added; for example 12000 m plus 13300 m gives 25300 m.
                for (int i = 0; i < distanceResult.getDistanceResults().size(); i++) {
                    //DistanceItem 路径规划方案
                    distance = distanceResult.getDistanceResults().get(i).getDistance() + distance;
                }
                // Dividing by 1000 turns meters into km (25300 → 25.3), and the value passes
                // through floatToString and back, so totalDistance holds the formatted number.
                totalDistance = Float.parseFloat(StringUtils.floatToString(distance / 1000));//公里
                Log.i(">>>>>>>>>>>>", StringUtils.floatToString(totalDistance) + "公里");
                // Distance-based price: the start price covers up to startDistance, and every
                // extra km costs singlePrice. For example, start 100 covering 10 km at 5 per km
                // with 25.3 km gives 100 + 15.3 × 5 = 176.5.
                if (totalDistance > startDistance) {
                    //超过起始距离
                    totalPrice = startPrice + (totalDistance - startDistance) * singlePrice;
                } else {
                    totalPrice = startPrice;
                }
                tv_price.setText("共计：¥" + StringUtils.floatToString(totalPrice));
            }
        });
    }

    /**
     * Called on spec load, page change and the next and previous arrows; it recomputes totalPrice
     * from the stored counters or distance without starting a new distance search.
     */
    private void showOrderPrice(int selectedPage) {
        // selectedPage must be a valid index into carTypeGGList. The chosen spec's prices and start
        // distance become the basis for all later price updates.
        carTypeGGId = carTypeGGList.get(selectedPage).getId();
        carTypeGGName = carTypeGGList.get(selectedPage).getStandardsName();
        monthPrice = carTypeGGList.get(selectedPage).getMonthFee();
        workPrice = carTypeGGList.get(selectedPage).getWorkFee();
        singlePrice = carTypeGGList.get(selectedPage).getTransportPrice();
        startPrice = carTypeGGList.get(selectedPage).getStartPrice();
        startDistance = carTypeGGList.get(selectedPage).getStartDistance();
        // For types "A" and "E" the shift count wins when non-zero; with no shifts the monthly
        // count is used, for example byNum 2 at monthPrice 3000 gives 6000.
        if (carType.equals("A") || carType.equals("E")) {//按台班或包月计价
            if (tbNum == 0) {
                totalPrice = monthPrice * byNum;
            } else {
                totalPrice = workPrice * tbNum;
            }
        } else {
            // Other types are priced by distance only when there are at least two addresses and
            // the last one is a real entry; with a placeholder last or a single address the total
            // is 0.
            if (addrChooseList.size() > 1) {
                if (addrChooseList.get(addrChooseList.size() - 1).getId() != -1) {
                    // totalDistance may still be 0 while a search is pending, in which case the
                    // start price is shown until the distance listener reprices.
                    if (totalDistance > startDistance) {
                        //超过起始距离
                        totalPrice = startPrice + (totalDistance - startDistance) * singlePrice;
                    } else {
                        totalPrice = startPrice;
                    }
                } else {
                    totalPrice = 0f;
                }
            } else {
                totalPrice = 0f;
            }

        }
        tv_price.setText("共计：¥" + StringUtils.floatToString(totalPrice));
    }

    /**
     * 根据两个位置 规划路线
     */
    private void getDistance(double latitude, double longitude, double latitude1, double longitude1) {
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        LatLonPoint latLonPoint1 = new LatLonPoint(latitude1, longitude1);
        List<LatLonPoint> latLonPoints = new ArrayList<>();
        latLonPoints.add(latLonPoint);
        distanceQuery.setOrigins(latLonPoints);
        distanceQuery.setDestination(latLonPoint1);
        distanceQuery.setType(1);//1是驾车2是货车，3是步行，不传默认是1
        distanceSearch.calculateRouteDistanceAsyn(distanceQuery);
    }

    /**
     * Requests one high-accuracy location fix; since this fragment is the listener, the result
     * arrives in onLocationChanged.
     */
    private void goLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(mContext);
        //设置定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位监听
        mLocationClient.setLocationListener(this);
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位间隔,单位毫秒
        mLocationOption.setInterval(-1000L);
        //单次定位模式
        mLocationOption.setOnceLocation(true);
        // 设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
    }

    //定位回调
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Error code 0 is a successful fix; any other code takes the fallback branch.
            if (amapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                cityName = amapLocation.getCity();
                areaCode = amapLocation.getAdCode();//城市编码关系到 请求车辆数据信息
            } else {
                //定位失败时使用默认城市
                cityName = "合肥市";
                areaCode = "340100";
            }
        } else {
            cityName = "合肥市";
            areaCode = "340100";
        }
        // The area code is stored in AccountHelper so it can be read outside this fragment.
        AccountHelper.saveAreaCode(mContext, areaCode);
        sameTopTitle.setText(cityName);
        //获取首页通知
        getHomeNews();
        //获取地址列表
        getAddrList();
        //查询出当前城市拥有的车型
        getCarTypeByCus();
    }

    /**
     * 获取轮播列表
     */

    private void getBannerList() {
        // Loads the banner list; the banner is shown only when the call succeeds with a non-empty
        // list and hidden on an empty one.
        apiService.getBannerList(0).enqueue(new Callback<BaseBean<List<BannerListBean>>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<List<BannerListBean>>> call, @NonNull Response<BaseBean<List<BannerListBean>>> response) {
                BaseBean<List<BannerListBean>> result = response.body();
                // A null body means the response could not be parsed into BaseBean, so only the
                // error toast is shown.
                if (result == null) {
                    ToastUtils.showErrorMessage(mContext);
                    return;
                }
                if (result.isSuccess()) {
                    final List<BannerListBean> bannerList = result.getData();
                    if (bannerList != null && bannerList.size() > 0) {
                        banner.setVisibility(View.VISIBLE);
                        List<String> images = new ArrayList<>();
                        for (int i = 0; i < bannerList.size(); i++) {
                            // Images are added in the same order as bannerList, so the click
                            // position below indexes the matching banner entry.
                            images.add(APIClient.BASE_IMG_URL + bannerList.get(i).getBannerUrl());
                        }
                        banner.initBannerImageView(images, new RecyclerViewBannerBase.OnBannerItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                String jumpUrl = bannerList.get(position).getJumpUrl();
                                // A blank jump URL makes the banner ignore the tap.
                                if (!StringUtils.isBlank(jumpUrl)) {
                                    Intent intent = new Intent();
                                    // The value "new" opens MainCarADAct with type 1; any other
                                    // value opens the web view with that URL.
                                    if (jumpUrl.equals("new")) {
                                        intent.setClass(mContext, MainCarADAct.class);
                                        intent.putExtra("type", 1);
                                    } else {
                                        intent.setClass(mContext, MySettingWebViewActivity.class);
                                        intent.putExtra("webType", "banner");
                                        intent.putExtra("bannerUrl", jumpUrl);
                                    }
                                    startActivity(intent);
                                }
                            }
                        });
                        // Auto-play starts only after the image list has been set.
                        banner.setAutoPlaying(true);
                    } else {
                        banner.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<List<BannerListBean>>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(mContext);
            }
        });
    }

    /**
     * 根据城市编码查询 相应车型
     */
    private void getCarTypeByCus() {

        // Loads the car types sold in the current area; the first type becomes selected and its
        // specs are fetched, and the content is revealed only if at least one type comes back.
        apiService.getCarTypeByCus(areaCode).enqueue(new Callback<BaseBean<List<CarTypeListBean>>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<List<CarTypeListBean>>> call, @NonNull Response<BaseBean<List<CarTypeListBean>>> response) {
                BaseBean<List<CarTypeListBean>> result = response.body();
                // The content is hidden and the empty view shown first, so a null body, a failed
                // call or an empty list all leave the empty view on screen.
                recycle_view_cartype.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
                layout.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                if (result == null) {
                    ToastUtils.showErrorMessage(mContext);
                    return;
                }
                if (result.isSuccess()) {
                    if (carTypeList != null) {
                        carTypeList.clear();
                    }
                    // Old items are removed before the new list is added, so a repeated load does
                    // not append to the previous city's types.
                    carTypeAda.clear();
                    carTypeList = result.getData();
                    if (carTypeList != null && carTypeList.size() > 0) {
                        // The first type's id, code and name are stored here because
                        // getCarStandByTypeCity, called a few lines on, reads them.
                        carTypeId = carTypeList.get(0).getId();
                        carType = carTypeList.get(0).getTypeIdent();
                        carTypeName = carTypeList.get(0).getTypeName();
                        // A new decoration is added on every successful load, next to any added by
                        // earlier loads.
                        recycle_view_cartype.addItemDecoration(new GridSpacingItemDecoration(carTypeList.size(), 0, false));
                        // The column count equals the number of types, so all types sit in one
                        // row; with 4 types there are 4 columns.
                        recycle_view_cartype.setLayoutManager(new GridLayoutManager(getActivity(), carTypeList.size()));
                        // Marks only index 0 as chosen, to match the type whose specs are
                        // requested below.
                        for (int i = 0; i < carTypeList.size(); i++) {
                            if (i == 0) {
                                carTypeList.get(0).setChoose(true);
                            } else {
                                carTypeList.get(i).setChoose(false);
                            }
                        }

                        //根据车型 获取规格
                        getCarStandByTypeCity();
                        carTypeAda.addAll(carTypeList);
                        recycle_view_cartype.setVisibility(View.VISIBLE);
                        llNoData.setVisibility(View.GONE);
                        layout.setVisibility(View.VISIBLE);
                        llBottom.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<List<CarTypeListBean>>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(mContext);
                recycle_view_cartype.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
                layout.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 根据车型 和当前城市 获取车辆规格
     */
    private void getCarStandByTypeCity() {
        // Loads the specs of carTypeId in the current area; on a non-empty result it prices spec
        // 0, adjusts the address rows for the type and rebuilds the pager.
        apiService.getCarStandByTypeCity(carTypeId, areaCode).enqueue(new Callback<BaseBean<List<CarTypeGGBean>>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<List<CarTypeGGBean>>> call, @NonNull Response<BaseBean<List<CarTypeGGBean>>> response) {
                BaseBean<List<CarTypeGGBean>> result = response.body();
                // The spec area stays hidden unless a non-empty list arrives.
                llScroView.setVisibility(View.GONE);
                if (result == null) {
                    ToastUtils.showErrorMessage(mContext);
                    return;
                }
                if (result.isSuccess()) {
                    if (carTypeGGList != null) {
                        carTypeGGList.clear();
                    }
                    carTypeGGList = result.getData();
                    if (carTypeGGList != null && carTypeGGList.size() > 0) {
                        llScroView.setVisibility(View.VISIBLE);
                        // Priced before the pager is built, because page 0 is shown without
                        // onPageSelected firing for it.
                        showOrderPrice(0);
                        // Runs after carType is known for this response, since it decides whether
                        // addresses are trimmed to one or padded to two.
                        settingAddressType();
                        initViewPager();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<List<CarTypeGGBean>>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(mContext);
                llScroView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 获取首页通知
     */
    private void getHomeNews() {
        // Loads the notice shown in the scrolling text line; every path ends with hideWaitDialog.
        apiService.getHomeNews(userId, areaCode, 1).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                BaseBean<String> result = response.body();
                if (result == null) {
                    hideWaitDialog();
                    ToastUtils.showErrorMessage(mContext);
                    return;
                }
                // The message is read before the success check because the failure branch shows it
                // as the toast text.
                final String message = result.getMessage();
                if (result.isSuccess()) {
                    String msg = result.getData();
                    if (!StringUtils.isBlank(msg)) {
                        marqueeView.setText(msg);
                        // A TextView with marquee ellipsizing only scrolls while it is selected.
                        marqueeView.setSelected(true);
                    } else {
                        // An empty notice shows the fixed no-notice text instead.
                        marqueeView.setText("暂无通知");
                    }

                } else {
                    ToastUtils.showCustomToast(mContext, message);
                }
                hideWaitDialog();
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(mContext);
                hideWaitDialog();
            }
        });
    }

    /**
     * 查询地址列表
     */
    private void getAddrListForOrder(OrdersByPayBean.RowsBean orderDetail, String addressId) {
        // Rebuilds addrChooseList for an order being refilled: the user's address whose id equals
        // addressId first, then the order's first address second, so the route runs from the car's
        // address to the order's address.
        apiService.getAddrList(userId, 1, 1).enqueue(new Callback<BaseBean<AddrListBean>>() {

            @Override
            public void onResponse(@NonNull Call<BaseBean<AddrListBean>> call, @NonNull Response<BaseBean<AddrListBean>> response) {
                BaseBean<AddrListBean> result = response.body();
                if (result == null) {
                    ToastUtils.showErrorMessage(mContext);
                    return;
                }
                if (result.isSuccess()) {
                    // Clears the list before filling it, unlike getAddrList, which appends.
                    addrChooseList.clear();
                    addrList = result.getData().getRows();
                    if (addrList != null && addrList.size() > 0) {
                        //默认填充数据
                        int index = 0;
                        // The loop keeps the last match; with no match index stays 0 and the
                        // user's first address is used.
                        for (int i = 0; i < addrList.size(); i++) {
                            if (addressId.equals("" + addrList.get(i).getId())) {
                                index = i;
                            }
                        }
                        AddrListBean.RowsBean bean = addrList.get(index);
                        AddrListChooseBean addBean = new AddrListChooseBean();
                        addBean.setId(bean.getId());
                        addBean.setParkAddress(bean.getParkAddress());
                        addBean.setAddressDetail(bean.getAddressDetail());
                        addBean.setAddressLat(bean.getAddressLat());
                        addBean.setAddressLon(bean.getAddressLon());
                        addBean.setAreaName(bean.getAreaName());
                        addBean.setCityCode(bean.getCityCode());
                        addBean.setConnectPhone(bean.getConnectPhone());
                        addBean.setConnectName(bean.getConnectName());
                        addrChooseList.add(addBean);
                        //填充订单的第一个地址
                        OrdersByPayBean.RowsBean.OrderAddressListBean firstAddress = orderDetail.getOrderAddressList().get(0);
                        if (firstAddress != null) {
                            AddrListChooseBean orderAddrBean = new AddrListChooseBean();
                            orderAddrBean.setId(firstAddress.getId());
                            orderAddrBean.setParkAddress(firstAddress.getParkAddress());
                            orderAddrBean.setAddressDetail(firstAddress.getAddressDetail());
                            orderAddrBean.setAddressLat(firstAddress.getAddressLat());
                            orderAddrBean.setAddressLon(firstAddress.getAddressLon());
                            orderAddrBean.setCityCode(firstAddress.getCityCode());
                            orderAddrBean.setConnectPhone(firstAddress.getConnectPhone());
                            orderAddrBean.setConnectName(firstAddress.getConnectName());
                            addrChooseList.add(orderAddrBean);
                        }
                        // With two entries this starts a distance search, and the listener prices
                        // the route.
                        refreshAddress();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<AddrListBean>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(mContext);
            }
        });
    }

    /**
     * 查询地址列表
     */
    private void getAddrList() {
        // Loads the user's addresses and appends the first one to addrChooseList as the start, or
        // a placeholder if the user has none; the list is not cleared first.
        apiService.getAddrList(userId, 1, 1).enqueue(new Callback<BaseBean<AddrListBean>>() {

            @Override
            public void onResponse(@NonNull Call<BaseBean<AddrListBean>> call, @NonNull Response<BaseBean<AddrListBean>> response) {
                BaseBean<AddrListBean> result = response.body();
                if (result == null) {
                    ToastUtils.showErrorMessage(mContext);
                    return;
                }
                if (result.isSuccess()) {
                    addrList = result.getData().getRows();
                    if (addrList != null && addrList.size() > 0) {
                        //默认填充数据
                        AddrListBean.RowsBean bean = addrList.get(0);
                        AddrListChooseBean addBean = new AddrListChooseBean();
                        addBean.setId(bean.getId());
                        addBean.setParkAddress(bean.getParkAddress());
                        addBean.setAddressDetail(bean.getAddressDetail());
                        addBean.setAddressLat(bean.getAddressLat());
                        addBean.setAddressLon(bean.getAddressLon());
                        addBean.setAreaName(bean.getAreaName());
                        addBean.setCityCode(bean.getCityCode());
                        addBean.setConnectPhone(bean.getConnectPhone());
                        addBean.setConnectName(bean.getConnectName());
                        addrChooseList.add(addBean);
                        refreshAddress();
                    } else {

                        // The placeholder gives the address list one empty row to edit when the
                        // user has no saved address.
                        addBlankAddress();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<AddrListBean>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(mContext);
            }
        });
    }


    /**
     * 获取车辆详情
     */

    private void getCarDetailInfo(OrdersByPayBean.RowsBean orderDetail) {
        // First step of refilling an order: the stored car id (-1 if none) is used to read the
        // car's address, which onlySaveAddress then submits.
        apiService.getCarDetailInfo(AccountHelper.getCarId(mContext, -1)).enqueue(new Callback<BaseBean<CarDetailBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<CarDetailBean>> call, @NonNull Response<BaseBean<CarDetailBean>> response) {
                BaseBean<CarDetailBean> result = response.body();
                if (result == null) {
                    ToastUtils.showErrorMessage(mContext);
                    return;
                }

                if (result.isSuccess()) {
                    CarDetailBean car = result.getData();
                    //向服务器申请 地址
                    onlySaveAddress(car, orderDetail);
                } else {
                    ToastUtils.showCustomToast(mContext, result.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<CarDetailBean>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(mContext);
            }
        });
    }

    /**
     * 申请 库中地址  并返回
     */
    private void onlySaveAddress(CarDetailBean car, OrdersByPayBean.RowsBean orderDetail) {
        // Submits the car's address as an address of this user; on success it reloads the list and
        // matches the car's address id so that address becomes the start.
        apiService.onlySaveAddress(userId, car.getAddressId(), 1, car.getCityCode(), car.getAddressLon(), car.getAddressLat(), car.getParkAddress(), car.getAddressDetail(), car.getDriverPhone(), car.getRealName(), car.getCityName()).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                // The wait dialog is hidden before the body check, so it also closes when the body
                // is null.
                hideWaitDialog();
                BaseBean<String> result = response.body();
                if (result == null) {
                    return;
                }
                if (result.isSuccess()) {
                    getAddrListForOrder(orderDetail, car.getAddressId());
                } else {
                    ToastUtils.showTextToast(mContext, result.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(mContext);
            }
        });
    }


    private void addAddress() {
        //填充地址布局并添加到父布局
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_car_addr, null, false);
        ll_add_address.addView(layout);
        tv_add_addr1 = layout.findViewById(R.id.tv_add_addr1);
        tv_add_addr2 = layout.findViewById(R.id.tv_add_addr2);
        TextView tv_delete = layout.findViewById(R.id.tv_delete);
        ImageView img_line = layout.findViewById(R.id.img_line);
        if (!carType.equals("A") && !carType.equals("E")) {
            img_line.setVisibility(View.VISIBLE);
            tv_delete.setVisibility(View.VISIBLE);
        } else {
            img_line.setVisibility(View.GONE);
            tv_delete.setVisibility(View.GONE);
        }
        tv_add_addr1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(mContext, MapUserAct.class);
                //仅仅传递地址列表
                intent.putExtra("addrList", (Serializable) addrList);
                startActivity(intent);
            }
        });
        //删除当前地址
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_add_address.removeView(layout);
            }
        });
    }

    /**
     * 根据车型 配置 是否可点击 相应控件
     */
    private void settingAddressType() {
        // Types "A" and "E" use a single work address and the shift and monthly counters; types
        // "B" and "D" need a start and an end, so the add-address button is shown and the counters
        // hidden.
        if (carType.equals("A") || carType.equals("E")) {
            img_add_addr.setVisibility(View.GONE);
            ll_tb_by.setVisibility(View.VISIBLE);
            // Removes from the end down to index 1, so only the first entry remains and indexes
            // still to be removed are not shifted.
            for (int i = addrChooseList.size() - 1; i > 0; i--) {//只保留第一个地址
                addrChooseList.remove(i);
            }
            refreshAddress();
        } else if (carType.equals("B") || carType.equals("D")) {
            img_add_addr.setVisibility(View.VISIBLE);
            ll_tb_by.setVisibility(View.GONE);
            // Only one placeholder is added: a list of 1 grows to 2, while an empty list grows to
            // 1.
            if (addrChooseList == null || addrChooseList.size() < 2) {
                addBlankAddress();
            }
        }
    }

    @Override
    @OnClick({R.id.img_next, R.id.img_more, R.id.img_last, R.id.tv_price_detail, R.id.iv_back, R.id.same_top_title, R.id.same_right_icon, R.id.img_tb_jian, R.id.img_tb_jia, R.id.img_by_jia, R.id.img_by_jian, R.id.img_add_addr, R.id.tv_xiadan, R.id.tv_yuyue})
    public void onClick(View view) {
        switch (view.getId()) {
            // Each tap adds half a shift and clears the monthly count; for example three taps at
            // workPrice 800 give tbNum 1.5 and a total of 1200.
            case R.id.img_tb_jia://台班
                tvBYtishi.setVisibility(View.GONE);
                serviceType = 0;
                tbNum += 0.5f;
                byNum = 0.00f;
                tv_tb_num.setText("" + tbNum);
                tv_by_num.setText("" + byNum);
                totalPrice = workPrice * tbNum;
                tv_price.setText("共计：¥" + StringUtils.floatToString(totalPrice));
                break;
            case R.id.img_tb_jian:

                serviceType = 0;
                // The minus buttons stop at zero and return before any counter or price changes.
                if (tbNum == 0) {

                    ToastUtils.showTextToast(mContext, "台班数量不能在减了!");
                    return;
                }
                tbNum -= 0.5f;
                byNum = 0.00f;
                tv_tb_num.setText("" + tbNum);
                tv_by_num.setText("" + byNum);
                totalPrice = workPrice * tbNum;
                tv_price.setText("共计：¥" + StringUtils.floatToString(totalPrice));
                break;
            case R.id.img_by_jia:
                // The monthly hint is shown while a monthly count is set and hidden again when it
                // drops back to 0 or a shift is added.
                tvBYtishi.setVisibility(View.VISIBLE);
                serviceType = 1;
                tbNum = 0.00f;
                byNum += 1.00f;
                tv_tb_num.setText("" + tbNum);
                tv_by_num.setText("" + byNum);
                totalPrice = monthPrice * byNum;
                tv_price.setText("共计：¥" + StringUtils.floatToString(totalPrice));
                break;
            case R.id.img_by_jian:

                serviceType = 1;
                if (byNum == 0) {

                    ToastUtils.showTextToast(mContext, "包月服务不能在减了!");
                    return;
                }
                byNum -= 1.00f;
                tbNum = 0.00f;
                tv_tb_num.setText("" + tbNum);
                tv_by_num.setText("" + byNum);
                totalPrice = monthPrice * byNum;
                tv_price.setText("共计：¥" + StringUtils.floatToString(totalPrice));
                if (byNum == 0) {

                    tvBYtishi.setVisibility(View.GONE);
                }
                break;
            case R.id.img_add_addr:
                // A new destination is only allowed once the current last entry is a real address;
                // a trailing placeholder gets a toast instead.
                int position = addrChooseList.size() - 1;
                if (addrChooseList.get(position).getId() == -1) {
                    ToastUtils.showCustomToast(mContext, "请先添加地址");
                } else {
                    addBlankAddress();
                }
                break;
            // An immediate order uses the current time and skips the picker.
            case R.id.tv_xiadan://立刻
                orderType = 1;
                xdTime = DateUtils.getNowTime();
                submitUserCar();
                break;
            case R.id.tv_yuyue:
                // Scheduled orders are checked for an address and a matching area before the
                // picker opens, so these checks fail before the user picks a time.
                if (addrChooseList.size() == 0) {
                    ToastUtils.showCustomToast(mContext, "请选择作业地点");
                    return;
                }
                if (!withoutLastTwo(areaCode).equals(withoutLastTwo(addrChooseList.get(0).getCityCode()))) {
                    ToastUtils.showCustomToast(mContext, "作业地址和所选车辆区域不一致");
                    return;
                }
                orderType = 2;
                //当前时间之前的时间之前不可以被选择
                mTimerPicker.show(beginTime);
                break;
            case R.id.same_top_title:
                jumpAct(0);
                break;
            case R.id.tv_price_detail:
                jumpAct(1);
                break;
            case R.id.same_right_icon:
                jumpAct(3);
                break;
            // The popup's close button arrives here because popwindow.setOnClickListener(this)
            // routes it to this method.
            case R.id.ivCarTypeSelectClose:
                if (popwindow != null) {
                    if (popwindow.isShowing()) {
                        popwindow.dismiss();
                    }
                }
                break;
            // Moves to the next spec; with 3 specs, position 1 becomes 2, and at position 2
            // nothing happens. The price is updated directly as well as by the page listener.
            case R.id.img_next: //下一个车型规格
                if (carTypeGGList != null) {
                    if (viewPagerPos != carTypeGGList.size() - 1) {
                        if (viewPagerPos < carTypeGGList.size()) {
                            if (viewPagerPos < carTypeGGList.size() - 1) {
                                viewPagerPos += 1;
                            }
                            showOrderPrice(viewPagerPos);
                            mViewPager.setCurrentItem(viewPagerPos);
                        }
                    }
                }
                break;
            // The popup is created on first use with the free height below the type list; later
            // taps toggle it, and each open rebuilds the grid adapter from the current spec list.
            case R.id.img_more:
                if(popwindow != null) {
                    if (!popwindow.isShowing()) {
                        if (carTypeSelectAdapter != null) {
                            if (carTypeGGList != null && carTypeGGList.size() > 0) {
                                carTypeSelectAdapter = new CarTypeSelectGvAdapter(carTypeGGList, getActivity());
                                popwindow.setOnClickListener(this);
                                popwindow.setOnItemClickListener(this);
                                popwindow.setAdapter(carTypeSelectAdapter);
                            }
                        } else {
                            if (carTypeGGList != null && carTypeGGList.size() > 0) {
                                carTypeSelectAdapter = new CarTypeSelectGvAdapter(carTypeGGList, getActivity());
                                popwindow.setOnClickListener(this);
                                popwindow.setOnItemClickListener(this);
                                popwindow.setAdapter(carTypeSelectAdapter);
                            }
                        }
                        //显示规格选择弹窗
                        popwindow.showPopupWindow(recycle_view_cartype);
                    } else {
                        popwindow.dismiss();
                    }
                }else{
                    popwindow = new CarTypeSelectPopwindow(getActivity(), getPopWindowHeight());
                    if (carTypeGGList != null && carTypeGGList.size() > 0) {
                        carTypeSelectAdapter = new CarTypeSelectGvAdapter(carTypeGGList, getActivity());
                        popwindow.setOnClickListener(this);
                        popwindow.setOnItemClickListener(this);
                        popwindow.setAdapter(carTypeSelectAdapter);
                    }
                    //显示规格选择弹窗
                    popwindow.showPopupWindow(recycle_view_cartype);
                }


                break;
            // Moves to the previous spec; at position 0 nothing happens.
            case R.id.img_last:
                if (carTypeGGList != null) {
                    if (viewPagerPos != 0) {
                        if (viewPagerPos < carTypeGGList.size()) {
                            if (viewPagerPos > 0) {
                                viewPagerPos -= 1;
                            }
                            showOrderPrice(viewPagerPos);
                            mViewPager.setCurrentItem(viewPagerPos);
                        }
                    }
                }
                break;
            case R.id.iv_back:
                // Posts a FinishBus event with "cehua" and -1 to whatever subscribes to it.
                EventBus.getDefault().post(new FinishBus("cehua", -1));
                break;
        }
    }


    /**
     * Compares area codes by dropping the last two characters, so "340100" and "340104" both give
     * "3401" and count as the same area; a blank string gives "".
     */
    private String withoutLastTwo(String str) {
        if (!StringUtils.isBlank(str)) {
            return str.substring(0, str.length() - 2);
        }
        return "";
    }

    //提交 信息
    private void submitUserCar() {
        if (addrChooseList == null || addrChooseList.size() == 0) {
            ToastUtils.showCustomToast(mContext, "请选择作业地点");
            return;
        }
        // A single placeholder row counts as no address.
        if (addrChooseList.size() == 1 && addrChooseList.get(0).getId() == -1) {
            ToastUtils.showCustomToast(mContext, "请选择作业地点");
            return;
        }
        if (!withoutLastTwo(areaCode).equals(withoutLastTwo(addrChooseList.get(0).getCityCode()))) {
            ToastUtils.showCustomToast(mContext, "作业地址和所选车辆区域不一致");
            return;
        }
        if (carType.equals("A") || carType.equals("E")) {//按台班或包月计价
            if (tbNum == 0 && byNum == 0) {
                ToastUtils.showCustomToast(mContext, "请选择工时");
                return;
            }
            jumpAct(2);
        } else if (carType.equals("B") || carType.equals("D")) {//服务类型 0.台班 1.包月 2.运输
            serviceType = 2;
            // Only the second entry is checked, so a third placeholder row after two real
            // addresses still passes.
            if (addrChooseList == null || addrChooseList.size() < 2 || addrChooseList.get(1).getId() == -1) {
                ToastUtils.showCustomToast(mContext, "请最少选择两个作业地点");
                return;
            }
            jumpAct(2);
        } else {
            jumpAct(2);
        }
    }

    /**
     * Index 0 opens the city list, 1 the price detail, 2 the order submission and 3 the news list;
     * every case then starts the shared intent.
     */
    private void jumpAct(int index) {
        switch (index) {
            case 0:
                intent.setClass(mContext, CityListActivity.class);
                intent.putExtra("from", "userFrag");
                break;
            case 1:
                intent.setClass(mContext, PriceDetailAct.class);
                // The price is rounded through floatToString before it is sent; insurance,
                // surcharge and coupon are always sent as 0.
                intent.putExtra("carPrice", Float.parseFloat(StringUtils.floatToString(totalPrice)));
                intent.putExtra("bxPrice", 0);//保险费用
                intent.putExtra("fjPrice", 0);//附加费
                intent.putExtra("couponPrice", 0);//优惠价格
                break;
            case 2:
                if (!withoutLastTwo(areaCode).equals(withoutLastTwo(addrChooseList.get(0).getCityCode()))) {
                    ToastUtils.showCustomToast(mContext, "作业地址和所选车辆区域不一致");
                    return;
                }
                intent.setClass(mContext, SubmitOrderAct.class);
                intent.putExtra("carTypeId", carTypeId);
                intent.putExtra("carType", carType);
                intent.putExtra("carTypeName", carTypeName);
                intent.putExtra("carTypeGGId", carTypeGGId);
                intent.putExtra("carTypeGGName", carTypeGGName);
                intent.putExtra("time", xdTime);
                // orderNum is the shift count when it is non-zero and otherwise the monthly count,
                // the same rule showOrderPrice uses.
                float orderNum = tbNum == 0 ? byNum : tbNum;
                intent.putExtra("orderType", orderType);
                intent.putExtra("serviceType", serviceType);
                intent.putExtra("orderNum", orderNum);
                // The list is sent as Serializable, so it is serialized into the intent.
                intent.putExtra("addrChooseList", (Serializable) addrChooseList);
                intent.putExtra("totalPrice", Float.parseFloat(StringUtils.floatToString(totalPrice)));
                intent.putExtra("totalDistance", Float.parseFloat(StringUtils.floatToString(totalDistance)));
                break;
            case 3:
                intent.setClass(mContext, NewsListAct.class);
                intent.putExtra("areaCode", areaCode);//城市编码
                break;
        }
        startActivity(intent);
    }

    //刷新地址
    private void refreshAddress() {
        addAddrUserAda.clear();
        addAddrUserAda.addAll(addrChooseList);
        addAddrUserAda.notifyDataSetChanged();
        // Resetting first stops an old distance being used while the new search is pending or when
        // no search starts.
        totalDistance = 0f;
        if (addrChooseList != null && addrChooseList.size() > 1) {
            List<LatLonPoint> latLonPoints = new ArrayList<>();
            // The first entry is always taken as the start, whatever its coordinates.
            LatLonPoint latLonPoint = new LatLonPoint(addrChooseList.get(0).getAddressLat(), addrChooseList.get(0).getAddressLon());
            latLonPoints.add(latLonPoint);
            //默认选中起点
            for (int i = 1; i < addrChooseList.size(); i++) {
                // Later entries whose latitude or longitude is 0 are left out of the route.
                if ((addrChooseList.get(i).getAddressLat() != 0 && addrChooseList.get(i).getAddressLon() != 0)) {
                    latLonPoints.add(new LatLonPoint(addrChooseList.get(i).getAddressLat(), addrChooseList.get(i).getAddressLon()));
                }
            }
            if (latLonPoints.size() < 2) {
                return;
            }
            // The last point becomes the destination and the rest stay origins; for start A with B
            // and C, the search measures A to C plus B to C.
            LatLonPoint lastLatLonPoint = latLonPoints.get(latLonPoints.size() - 1);
            latLonPoints.remove(latLonPoints.size() - 1);
            distanceQuery.setOrigins(latLonPoints);
            distanceQuery.setDestination(lastLatLonPoint);
            distanceQuery.setType(1);//1是驾车2是货车，3是步行，不传默认是1
            distanceSearch.calculateRouteDistanceAsyn(distanceQuery);
        }
    }


    //填充一个空白地址
    private void addBlankAddress() {
        AddrListChooseBean addBean = new AddrListChooseBean();
        addBean.setId(-1);
        addBean.setParkAddress("");
        addBean.setAddressDetail("");
        addBean.setCityCode("340100");
        addrChooseList.add(addBean);
        refreshAddress();
    }

    /**
     * 地址适配器回调
     */
    @Override
    public void deleteAddress(int position) {
        addrChooseList.remove(position);
        refreshAddress();
    }

    @Override
    public void editAddress(int position) {
        selectedAddrIndex = position;
        intent.setClass(mContext, MapUserAct.class);
        //传递带有经纬度的地址
        intent.putExtra("addrChooseList", addrChooseList.get(position));
        startActivity(intent);
    }




    //用户选择城市后刷新车型
    @Subscribe
    public void finishAct(IntentDataBus eventObj) {
        if (eventObj.getValue().equals("chooseCityByUser")) {
            cityName = eventObj.getStatus();
            //获取区域编码
            areaCode = eventObj.getName();
            sameTopTitle.setText(cityName);
            tbNum = 0.00f;
            byNum = 0.00f;
            tv_tb_num.setText("" + tbNum);
            tv_by_num.setText("" + byNum);
            getCarTypeByCus();
            AccountHelper.saveAreaCode(mContext, areaCode);
        }
    }

    @Subscribe
    public void getWaJueJiInfoAct(OrderQInfoBus orderQInfoBus) {
        if (orderQInfoBus.getOrderDetail() != null) {
            viewPagerPos = 0;
            if (popwindow != null && popwindow.isShowing()) {
                popwindow.dismiss();
            }
            carTypeId = carTypeAda.getItem(2).getId();
            carType = carTypeAda.getItem(2).getTypeIdent();
            carTypeName = carTypeAda.getItem(2).getTypeName();
            getCarStandByTypeCity();
            for (int i = 0; i < carTypeAda.getItemCount(); i++) {
                if (carTypeAda.getItem(i).isChoose()) {
                    carTypeAda.getItem(i).setChoose(false);
                }
            }
            // The loop above cleared every flag, so this toggle always marks position 2 as chosen.
            carTypeAda.getItem(2).setChoose(!carTypeAda.getItem(2).isChoose());
            carTypeAda.notifyDataSetChanged();
            mViewPager.setCurrentItem(viewPagerPos);
            //查询车辆详情
            getCarDetailInfo(orderQInfoBus.getOrderDetail());
        }

    }

    //替换编辑后的地址
    @Subscribe
    public void getDataAddrAct(AddAddressBus eventObj) {
        // The replacement keeps the row's position in the route, and refreshAddress then
        // recomputes the distance.
        AddrListChooseBean addrBean = eventObj.getAddrListChooseBean();
        // selectedAddrIndex comes from the most recent editAddress call. It must still be a valid
        // index into addrChooseList when the edited address arrives.
        StringUtils.replaceAll(addrChooseList, addrChooseList.get(selectedAddrIndex), addrBean);
        refreshAddress();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(int position, long id) { //菜单项目点击
        if (popwindow != null && popwindow.isShowing()) {
            popwindow.dismiss();
        }
        viewPagerPos=position;
        mViewPager.setCurrentItem(viewPagerPos);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (popwindow != null && popwindow.isShowing()) {
            popwindow.dismiss();
        }
        viewPagerPos=position;
        mViewPager.setCurrentItem(viewPagerPos);
    }
    /**
     * 获取 弹框能显示的最大高度（屏幕的 px 高度 - 车型列表的px高度）
     */
    public int getPopWindowHeight() {
        return (int) (DensityUtils.getHeightInPx(mContext) - recycle_view_cartype.getHeight());
    }

}
