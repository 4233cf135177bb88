/*
 * Shows the driver's cars in a paged, swipeable list and a scrolling notice for the driver's area.
 * Pull-to-refresh and onResume reload from page 1, and load-more asks for the next page, all
 * through getCarList; the page counter moves only when the server answers with success. Item taps,
 * swipe-delete and the edit toggle set shared state (carId, carRenZhengStatus, isEdit), which
 * jumpAct saves through AccountHelper before it opens the next screen. A one-shot location fix
 * gives the area code that getHomeNews sends to fetch the notice text.
 */
package com.renvotor.armourgangdriver.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.account.AccountHelper;
import com.renvotor.armourgangdriver.activity.AddEditCar1Act;
import com.renvotor.armourgangdriver.activity.MainCarADAct;
import com.renvotor.armourgangdriver.activity.MainDriverAct;
import com.renvotor.armourgangdriver.adapter.MainCarAdapter;
import com.renvotor.armourgangdriver.api.APIClient;
import com.renvotor.armourgangdriver.api.APIService;
import com.renvotor.armourgangdriver.base.BaseBean;
import com.renvotor.armourgangdriver.base.BaseFragment;
import com.renvotor.armourgangdriver.bean.CarListBean;
import com.renvotor.armourgangdriver.utils.StringUtils;
import com.renvotor.armourgangdriver.utils.ToastUtils;
import com.renvotor.armourgangdriver.view.dialog.TwoBtnDialog;
import com.renvotor.armourgangdriver.view.eventbus.FinishBus;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the click, adapter-callback and location-listener interfaces, so the adapter and the
 * location client call back into this fragment directly.
 */
