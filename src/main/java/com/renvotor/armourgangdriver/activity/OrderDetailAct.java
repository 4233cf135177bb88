/*
 * Shows one order's details and the buttons that fit its current state, for either a driver order
 * (orderType 0) or a customer order (orderType 1). After the views are bound, initView reads the
 * order id, type and status from the launching intent, and initData then fetches the order through
 * one of two endpoints. The shared response handling fills the labels, the address list, the scene
 * photos and the price fields, then calls getOrderStatus to switch views and button texts by the
 * server's state. Clicks on the bottom buttons run bottomBtnClick, which starts cancel, pay or
 * rating flows. Those flows, payment results and a "finish" EventBus message all reload the order
 * through getOrderDetailByUser.
 */
package com.renvotor.armourgangdriver.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.account.AccountHelper;
import com.renvotor.armourgangdriver.adapter.GridViewAddImges4Adpter;
import com.renvotor.armourgangdriver.adapter.OrderDetailAddrAda;
import com.renvotor.armourgangdriver.api.APIClient;
import com.renvotor.armourgangdriver.api.APIService;
import com.renvotor.armourgangdriver.base.BaseActivity;
import com.renvotor.armourgangdriver.base.BaseBean;
import com.renvotor.armourgangdriver.bean.OrderDeatilUserBean;
import com.renvotor.armourgangdriver.utils.StringUtils;
import com.renvotor.armourgangdriver.utils.ToastUtils;
import com.renvotor.armourgangdriver.view.GratuityPopwindow;
import com.renvotor.armourgangdriver.view.MyGridView;
import com.renvotor.armourgangdriver.view.dialog.EvaluateDialog;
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
 * 订单状态详情页
 */

public class OrderDetailAct extends BaseActivity implements View.OnClickListener, TwoBtnDialog.OrderCallback {


    /**
     * One Intent instance is reused for every launch from onClick and bottomBtnClick: setClass
     * retargets it and putExtra overwrites keys of the same name, so extras from earlier clicks
     * stay on it.
     */
    private Intent intent = new Intent();

    /**
     * Request codes for startActivityForResult; onActivityResult matches them to reload the order
     * after a cancellation (200) or a tip payment (202).
     */
    private static final int CANCELORDER = 200;
    private static final int PAYXFCODE = 202;
    @BindView(R.id.same_top_title)
    TextView sameTopTitle; // 当前订单状态
    @BindView(R.id.same_right_title)
    TextView rightTitle; // 查看评价
    @BindView(R.id.img_top_title)
    ImageView imgTopTitle;
    @BindView(R.id.tvWorkLongTime)
    TextView tvWorkLongTime; // 作业时长
    @BindView(R.id.tvUserName)
    TextView tvUserName; // 发起人姓名
    @BindView(R.id.tvWorkTime)
    TextView tvWorkTime; // 作业时间
    @BindView(R.id.tvDriverName)
    TextView tvDriverName; // 联系人姓名
    @BindView(R.id.tvDriverPhone)
    TextView tvDriverPhone; // 联系人电话
    @BindView(R.id.tvDriver)
    TextView tvDriver; // 对应车手的姓名
    @BindView(R.id.tvCarType)
    TextView tvCarType;// 设备类型
    @BindView(R.id.tvOrderNO)
    TextView tvOrderNO; // 订单号
    @BindView(R.id.tvLeft)
    TextView tvLeft; // 左按钮
    @BindView(R.id.tvRight)
    TextView tvRight; // 右按钮
    @BindView(R.id.recycle_view_addr)
    RecyclerView recycle_view_addr;
    @BindView(R.id.tvPriceDetail)
    TextView tvPriceDetail; // 实际支付价格查看详情
    @BindView(R.id.tvOrderPrice)
    TextView tvOrderPrice;  // 实际支付金额
    @BindView(R.id.ivDriverHeader)
    ImageView ivDriverHeader;
    @BindView(R.id.viewTop)
    View viewTop;
    @BindView(R.id.ll_order_btn)
    LinearLayout ll_order_btn; // 底部按钮
    @BindView(R.id.same_right_icon)
    ImageView sameRightIcon;

