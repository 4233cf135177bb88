/*
 * Order detail screen that reloads the order on every resume, picks the business or customer
 * endpoint by orderType, fills the text views and address list, then hands the title and the two
 * action buttons to showActions. Subclasses change the screen by overriding showActions and
 * onRightClick, and may send follow-up actions through onActionResult, which reloads the detail
 * after a success. orderId, orderType and areaCode come from the launching Intent in initView.
 * orderDetail stays null until a load succeeds, and showActions runs only after it is assigned.
 */
package com.renvotor.armourgangdriver.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.account.AccountHelper;
import com.renvotor.armourgangdriver.adapter.OrderDetailAddrAda;
import com.renvotor.armourgangdriver.api.APIClient;
import com.renvotor.armourgangdriver.api.APIService;
import com.renvotor.armourgangdriver.base.BaseActivity;
import com.renvotor.armourgangdriver.base.BaseBean;
import com.renvotor.armourgangdriver.bean.OrderDeatilUserBean;
import com.renvotor.armourgangdriver.bean.OrderReceivedBean;
import com.renvotor.armourgangdriver.utils.StringUtils;
import com.renvotor.armourgangdriver.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 待接单的订单：订单信息，用户可取消订单。已接单、已评论的订单页在此基础上换按钮
 */
public class OrderWaitActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for CancelOrderActivity, checked in onActivityResult.
     */
    private static final int CANCELORDER = 1;

    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.tvCarType)
    TextView tvCarType;
    @BindView(R.id.tvWorkTime)
    TextView tvWorkTime;
    @BindView(R.id.tvOrderNO)
    TextView tvOrderNO;
    @BindView(R.id.recycle_view_addr)
    RecyclerView recycle_view_addr;
    @BindView(R.id.tvOrderPrice)
    TextView tvOrderPrice;
    @BindView(R.id.tvDriverName)
    TextView tvDriverName;
    @BindView(R.id.tvDriverPhone)
    TextView tvDriverPhone;
    @BindView(R.id.tvWaitSureByUser)
    TextView tvWaitSureByUser;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvRight)
    TextView tvRight;

    protected APIService apiService;
    /**
     * -1 when the launching Intent has no orderId extra.
     */
    protected int orderId;
    //0 服务订单（车手） 1 支付订单（用户）
    protected int orderType;
    /**
     * Sent with both detail requests; null if the extra is absent.
     */
    private String areaCode;
    /**
     * Number dialled from tvDriverPhone; assigned in showOrder only when a contact is known.
     */
    private String contactPhone;
    /**
     * Null until the first successful load; subclasses read it in showActions.
     */
    protected OrderDeatilUserBean.OrderDetailBean orderDetail;
    private OrderDetailAddrAda addrAda;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStateBarColor();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_order_wait;
    }

    @Override
    protected void initView() {
        super.initView();
        apiService = APIClient.getInstance().getAPIService();
        // Missing extras fall back to -1; an orderType of -1 takes the customer endpoint in
        // getOrderDetail.
        orderId = getIntent().getIntExtra("orderId", -1);
        orderType = getIntent().getIntExtra("orderType", -1);
        areaCode = getIntent().getStringExtra("areaCode");
        addrAda = new OrderDetailAddrAda(this);
        recycle_view_addr.setLayoutManager(new LinearLayoutManager(this));
        recycle_view_addr.setAdapter(addrAda);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume shows changes made on screens opened from here, such as
        // SureBeginWorkAct.
        getOrderDetail();
    }

    private void getOrderDetail() {
        // orderType 0 uses the business endpoint; every other value, including -1, uses the
        // customer one.
        Call<BaseBean<OrderReceivedBean>> call = orderType == 0
                ? apiService.getBusOrderDetailNews(orderId, areaCode)
                : apiService.getCusOrderDetail(orderId, areaCode);
        call.enqueue(new Callback<BaseBean<OrderReceivedBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<OrderReceivedBean>> call, @NonNull Response<BaseBean<OrderReceivedBean>> response) {
                BaseBean<OrderReceivedBean> baseBean = response.body();
                // Retrofit gives a null body for non-2xx responses, so this branch also covers
                // HTTP errors.
                if (baseBean == null) {
                    ToastUtils.showErrorMessage(OrderWaitActivity.this);
                    return;
                }
                // A server-level failure shows its message and leaves the screen as it was.
                if (baseBean.isSuccess()) {
                    showOrder(baseBean.getData());
                } else {
                    ToastUtils.showCustomToast(OrderWaitActivity.this, baseBean.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<OrderReceivedBean>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(OrderWaitActivity.this);
            }
        });
    }

    private void showOrder(OrderReceivedBean bean) {
        orderDetail = bean.getOrderDetail();
        tvCarType.setText(orderDetail.getTypeName());
        tvWorkTime.setText("作业时间：" + orderDetail.getWorkTime());
        tvOrderNO.setText("订单编号：" + orderDetail.getOrderNo());
        // Business orders show getBusOrderPrice as returned; customer orders format the float
        // through StringUtils.floatToString.
        tvOrderPrice.setText("¥" + (orderType == 0 ? orderDetail.getBusOrderPrice() : StringUtils.floatToString(orderDetail.getCusOrderPrice())));
        // Clearing first keeps repeated onResume loads from stacking duplicate addresses.
        addrAda.clear();
        addrAda.addAll(orderDetail.getOrderAddressList());
        //车手联系下单人（第一个地址的联系人），用户联系司机
        if (orderType == 0) {
            // Reads index 0, so a business order needs at least one address.
            tvDriverName.setText("联系人：" + orderDetail.getOrderAddressList().get(0).getConnectName());
            contactPhone = orderDetail.getOrderAddressList().get(0).getConnectPhone();
        } else if (bean.getDriver() != null) {
            // Runs only when a driver is present; without one, contactPhone keeps its earlier
            // value, which is null on the first load.
            tvDriverName.setText("司机：" + bean.getDriver().getRealName());
            contactPhone = bean.getDriver().getBusPhone();
        }
        // Name and phone rows hide together whenever StringUtils.isBlank reports the number blank.
        tvDriverName.setVisibility(StringUtils.isBlank(contactPhone) ? View.GONE : View.VISIBLE);
        tvDriverPhone.setVisibility(StringUtils.isBlank(contactPhone) ? View.GONE : View.VISIBLE);
        tvDriverPhone.setText(contactPhone);
        // Reset here, so a subclass that wants the notice must show it in showActions, which runs
        // next.
        tvWaitSureByUser.setVisibility(View.GONE);
        // Called last, after orderDetail is assigned, so overrides can use it.
        showActions();
    }

    //待接单：用户可取消
    protected void showActions() {
        sameTopTitle.setText("待接单");
        tvLeft.setText("取消订单");
        // Only the customer side (orderType 1) may cancel a waiting order.
        tvLeft.setVisibility(orderType == 1 ? View.VISIBLE : View.GONE);
        tvRight.setVisibility(View.GONE);
    }

    /**
     * Hook for tvRight; empty here because the base page hides that button.
     */
    protected void onRightClick() {
    }

    @OnClick({R.id.ll_back, R.id.tvLeft, R.id.tvRight, R.id.tvDriverPhone})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tvLeft:
                Intent intent = new Intent(this, CancelOrderActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("orderType", orderType);
                // Started for a result so that a completed cancellation can close this page.
                startActivityForResult(intent, CANCELORDER);
                break;
            case R.id.tvRight:
                onRightClick();
                break;
            case R.id.tvDriverPhone:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contactPhone)));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of the cancel screen, keeps the page open for the
        // reload in onResume.
        if (requestCode == CANCELORDER && resultCode == RESULT_OK) {
            finish();
        }
    }

    //开始作业等操作的结果：提示后刷新
    protected void onActionResult(Call<BaseBean<String>> call) {
        // The body's message is toasted whether or not the action succeeded; only a success
        // reloads the detail.
        call.enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                BaseBean<String> baseBean = response.body();
                if (baseBean == null) {
                    ToastUtils.showErrorMessage(OrderWaitActivity.this);
                    return;
                }
                ToastUtils.showCustomToast(OrderWaitActivity.this, baseBean.getMessage());
                if (baseBean.isSuccess()) getOrderDetail();
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(OrderWaitActivity.this);
            }
        });
    }

    protected int loginType() {
        // Passes -1 as the fallback to AccountHelper.
        return AccountHelper.getLoginType(this, -1);
    }
}