public class MainCarFrag extends BaseFragment implements
        View.OnClickListener, MainCarAdapter.RenLingOnClick, AMapLocationListener {

    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.same_right_title)
    TextView sameRightTitle;
    @BindView(R.id.iv_back)
    ImageView imgBack;
    @BindView(R.id.same_right_icon)
    ImageView sameRightIcon;
    @BindView(R.id.imgAD)
    ImageView imgAD;
    @BindView(R.id.refresh_recycler)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycle_view_car)
    SwipeMenuRecyclerView swipeRecyclerView;
    private MainCarAdapter mainCarAdapter;

    @BindView(R.id.marqueeView)
    TextView marqueeView;
    @BindView(R.id.llUserFragmentMessage)
    LinearLayout llUserFragmentMessage;

    private Context mContext;
    /**
     * The last page loaded with success; getCarList sets it only when a response succeeds.
     */
    private int page = 1;
    private int driverId;
    private List<CarListBean.RowsBean> carList;
    /**
     * Picks which animation loadMoreRefreshFinish ends: load-more sets it to true and refreshData
     * sets it to false.
     */
    private boolean isLoadMore;
    /**
     * Set by item taps and swipe-delete; -1 means no car, and jumpAct(0) resets it to that before
     * saving it.
     */
    private int carId = -1;// 车id
    /**
     * Toggled by the right title; in edit mode a tap opens the car editor instead of the
     * order-taking screen.
     */
    private boolean isEdit;//是否编辑、删除、
    private int loginPwd;
    private int payPwd;
    /**
     * Status 2 blocks editing and deletion, and only status 3 lets a tap open order-taking.
     */
    private int carRenZhengStatus;//车辆认证状态
    private String realName;
    private String realIDCard;
    private TwoBtnDialog twoBtnDialog;
    private APIService apiService;
    /**
     * Set in onLocationChanged and then read back from AccountHelper before the notice request
     * uses it.
     */
    private String areaCode;//区域code
    private String cityName;

    /**
     * Kept from ButterKnife.bind and released in onDestroyView; after that the bound views are
     * null, which the list and notice callbacks check.
     */
    Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated views and @OnClick handlers to the inflated view before it is
        // returned.
        unbinder = ButterKnife.bind(this, view);
        mContext = getContext();
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_main_car;
    }

    /**
     * Sets up the title bar, the API service, the driver id, refresh handling, the list and the
     * delete dialog, then starts a single location request.
     */
    @Override
    protected void initData() {
        sameTopTitle.setText("车辆管理");
        sameRightTitle.setVisibility(View.VISIBLE);
        sameRightTitle.setText("修改资料");
        imgBack.setImageResource(R.mipmap.main_tx);

        apiService = APIClient.getInstance().getAPIService();

        // -1 is the fallback when no driver id is stored.
        driverId = AccountHelper.getDriverId(mContext, -1);

        mRefreshLayout.setPrimaryColorsId(R.color.orangef1);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The next page is asked for; page advances only when it has come.
                isLoadMore = true;
                getCarList(page + 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh resets to page 1 and clears the adapter, unlike load-more, which
                // appends.
                refreshData();
            }
        });

        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Each car gets a 20 px gap; see SpacesItemDecoration for how the gaps combine.
        swipeRecyclerView.addItemDecoration(new SpacesItemDecoration(20));
        mainCarAdapter = new MainCarAdapter(mContext, false, this);

        initSwipeRecyclerView();

        twoBtnDialog = new TwoBtnDialog(mContext);
        // Together with the show listener below, this dims the host window to alpha 0.5 while the
        // dialog is open and restores it to 1 on dismiss.
        twoBtnDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        twoBtnDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 0.5f;
                getActivity().getWindow().setAttributes(lp);
            }
        });

        goLocation();
    }

    //开启定位
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Configures a right-side delete menu for every row, the delete and tap handlers, and finally
     * attaches the adapter.
     */
    private void initSwipeRecyclerView() {
        //创建菜单
        swipeRecyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {

                // MATCH_PARENT makes the delete button span the item's height. The width is 222 px.
                SwipeMenuItem mDeleteItem = new SwipeMenuItem(mContext)
                        .setBackground(R.drawable.shape_round_red2)
                        .setTextColorResource(R.color.white)
                        .setImage(R.mipmap.cehua_del)
                        .setText("删除")
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(222);

                // One delete item on the right side of each row; nothing goes on the left.
                rightMenu.addMenuItem(mDeleteItem);
            }
        });

        //创建点击事件
        swipeRecyclerView.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // The menu closes first, so it does not stay open behind a toast or the dialog.
                menuBridge.closeMenu();

                int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。

                // Status and id go into fields that are shared with the dialog callback and
                // jumpAct.
                carRenZhengStatus = mainCarAdapter.getItem(adapterPosition).getExamineState();
                carId = mainCarAdapter.getItem(adapterPosition).getId();

                // A car in status 2 only gets a toast. Any other status must be confirmed in the
                // dialog before the delete request is sent.
                if (carRenZhengStatus == 2) {//审核中的
                    ToastUtils.showTextToast(mContext, "当前车辆正在审核中，暂时无法删除");
                } else {
                    twoBtnDialog.setTip("您确定删除当前车辆吗？");
                    twoBtnDialog.setLeftBtnTxt("取消");
                    twoBtnDialog.setRightBtnTxt("确定");
                    twoBtnDialog.show();
                    // The callback is replaced on each swipe-delete, so confirming deletes the car
                    // from the latest tap; it captures that row's adapter position.
                    twoBtnDialog.setCallback(new TwoBtnDialog.OrderCallback() {
                        @Override
                        public void onSure() {
                            deleteCar(carId, adapterPosition);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
            }
        });

        //单击事件
        swipeRecyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {

                //判断是是否打开了GPS
                if (! isLocationEnabled(mContext)) {
                    //没有打开则弹出对话框
                    showGPSDialog();
                    return;
                }

                carRenZhengStatus = mainCarAdapter.getItem(position).getExamineState();
                carId = mainCarAdapter.getItem(position).getId();

                // For example, in edit mode with status 1 the editor opens through jumpAct(2).
                // Outside edit mode, status 3 opens order-taking through jumpAct(1), and status 2
                // only shows a toast.
                if (isEdit) {//编辑
                    if (carRenZhengStatus == 2) {
                        ToastUtils.showTextToast(mContext, "当前车辆正在审核中...");
                    } else {
                        jumpAct(2);
                    }
                } else {

                    if (carRenZhengStatus == 3) {
                        jumpAct(1);
                    } else {
                        ToastUtils.showTextToast(mContext, "此车辆暂时无法接单,请等待审核通过");
                    }
                }

            }
        });

        swipeRecyclerView.setAdapter(mainCarAdapter);
    }

    /**
     * Error code 0 means the fix succeeded. A null result or any other code falls back to a fixed
     * city name and area code, so a notice request is still made.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            cityName = aMapLocation.getCity();
            areaCode = aMapLocation.getAdCode();
        } else {
            cityName = "合肥市";
            areaCode = "340100";
        }
        // The code is saved and then read back, so the request uses exactly the stored value.
        AccountHelper.saveAreaCode(mContext, areaCode);
        areaCode = AccountHelper.getAreaCode(mContext, "");
        getHomeNews();
    }

    /**
     * Creates a high-accuracy client set to return one location and stop; the result arrives later
     * in onLocationChanged.
     */
    private void goLocation() {
        //初始化定位
        mLocationClient = new AMapLocationClient(mContext);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mLocationClient.setLocationListener(this);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //单位是毫秒
        mLocationOption.setInterval(-1000);
        //只定位一次后停止
        mLocationOption.setOnceLocation(true);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // Asynchronous; with once-location on, onLocationChanged is called for one fix.
        mLocationClient.startLocation();
    }

    /**
     * Asks for the notice text for this driver and area code, and shows it in the marquee or shows
     * a placeholder.
     */
    private void getHomeNews() {
        apiService.getHomeNews(driverId, areaCode, 1).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                // A screen left while the request was pending has no views to fill.
                if (marqueeView == null) return;
                BaseBean<String> bean = response.body();
                if (bean == null) {
                    hideWaitDialog();
                    ToastUtils.showErrorMessage(mContext);
                    return;
                }
                String message = bean.getMessage();
                // Non-blank text is shown and the view is selected, since a TextView's marquee
                // only scrolls while it is selected; blank text shows a fixed placeholder.
                if (bean.isSuccess()) {
                    String data = bean.getData();
                    if (!StringUtils.isBlank(data)) {
                        marqueeView.setText(data);
                        marqueeView.setSelected(true);
                    } else {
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
     * Reloads from page 1 on every resume, so returning from the add or edit screens shows current
     * data.
     */
    @Override
    public void onResume() {
        super.onResume();

        refreshData();

        AccountHelper.saveLoginType(mContext, 2);
    }

    /**
     * Clears the adapter before the request, so the list stays empty until the first page arrives.
     */
    private void refreshData() {
        page = 1;
        isLoadMore = false;
        mainCarAdapter.clear();
        getCarList(page);
    }

    /**
     * The parameter shadows the field; the field is updated only in a successful response.
     */
    private void getCarList(int page) {
        apiService.getCarList(driverId, page).enqueue(new Callback<BaseBean<CarListBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<CarListBean>> call, @NonNull Response<BaseBean<CarListBean>> response) {
                // A screen left while the request was pending has no views to fill.
                if (mRefreshLayout == null) return;
                // The first page's list stays hidden unless a response carries rows. A failed call
                // or an empty first page leaves it hidden; a later page keeps the loaded cars.
                if (page == 1) mRefreshLayout.setVisibility(View.GONE);
                BaseBean<CarListBean> bean = response.body();
                if (bean == null) {
                    ToastUtils.showErrorMessage(mContext);
                    loadMoreRefreshFinish();
                    return;
                }
                // An unsuccessful body changes nothing except ending the refresh animation below.
                if (bean.isSuccess()) {
                    if (carList != null) {
                        carList.clear();
                    }
                    CarListBean carListBean = bean.getData();
                    carList = carListBean.getRows();
                    // For example, if load-more for page 3 fails, page stays 2 and the next
                    // load-more asks for page 3 again.
                    MainCarFrag.this.page = page;

                    // Rows are appended on any page after the first, and on page 1 only when it
                    // has rows. For example, a first page with 0 rows keeps the list hidden and
                    // the adapter empty.
                    if (page != 1 || carList != null && carList.size() != 0) {
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        mainCarAdapter.addAll(carList);
                    }

                    // The edit toggle is shown only while at least one car is loaded.
                    if (mainCarAdapter.getItemCount() > 0) {
                        sameRightTitle.setVisibility(View.VISIBLE);
                    } else {
                        sameRightTitle.setVisibility(View.GONE);
                    }

                }

                // The animation ends in every path: on a null body, after success or non-success,
                // and in onFailure.
                loadMoreRefreshFinish();
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<CarListBean>> call, @NonNull Throwable t) {
                if (mRefreshLayout == null) return;
                ToastUtils.showErrorMessage(mContext);
                loadMoreRefreshFinish();
            }
        });
    }

    /**
     * Takes the row object now, while the position still points at the car the user confirmed.
     */
    private void deleteCar(int carId, int position) {
        final CarListBean.RowsBean car = mainCarAdapter.getItem(position);
        apiService.deleteCar(carId).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                BaseBean<String> bean = response.body();
                if (bean == null) {
                    ToastUtils.showErrorMessage(mContext);
                    return;
                }
                if (bean.isSuccess()) {
                    // The car taken at menu-tap time is removed, wherever a refresh has moved it.
                    mainCarAdapter.removeItem(car);
                    // Redraws the whole list, so rows after the removed one show their new
                    // positions.
                    mainCarAdapter.notifyDataSetChanged();
                    ToastUtils.showTextToast(mContext, "删除成功");
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(mContext);
            }
        });
    }

    /**
     * onLineDown is the car's current isOnline value, and the same request is sent either way. On
     * success the flag is flipped locally: 0 becomes 1 and 1 becomes 0.
     */
    private void carUpDown(int position, int onLineDown) {
        apiService.carUpDown(mainCarAdapter.getItem(position).getId()).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                BaseBean<String> bean = response.body();
                if (bean == null) {
                    ToastUtils.showErrorMessage(mContext);
                    return;
                }
                if (bean.isSuccess()) {
                    if (onLineDown == 0) {//上线
                        mainCarAdapter.getItem(position).setIsOnline(1);
                    } else if (onLineDown == 1) {//下线
                        mainCarAdapter.getItem(position).setIsOnline(0);
                    }
                    // Passes the view id as a payload, so the adapter can rebind only part of the
                    // row.
                    mainCarAdapter.notifyItemChanged(position, R.id.img_sxx);
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(mContext);
            }
        });
    }

    /**
     * Ends whichever animation the current request started, based on isLoadMore.
     */
    private void loadMoreRefreshFinish() {
        if (isLoadMore) mRefreshLayout.finishLoadmore();
        else mRefreshLayout.finishRefresh();
    }

    /**
     * ButterKnife routes clicks on these four ids here.
     */
    @OnClick({R.id.iv_back, R.id.same_right_title, R.id.tv_add_car, R.id.imgAD})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://drawerlaout
                // Posts a FinishBus event on the default EventBus instead of acting here.
                EventBus.getDefault().post(new FinishBus("cehua", -1));
                break;
            case R.id.same_right_title://文字
                // Toggles edit mode and its label; the toast appears only when edit mode is turned
                // on.
                if (isEdit) {//正在编辑、切换成非编辑
                    sameRightTitle.setText("修改资料");
                    isEdit = false;
                } else {//编辑状态
                    ToastUtils.showTextToast(mContext, "车辆可编辑以及侧滑删除");
                    sameRightTitle.setText("取消修改");
                    isEdit = true;
                }
                break;

            case R.id.tv_add_car://添加车辆
                jumpAct(0);
                break;
            case R.id.imgAD://广告
                jumpAct(3);
                break;
        }
    }


    /**
     * Type 0 adds a car, 1 opens order-taking, 2 edits a car and 3 opens the ad screen. carId is
     * saved for every type, so it is -1 when adding and the tapped car's id for order-taking or
     * editing.
     */
    private void jumpAct(int type) {
        Intent intent = new Intent();
        switch (type) {
            case 0://添加车辆
                carId = -1;
                intent.setClass(mContext, AddEditCar1Act.class);
                intent.putExtra("type", "addcar");
                break;
            case 1://接单
                intent.setClass(mContext, MainDriverAct.class);
                break;
            case 2://编辑车辆
                intent.setClass(mContext, AddEditCar1Act.class);
                intent.putExtra("type", "editCar");
                break;
            case 3://广告
                intent.setClass(mContext, MainCarADAct.class);
                break;
        }
        AccountHelper.saveCarId(mContext, carId);
        startActivity(intent);
    }


    @Override
    public void gotoRenLing(int position) {
    }

    /**
     * Forwards the row's current online flag, which carUpDown uses to decide the new value.
     */
    @Override
    public void carOnlineDown(int position) {//车辆上下线
        carUpDown(position, mainCarAdapter.getItem(position).getIsOnline());
    }

    /**
     * With space 20, every item gets 20 px on the left, right and bottom, and only the first item
     * also gets 20 px on top. The gap between two items is therefore 20 px, not 40.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            //设置偏移量
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            //第一项加顶部偏移
            if (parent.getChildPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }

    /**
     * Destroys the location client and then unbinds the views; any response that arrives later
     * finds null views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mLocationClient != null) mLocationClient.onDestroy();
        unbinder.unbind();
    }
}