    // 车手订单完工相关
    @BindView(R.id.llBeizhu)
    LinearLayout llBeizhu;
    @BindView(R.id.tvOrderCompleteBeiZhu)
    TextView tvOrderCompleteBeiZhu;
    @BindView(R.id.llCompleteXC)
    LinearLayout llCompleteXC;
    @BindView(R.id.img_wait)
    ImageView img_wait;
    @BindView(R.id.tv_arrive)
    TextView tv_arrive;
    @BindView(R.id.tvUserPhone)
    TextView tvUserPhone;
    @BindView(R.id.llDriverInfo)
    LinearLayout llDriverInfo;
    @BindView(R.id.gridView_pic)
    MyGridView gridViewPic;
    @BindView(R.id.tvWaitSureByUser)
    TextView tvWaitSureByUser;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Created anew on each tip click, read when the tip-payment button is pressed, and dismissed
     * in onActivityResult after a successful tip payment.
     */
    private GratuityPopwindow popwindow;
    private EvaluateDialog evaluateDialog;// 评论dialog
    private TwoBtnDialog twoBtnDialog; // 是否启动联系人拨打电话
    private APIService apiService;
    private OrderDetailAddrAda orderAddrAda;
    /**
     * Filled on each successful load and forwarded to PriceDetailAct and PayAct; before the first
     * load they are 0.
     */
    private float orderPrice, xiaofeiPrice, bxPrice, couponPrice;
    /**
     * orderStatus starts as the intent value (default -1) and is replaced by the server's order
     * state on each load, so bottomBtnClick and finishAct act on the latest loaded state.
     */
    private int orderId, orderStatus, loginType, orderType, serviceAttitude, arrivalTime, workQuality;
    /**
     * driverPhone is the number handed to the dialer in onSure; which field fills it depends on
     * whether the customer or the driver endpoint loaded the order.
     */
    private String areaCode, driverPhone, proposeContent;
    @BindView(R.id.tv_xiaofei)
    TextView tv_xiaofei; // 小费


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy so finishAct receives FinishBus events
        // only while this screen exists.
        EventBus.getDefault().register(this);
        setStateBarColor();
    }

    @Override
    protected void initView() {
        super.initView();
        apiService = APIClient.getInstance().getAPIService();
        // A missing extra gives -1; orderType -1 falls into the customer branch of
        // getOrderDetailByUser.
        orderId = getIntent().getIntExtra("orderId", -1);
        orderStatus = getIntent().getIntExtra("orderStatus", -1);
        orderType = getIntent().getIntExtra("orderType", -1);
        // The stored area code is sent with each detail request; an empty default is passed
        // through unchanged.
        areaCode = AccountHelper.getAreaCode(this, "");
        loginType = AccountHelper.getLoginType(OrderDetailAct.this, -1);
        rightTitle.setText("查看评价");

        // The "view rating" title is shown only when the launching intent says state 7 and the
        // order is not a driver order; it is set only here and is not updated after later reloads.
        if (orderStatus == 7) {
            //已评论
            if (orderType == 0) {
                //车手订单
                rightTitle.setVisibility(View.GONE);
            } else {
                rightTitle.setVisibility(View.VISIBLE);
            }
        } else {
            rightTitle.setVisibility(View.GONE);
        }

        // 评论dialog
        evaluateDialog = new EvaluateDialog(OrderDetailAct.this);
        // Dims the activity window to half opacity while the rating dialog is visible; the dismiss
        // listener below restores full opacity.
        evaluateDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.5f;
                getWindow().setAttributes(lp);
            }
        });
        evaluateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // 拨打电话
        twoBtnDialog = new TwoBtnDialog(mContext);
        // Routes the dialog's confirm and cancel buttons to onSure and onCancel of this activity.
        twoBtnDialog.setCallback(this);
        twoBtnDialog.setTip("是否启动您的拨打电话界面");

        // Same dim-and-restore pair as for the rating dialog, applied to the call confirmation
        // dialog.
        twoBtnDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        twoBtnDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.5f;
                getWindow().setAttributes(lp);
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // The address adapter is created once; each load clears it and adds the new list, so
        // reloads replace rather than append.
        orderAddrAda = new OrderDetailAddrAda(mContext);
        recycle_view_addr.setLayoutManager(new LinearLayoutManager(mContext));
        recycle_view_addr.setAdapter(orderAddrAda);
        // Nested scrolling is turned off so the address list scrolls with its parent instead of on
        // its own.
        recycle_view_addr.setNestedScrollingEnabled(false);
        getOrderDetailByUser();
    }

    /**
     * orderType 0 loads through the driver endpoint and any other value through the customer
     * endpoint; every later refresh comes back through this method.
     */
    private void getOrderDetailByUser() {
        if (orderType == 0) {
            getBusOrderDetails(); //车手订单
        } else {
            getCusOrderDetails();
        }
    }

    /**
     * 用户订单详情
     */
    private void getCusOrderDetails() {
        // Each path of the callback hides this dialog: the null-body branch, the success or error
        // branch, and onFailure.
        showWaitDialog("努力加载中...");
        // 传入orderId，areaCode，获取不同状态下的订单详情
        apiService.getOrderDetailByUser(orderId, areaCode).enqueue(new Callback<BaseBean<OrderDeatilUserBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<OrderDeatilUserBean>> call, @NonNull Response<BaseBean<OrderDeatilUserBean>> response) {
                BaseBean<OrderDeatilUserBean> body = response.body();
                // A null body (for example an HTTP error status) is treated like a network
                // failure: generic error toast and no view changes.
                if (body == null) {
                    hideWaitDialog();
                    ToastUtils.showErrorMessage(OrderDetailAct.this);
                    return;
                }
                if (body.isSuccess()) {
                    OrderDeatilUserBean data = body.getData();
                    // Assumes that a successful body carries data and an order detail.
                    OrderDeatilUserBean.OrderDetailBean orderDetail = data.getOrderDetail();
                    List<OrderDeatilUserBean.OrderDetailBean.OrderAddressListBean> orderAddressList = orderDetail.getOrderAddressList();

                    // 车手备注
                    if(!TextUtils.isEmpty(orderDetail.getOrderRemark())){
                        llBeizhu.setVisibility(View.VISIBLE);
                        tvOrderCompleteBeiZhu.setText(orderDetail.getOrderRemark());
                    }else {
                        llBeizhu.setVisibility(View.GONE);
                    }
                    // 现场图片
                    if(!TextUtils.isEmpty(orderDetail.getSceneImg())){
                        llCompleteXC.setVisibility(View.VISIBLE);
                        List<String> images = new ArrayList<>();
                        // The scene images arrive as one comma-separated string; "a.jpg,b.jpg"
                        // becomes two entries and a grid of two pictures.
                        String[] imgs = orderDetail.getSceneImg().split(",");
                        for(int i=0;i<imgs.length;i++){
                            images.add(imgs[i]);
                        }
                        sceneImgs(images);
                    }else {
                        llCompleteXC.setVisibility(View.GONE);
                    }

                    // These ratings are kept in fields so the rating dialog can be filled with
                    // them when the "view rating" title is clicked.
                    serviceAttitude = orderDetail.getServiceAttitude();
                    arrivalTime = orderDetail.getArrivalTime();
                    workQuality = orderDetail.getWorkQuality();
                    proposeContent = orderDetail.getProposeContent();
                    OrderDeatilUserBean.DriverBean driverBean = data.getDriver();
                    tvUserName.setVisibility(View.GONE);
                    llDriverInfo.setVisibility(View.VISIBLE);
                    // Overwrites the state taken from the intent; getOrderStatus and
                    // bottomBtnClick switch on this value.
                    orderStatus = orderDetail.getOrderState(); // 订单状态 1：待支付 2:待接单 3.已接单 4:作业中 5:待确认 6:已完成7:已评论 8:已取消
                    orderAddrAda.clear();
                    orderAddrAda.addAll(orderAddressList);

                    // Picks the unit by service type: type 0 with orderNum 2 shows "作业时长：2台班",
                    // type 2 shows the distance in KM, and any other type leaves the text as it
                    // was.
                    int serviceType = orderDetail.getServiceType();
                    if (serviceType == 0) {
                        tvWorkLongTime.setText("作业时长：" + orderDetail.getOrderNum() + "台班");
                    } else if (serviceType == 1) {
                        tvWorkLongTime.setText("作业时长：" + orderDetail.getOrderNum() + "月");
                    } else if (serviceType == 2) {
                        tvWorkLongTime.setText("作业距离：" + orderDetail.getOrderDistance() + "KM");
                    }

                    if (data.getPromoter() != null) {
                        tvUserName.setText("发起人：" + data.getPromoter().getRealName());
                    }
                    tvWorkTime.setText("作业时间：" + orderDetail.getWorkTime());
                    // For orderType 1 with a non-blank receipt time, the work-time label is
                    // replaced by the time the order was taken.
                    if (orderDetail.getOrderType() == 1 && !StringUtils.isBlank(orderDetail.getReceptTime())) {
                        tvWorkTime.setText("接单时间：" + orderDetail.getReceptTime());
                    }
                    // When no driver is returned, driverPhone and the driver name keep their
                    // previous values.
                    if (driverBean != null) {
                        driverPhone = driverBean.getBusPhone(); // 拨打电话所用号码
                        tvDriverName.setText(driverBean.getRealName());
                    }
                    // Needs at least one address; the first address's contact phone is shown as
                    // the contact number.
                    tvUserPhone.setText("联系方式：" + orderDetail.getOrderAddressList().get(0).getConnectPhone());
                    tvCarType.setText("设备类型：" + orderDetail.getTypeName());
                    tvOrderNO.setText("订单号：" + orderDetail.getOrderNo());

                    // A driver order uses the driver price string when it is present; for example
                    // "120.5" parses to 120.5f. Otherwise, and for every customer order, the
                    // customer price is used. A non-numeric string would make parseFloat throw.
                    if (orderType == 0) { // 车手订单金额
                        if (!TextUtils.isEmpty(orderDetail.getBusOrderPrice())) {
                            orderPrice = Float.parseFloat(orderDetail.getBusOrderPrice());
                        } else {
                            orderPrice = orderDetail.getCusOrderPrice();
                        }
                    } else {
                        orderPrice = orderDetail.getCusOrderPrice(); // 用户订单金额
                    }

                    xiaofeiPrice = orderDetail.getMiniFee(); // 小费
                    bxPrice = orderDetail.getInsuranceFee(); // 保险费
                    couponPrice = orderDetail.getCouponAmount(); // 优惠券

                    // Float concatenation prints at least one decimal, so a price of 100 shows as
                    // "¥ 100.0".
                    tvOrderPrice.setText("¥ " + orderPrice);

                    String payTime = orderDetail.getPayTime(); // 支付时间，判断是否支付
                    String typeIdent = orderDetail.getTypeIdent();

                    // Runs last so the state switch can override the visibility set above, for
                    // example hiding llDriverInfo in states 1, 2, 3 and 8.
                    getOrderStatus(payTime, typeIdent); // 展示各订单状态
                } else {
                    // On a business error only the server message is shown; the views keep their
                    // earlier content.
                    ToastUtils.showCustomToast(OrderDetailAct.this, body.getMessage());
                }
                hideWaitDialog();
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<OrderDeatilUserBean>> call, @NonNull Throwable t) {
                // Network or parse failure: generic error toast, and the wait dialog is closed so
                // the screen stays usable.
                ToastUtils.showErrorMessage(OrderDetailAct.this);
                hideWaitDialog();
            }
        });
    }


    /**
     * 车手订单详情
     */
    private void getBusOrderDetails() {
        // Mirrors getCusOrderDetails, except for how the time label and the contact name and phone
        // are filled.
        showWaitDialog("努力加载中...");
        // 传入orderId，areaCode
        apiService.getBusOrderDetail(orderId, areaCode).enqueue(new Callback<BaseBean<OrderDeatilUserBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<OrderDeatilUserBean>> call, @NonNull Response<BaseBean<OrderDeatilUserBean>> response) {
                BaseBean<OrderDeatilUserBean> body = response.body();
                if (body == null) {
                    hideWaitDialog();
                    ToastUtils.showErrorMessage(OrderDetailAct.this);
                    return;
                }
                if (body.isSuccess()) {
                    OrderDeatilUserBean data = body.getData();
                    OrderDeatilUserBean.OrderDetailBean orderDetail = data.getOrderDetail();
                    List<OrderDeatilUserBean.OrderDetailBean.OrderAddressListBean> orderAddressList = orderDetail.getOrderAddressList();

                    // 车手备注
                    if(!TextUtils.isEmpty(orderDetail.getOrderRemark())){
                        llBeizhu.setVisibility(View.VISIBLE);
                        tvOrderCompleteBeiZhu.setText(orderDetail.getOrderRemark());
                    }else {
                        llBeizhu.setVisibility(View.GONE);
                    }
                    // 现场图片
                    if(!TextUtils.isEmpty(orderDetail.getSceneImg())){
                        llCompleteXC.setVisibility(View.VISIBLE);
                        List<String> images = new ArrayList<>();
                        String[] imgs = orderDetail.getSceneImg().split(",");
                        for(int i=0;i<imgs.length;i++){
                            images.add(imgs[i]);
                        }
                        sceneImgs(images);
                    }else {
                        llCompleteXC.setVisibility(View.GONE);
                    }

                    serviceAttitude = orderDetail.getServiceAttitude();
                    arrivalTime = orderDetail.getArrivalTime();
                    workQuality = orderDetail.getWorkQuality();
                    proposeContent = orderDetail.getProposeContent();
                    // The driver's name and phone come only from the address list below.
                    tvUserName.setVisibility(View.GONE);
                    llDriverInfo.setVisibility(View.VISIBLE);
                    orderStatus = orderDetail.getOrderState(); // 订单状态 1：待支付 2:待接单 3.已接单 4:作业中 5:待确认 6:已完成7:已评论 8:已取消
                    orderAddrAda.clear();
                    orderAddrAda.addAll(orderAddressList);

                    int serviceType = orderDetail.getServiceType();
                    if (serviceType == 0) {
                        tvWorkLongTime.setText("作业时长：" + orderDetail.getOrderNum() + "台班");
                    } else if (serviceType == 1) {
                        tvWorkLongTime.setText("作业时长：" + orderDetail.getOrderNum() + "月");
                    } else if (serviceType == 2) {
                        tvWorkLongTime.setText("作业距离：" + orderDetail.getOrderDistance() + "KM");
                    }

                    if (data.getPromoter() != null) {
                        tvUserName.setText("发起人：" + data.getPromoter().getRealName());
                    }
                    tvWorkTime.setText("作业时间：" + orderDetail.getWorkTime());
                    // For orderType 1, a non-blank pay time replaces the work-time label with the
                    // order time.
                    if (orderDetail.getOrderType() == 1) {
                        String payTime = orderDetail.getPayTime();
                        if (!StringUtils.isBlank(payTime)) { // 已支付-展示下单时间
                            tvWorkTime.setText("下单时间：" + payTime);
                        }
                    }

                    // Needs at least one address; its contact name and phone become the displayed
                    // contact and the number used by onSure.
                    driverPhone = orderAddressList.get(0).getConnectPhone();
                    tvDriverName.setText(orderDetail.getOrderAddressList().get(0).getConnectName());

                    tvUserPhone.setText("联系方式：" + driverPhone);
                    tvCarType.setText("设备类型：" + orderDetail.getTypeName());
                    tvOrderNO.setText("订单号：" + orderDetail.getOrderNo());

                    // Same price choice as in the customer path; this driver endpoint is reached
                    // only when orderType is 0, so the driver price string is tried first.
                    if (orderType == 0) { // 车手订单金额
                        if (!TextUtils.isEmpty(orderDetail.getBusOrderPrice())) {
                            orderPrice = Float.parseFloat(orderDetail.getBusOrderPrice());
                        } else {
                            orderPrice = orderDetail.getCusOrderPrice();
                        }
                    } else {
                        orderPrice = orderDetail.getCusOrderPrice(); // 用户订单金额
                    }

                    xiaofeiPrice = orderDetail.getMiniFee(); // 小费
                    bxPrice = orderDetail.getInsuranceFee(); // 保险费
                    couponPrice = orderDetail.getCouponAmount(); // 优惠券

                    tvOrderPrice.setText("¥ " + orderPrice);

                    String payTime = orderDetail.getPayTime(); // 支付时间，判断是否支付
                    String typeIdent = orderDetail.getTypeIdent();

                    // Like the customer path, applies the state-specific view rules after the
                    // shared fields are filled.
                    getOrderStatus(payTime, typeIdent); // 展示各订单状态
                } else {
                    ToastUtils.showCustomToast(OrderDetailAct.this, body.getMessage());
                }
                hideWaitDialog();
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<OrderDeatilUserBean>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(OrderDetailAct.this);
                hideWaitDialog();
            }
        });
    }

    /**
     * 取消订单
     */
    private void cancelOrderByUser() {
        // Posts only the order id; on success the order is reloaded so the screen moves to the
        // server's new state, and the server message is shown on success and on failure alike.
        showWaitDialog("努力确认中...");
        apiService.cancelOrderByUser(orderId).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                BaseBean<String> body = response.body();
                if (body == null) {
                    hideWaitDialog();
                    ToastUtils.showErrorMessage(OrderDetailAct.this);
                    return;
                }
                if (body.isSuccess()) {
                    getOrderDetailByUser();
                }
                // Shown after the reload has been started; the reload is asynchronous, so the
                // toast appears before the new state is drawn.
                ToastUtils.showCustomToast(OrderDetailAct.this, body.getMessage());
                hideWaitDialog();
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(OrderDetailAct.this);
                hideWaitDialog();
            }
        });
    }

    /**
     * 车手取消
     */
    private void cancelOrderByDriver() {
        showWaitDialog("努力确认中...");
        // Driver counterpart of cancelOrderByUser with the same reload and toast handling, chosen
        // when orderType is 0.
        apiService.cancelOrderByDriver(orderId).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                BaseBean<String> body = response.body();
                if (body == null) {
                    hideWaitDialog();
                    ToastUtils.showErrorMessage(OrderDetailAct.this);
                    return;
                }
                if (body.isSuccess()) {
                    getOrderDetailByUser();
                }
                ToastUtils.showCustomToast(OrderDetailAct.this, body.getMessage());
                hideWaitDialog();
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(OrderDetailAct.this);
                hideWaitDialog();
            }
        });
    }

    /**
     * 提交评论
     */
    private void submitEvaluate(int serviceAttitude, int arrivalTime, int workQuality, String proposal) {
        showWaitDialog("努力评价中...");
        // Sends the three ratings and the free-text proposal for the current orderId.
        apiService.submitEvaluate(orderId, serviceAttitude, arrivalTime, workQuality, proposal).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                BaseBean<String> body = response.body();
                if (body == null) {
                    hideWaitDialog();
                    ToastUtils.showErrorMessage(OrderDetailAct.this);
                    return;
                }
                if (body.isSuccess()) {
                    // On success the order is reloaded, moving it to the state the server now
                    // reports, and the dialog closes; on a business error the dialog stays open so
                    // the user can submit again.
                    getOrderDetailByUser(); // 重新加载数据
                    evaluateDialog.dismiss();
                } else {
                    ToastUtils.showCustomToast(OrderDetailAct.this, body.getMessage());
                }
                hideWaitDialog();
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(OrderDetailAct.this);
                hideWaitDialog();
            }
        });
    }

    /**
     * 根据当前订单状态展示页面
     * 1：待支付 2待接单  3已接单 4作业中 5待确认 6已完成 7已评论 8已取消
     */
    private void getOrderStatus(String payTime, String typeIdent) {
        // Each case sets only the views it names; the others keep whatever visibility the layout
        // or an earlier load left. A state outside 1 to 8 changes nothing.
        switch (orderStatus) {
            case 1: //待支付
                sameTopTitle.setText("待支付");
                tvLeft.setText("取消订单");
                llDriverInfo.setVisibility(View.GONE);
                tv_arrive.setVisibility(View.GONE);
                tv_xiaofei.setVisibility(View.GONE);

                // Only loginType 2 gets the pay button and the initiator name; loginType 3 hides
                // the pay button and shows tvDriver, and other values leave these views untouched.
                if (loginType == 2) {
                    tvUserName.setVisibility(View.VISIBLE);
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText("立即支付"); //待支付-立即支付
                } else if (loginType == 3) {
                    tvUserName.setVisibility(View.GONE);
                    tvDriver.setVisibility(View.VISIBLE);
                    tvRight.setVisibility(View.GONE);
                }
                break;

            case 2: // 待接单 全体
                sameTopTitle.setText("待接单");
                tvLeft.setVisibility(View.GONE);
                llDriverInfo.setVisibility(View.GONE);
                tv_arrive.setVisibility(View.GONE);
                tv_xiaofei.setVisibility(View.GONE);
                tvUserName.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                break;

            case 3: // 已接单 全体
                sameTopTitle.setText("已接单");
                tvLeft.setVisibility(View.GONE);
                llDriverInfo.setVisibility(View.GONE);
                tv_arrive.setVisibility(View.GONE);
                tv_xiaofei.setVisibility(View.GONE);
                tvUserName.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                break;

            case 4: // 作业中
                sameTopTitle.setText("作业中");
                // For type identifiers "B" and "D" the cancel button is hidden while work is in
                // progress; typeIdent must not be null here.
                if (typeIdent.equals("B") || typeIdent.equals("D")) {
                    tvLeft.setVisibility(View.GONE);
                } else {
                    tvLeft.setVisibility(View.VISIBLE);
                    tvLeft.setText("取消订单"); // 作业中-取消订单
                }
                tvRight.setText("确认完工"); // 作业中-确认完工
                tvUserName.setVisibility(View.GONE);
                llDriverInfo.setVisibility(View.VISIBLE);
                tv_arrive.setVisibility(View.GONE);
                // The tip button is shown only for a customer order opened with loginType 2.
                if (orderType == 0) { // 车手
                    tv_xiaofei.setVisibility(View.GONE);
                } else if (orderType == 1) { // 用户
                    if (loginType == 2) {
                        tv_xiaofei.setVisibility(View.VISIBLE);
                    } else if (loginType == 3) {
                        tv_xiaofei.setVisibility(View.GONE);
                    }
                }
                break;

            case 5: //待确认
                tv_arrive.setVisibility(View.GONE);
                // For driver orders both buttons are hidden and a waiting notice is shown, so
                // bottomBtnClick is not reachable from this state for them.
                if (orderType == 0) { // 车手
                    tvRight.setVisibility(View.GONE);
                    tvLeft.setVisibility(View.GONE);
                    sameTopTitle.setText("等待用户确认");
                    tvWaitSureByUser.setVisibility(View.VISIBLE);
                    tv_xiaofei.setVisibility(View.GONE);// 不显示按钮
                } else if (orderType == 1) {// 用户
                    sameTopTitle.setText("待确认"); // 待确认-待确认状态
                    if (loginType == 2) {
                        tv_xiaofei.setVisibility(View.VISIBLE);
                    } else if (loginType == 3) {
                        tv_xiaofei.setVisibility(View.GONE);
                    }
                    tvRight.setVisibility(View.VISIBLE);
                    if (typeIdent.equals("B") || typeIdent.equals("D")) {
                        tvLeft.setVisibility(View.GONE);
                    } else {
                        tvLeft.setVisibility(View.VISIBLE);
                        tvLeft.setText("取消订单");
                    }
                }
                break;

            case 6: //已完成
                sameTopTitle.setText("已完成");
                tvUserName.setVisibility(View.GONE);
                tv_xiaofei.setVisibility(View.GONE);
                tvLeft.setVisibility(View.GONE);
                // Driver orders show a notice instead of a button; customer orders get the "去评价"
                // button, which bottomBtnClick case 6 turns into the rating dialog.
                if (orderType == 0) { // 车手
                    tvRight.setVisibility(View.GONE);
                    tv_arrive.setVisibility(View.VISIBLE);
                    tv_arrive.setText("已到达账户余额,请注意查收");
                } else if (orderType == 1) { // 用户
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText("去评价"); // 已完成-去评价
                    tv_arrive.setVisibility(View.GONE);
                }
                break;

            case 7: //已评论
                sameTopTitle.setText("已评论");
                tvUserName.setVisibility(View.GONE);
                tv_arrive.setVisibility(View.GONE);
                tv_xiaofei.setVisibility(View.GONE);
                tvLeft.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                break;

            case 8: //已取消
                sameTopTitle.setText("已取消");
                tvUserName.setVisibility(View.GONE);
                llDriverInfo.setVisibility(View.GONE);
                tv_xiaofei.setVisibility(View.GONE);
                tvLeft.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                tvDriver.setVisibility(View.GONE);
                // The notice appears only for a paid customer order; an unpaid order or a driver
                // order hides it.
                if (StringUtils.isBlank(payTime)) { // 未支付
                    tv_arrive.setVisibility(View.GONE);
                } else {
                    if (orderType == 0) { // 车手
                        tv_arrive.setVisibility(View.GONE);
                    } else {
                        tv_arrive.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    @Override
    @OnClick({R.id.ll_back, R.id.tvPriceDetail, R.id.tvDriverPhone, R.id.tv_xiaofei, R.id.tvLeft, R.id.tvRight})
    public void onClick(View view) {
        // Handles the bound views and also the tip popup, whose clicks come here through
        // setOnclickListener(this).
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tvPriceDetail:
                // Passes the four amounts from the last load; before any load they are 0.
                intent.setClass(this, PriceDetailAct.class);
                intent.putExtra("carPrice", orderPrice);
                intent.putExtra("bxPrice", bxPrice);
                intent.putExtra("xfPrice", xiaofeiPrice);
                intent.putExtra("couponPrice", couponPrice);
                startActivity(intent);
                break;

            case R.id.tvLeft:
                bottomBtnClick(true);
                break;

            case R.id.tvRight:
                bottomBtnClick(false);
                break;

            case R.id.same_right_title:
                evaluateDialog.setData(serviceAttitude, arrivalTime, workQuality, proposeContent); // 重新传送服务质量数据
                evaluateDialog.show();
                break;

            case R.id.tvDriverPhone: // 唤起车手电话
                twoBtnDialog.show();
                break;
            // Reads the amount chosen or typed in the tip popup; a blank value shows a prompt and
            // keeps the popup open.
            case R.id.tvPaymentGratuity: { // 小费支付
                String faceValue = popwindow.getFaceValue();
                if (StringUtils.isBlank(faceValue)) {
                    ToastUtils.showCustomToast(OrderDetailAct.this, "请输入或者重新选择小费金额");
                    return;
                }
                Intent intent = new Intent(this, PayXiaoFeiAct.class);
                // The amount is parsed as a float, so "5" is sent as 5.0f; text that is not a
                // number would make parseFloat throw.
                intent.putExtra("xiaofeiPrice", Float.parseFloat(faceValue));
                intent.putExtra("orderId", orderId);
                intent.putExtra("orderType", orderType);
                startActivityForResult(intent, PAYXFCODE);
                break;
            }
            case R.id.tv_xiaofei: // 增加小费
                // A new popup is built on each click, replacing the reference kept in popwindow.
                popwindow = new GratuityPopwindow(this);
                popwindow.show();
                popwindow.setOnclickListener(this);
                break;
        }
    }

    /**
     * 底部按钮点击
     *
     * @param isLeftClick
     */
    private void bottomBtnClick(boolean isLeftClick) {
        // Acts on the state of the last load: 1, 4 and 5 pair a cancel flow with a second action,
        // 6 opens the rating dialog, and other states do nothing.
        switch (orderStatus) {
            case 1: // 点击待支付浮层-取消订单、立即支付
                if (isLeftClick) { // 取消订单
                    // The cancel screen is started for a result; returning RESULT_OK with
                    // CANCELORDER reloads the order in onActivityResult.
                    intent.setClass(this, CancelOrderActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("orderType", orderType);
                    startActivityForResult(intent, CANCELORDER);
                } else { // 立即支付
                    // PayAct is started without a request code, so a finished payment does not
                    // reach onActivityResult; the reload comes through finishAct instead.
                    intent.setClass(this, PayAct.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("resultPrice", orderPrice); // 应支付金额
                    intent.putExtra("orderType", orderType); // 判断车手，0车手订单支付，1用户订单支付
                    intent.putExtra("payFrom", "orderDetail");
                    startActivity(intent);
                }
                break;
            case 4: // 点击作业中浮层-取消订单、确认完工
                if (isLeftClick) { // 取消订单
                    intent.setClass(this, CancelOrderActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("orderType", orderType);
                    startActivityForResult(intent, CANCELORDER);
                } else {
                    // In states 4 and 5 the right button confirms completion through the endpoint
                    // chosen by orderType. An orderType other than 0 or 1 makes the click do nothing.
                    if (orderType == 0) {
                        cancelOrderByDriver();
                    } else if (orderType == 1) {
                        cancelOrderByUser();
                    }
                }
                break;

            case 5: // 待确认
                if (isLeftClick) {
                    intent.setClass(this, CancelOrderActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("orderType", orderType);
                    startActivityForResult(intent, CANCELORDER);
                } else {
                    if (orderType == 0) {
                        cancelOrderByDriver();
                    } else if (orderType == 1) {
                        cancelOrderByUser();
                    }
                }
                break;

            case 6: // 完成，左侧无，右侧：用户-去评价，车手-已到达账户余额，请注意查收
                // Both buttons lead here in state 6, but getOrderStatus hides the left one in that
                // state.
                evaluateDialog.show();
                // The callback is replaced on each click and forwards the four rating values to
                // submitEvaluate for the current order.
                evaluateDialog.setCallback(new EvaluateDialog.OrderCallback() {
                    @Override
                    public void submitEvaluateDialog(int serviceAttitude, int arrivalTime, int workQuality, String proposal) {
                        submitEvaluate(serviceAttitude, arrivalTime, workQuality, proposal);
                    }
                });
                break;
        }
    }

    @Override
    public void onSure() {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        twoBtnDialog.dismiss();
        Intent itDial = new Intent(Intent.ACTION_DIAL);
        itDial.setData(Uri.parse("tel:" + driverPhone));
        startActivity(itDial);
    }

    @Override
    public void onCancel() {
        // Closing the dialog also runs its dismiss listener, which restores the window's full
        // opacity.
        twoBtnDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as backing out of the cancel or tip screen, leave the
        // screen as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == CANCELORDER) { // 取消订单
                // 取消订单，刷新数据
                getOrderDetailByUser();
            } else if (requestCode == PAYXFCODE) { // 支付小费
                // The popup exists if the tip flow was opened from it, but it is checked for null
                // before dismissing.
                if (popwindow != null) {
                    popwindow.dismiss();
                }
                getOrderDetailByUser();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_order_status;
    }


    @Subscribe
    public void finishAct(FinishBus message) {
        // Only the value "finish" is handled: in state 1 the screen closes instead of reloading,
        // and in any other state the order is reloaded.
        if (message.getValue().equals("finish")) {
            if (orderStatus == 1) { // 不刷新，返回上一页
                finish();
            } else {
                getOrderDetailByUser();
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Unregisters the subscriber registered in onCreate, so EventBus holds no reference to
        // this activity after it is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void sceneImgs(List<String> images) {
        // A new adapter is set on each load, so the grid shows exactly the images from the latest
        // response.
        GridViewAddImges4Adpter adapter = new GridViewAddImges4Adpter(images, this);
        gridViewPic.setAdapter(adapter);
    }
}
