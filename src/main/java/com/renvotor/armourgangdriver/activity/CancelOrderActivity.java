/*
 * Lets a driver or a vehicle owner cancel an order by picking one reason from a list or typing
 * their own, then sends that reason to the server. initData reads orderId and orderType from the
 * launching Intent and builds the reason rows from the array for orderType 0 (driver) or 1
 * (owner). It also wires each row tap to update reasonContent. The cancel button sends
 * reasonContent through cancelOrderByBus or cancelOrderByUser, depending on orderType. On success
 * the reason goes back to the caller with RESULT_OK and the screen closes, while the top-right
 * icon opens a dialog that can start the phone dialer.
 */
package com.renvotor.armourgangdriver.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.adapter.CancelOrderAdapter;
import com.renvotor.armourgangdriver.api.APIClient;
import com.renvotor.armourgangdriver.api.APIService;
import com.renvotor.armourgangdriver.base.BaseActivity;
import com.renvotor.armourgangdriver.base.BaseBean;
import com.renvotor.armourgangdriver.base.BaseRecyclerAdapter;
import com.renvotor.armourgangdriver.bean.CancelOrderBean;
import com.renvotor.armourgangdriver.utils.ToastUtils;
import com.renvotor.armourgangdriver.view.dialog.TwoBtnDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 取消订单
 */
public class CancelOrderActivity extends BaseActivity implements View.OnClickListener, TwoBtnDialog.OrderCallback {
    @BindView(R.id.viewTop)
    View viewTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.same_right_icon)
    ImageView sameRightIcon;
    @BindView(R.id.same_right_title)
    TextView sameRightTitle;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rvCancelOrderSteam)
    RecyclerView rvCancelOrderSteam;
    @BindView(R.id.img_top_title)
    ImageView imgTopTitle;
    @BindView(R.id.editReason)
    EditText editReason;

    /**
     * Reasons listed when orderType is 1. The last entry must stay the free-text option, because
     * the click handler treats the last position as "other" and reads the EditText instead of this
     * array.
     */
    private String[] strings = {"车辆距离太远", "不是订单要求的车辆", "司机要求额外加费未协商好", "车辆太破旧", "司机超时未到达", "司机一直联系不上", "司机服务态度恶劣",
            "司机要求我取消订单", "订单填写信息错误", "无需叫车", "已找到车辆", "其他"};

    /**
     * Reasons listed when orderType is 0. The same rule applies: the last position is the
     * free-text option, so new presets must go before it.
     */
    private String[] stringsDriver = {"车辆不符合用户要求", "用户距离太远", "用户实际位置不符", "作业风险/难度太大无法作业",
            "作业风险/难度太大且不愿意加小费", "用户一直联系不上", "不小心错误接单", "接到了更合适的订单","其他"};

    private int orderId;
    private APIService apiService;
    /**
     * True while the last (free-text) row is selected. The cancel button then replaces
     * reasonContent with the trimmed EditText text.
     */
    private boolean isOther;
    /**
     * Defaults to -1 when the extra is missing. That builds no reason rows, so the cancel button
     * can only show the empty-reason toast.
     */
    private int orderType;//司机端取消订单司机端orderType=0,为车主端取消订单时orderType为1
    private CancelOrderAdapter adapter;
    /**
     * Result Intent reused by both cancel calls; it carries the chosen reason back under the key
     * resonContent.
     */
    private Intent intent = new Intent();
    private List<CancelOrderBean> list = new ArrayList<>();
    /**
     * The reason that gets sent to the server; while it is empty, the cancel button refuses to
     * send a request.
     */
    private String reasonContent = "";
    private TwoBtnDialog twoBtnDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.act_cancel_order_reason;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks the @OnClick handler; those fields stay null until
        // this call.
        ButterKnife.bind(this);
        setStateBarColor();
    }

    @Override
    protected void initData() {
        super.initData();

        // Pans the window so the free-text box stays visible above the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        sameTopTitle.setText("取消订单");
        sameRightIcon.setVisibility(View.VISIBLE);
        sameRightIcon.setImageResource(R.mipmap.cancel_order_kefu);

        apiService = APIClient.getInstance().getAPIService();
        // Defaults to 0 when the caller passes no order id.
        orderId = getIntent().getIntExtra("orderId", 0);
        orderType = getIntent().getIntExtra("orderType", -1);//默认传-1
        rvCancelOrderSteam.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvCancelOrderSteam.setNestedScrollingEnabled(false);
        twoBtnDialog = new TwoBtnDialog(this);
        twoBtnDialog.setCallback(this);
        twoBtnDialog.setTip("是否启动您的拨打电话界面");
        // Restores full window opacity whenever the dialog goes away, whichever button closed it.
        twoBtnDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);

            }
        });
        // Dims the activity to half opacity while the dialog is shown; the dismiss listener above
        // undoes this.
        twoBtnDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.5f;
                getWindow().setAttributes(params);
            }
        });
        recyInitData();
    }

    /**
     * Adds one unselected row per reason for the current orderType. Any other orderType leaves
     * list empty, so no row can be picked.
     */
    private void recyInitData() {
        if (orderType == 0) {//司机
            for (int i = 0; i < stringsDriver.length; i++) {
                CancelOrderBean modelBean = new CancelOrderBean();
                modelBean.setReasonName(stringsDriver[i]);
                modelBean.setReasonState(false);
                list.add(modelBean);
            }

        } else if (orderType == 1) {//车主
            for (int i = 0; i < strings.length; i++) {
                CancelOrderBean modelBean = new CancelOrderBean();
                modelBean.setReasonName(strings[i]);
                modelBean.setReasonState(false);
                list.add(modelBean);
            }
        }


        adapter = new CancelOrderAdapter(CancelOrderActivity.this);
        adapter.addAll(list);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, long id) {
                // Clears every row first so only the tapped row ends up selected; for example,
                // tapping row 2 after row 0 leaves only row 2 marked.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setReasonState(false);
                }
                // The last row is the free-text option, which is position 8 in the 9-item driver
                // list. reasonContent is cleared so a preset picked earlier is not sent by
                // mistake.
                if (position == list.size() - 1) {//选择其他
                    isOther = true;
                    reasonContent = "";
                    editReason.setVisibility(View.VISIBLE);
                } else {
                    isOther = false;
                    // Positions match the array the rows were built from, so a driver tapping
                    // position 3 gets stringsDriver[3].
                    reasonContent = orderType == 0 ? stringsDriver[position] : strings[position];
                    editReason.setVisibility(View.GONE);
                }

                list.get(position).setReasonState(true);
                // Redraws the list so the adapter shows the new reasonState values.
                adapter.notifyDataSetChanged();
            }
        });
        rvCancelOrderSteam.setAdapter(adapter);
        rvCancelOrderSteam.setNestedScrollingEnabled(false);
    }

    /**
     * The binding class routes the back arrow, the service icon and the cancel button here.
     */
    @OnClick({R.id.iv_back, R.id.same_right_icon, R.id.tv_cancel})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.same_right_icon:
                twoBtnDialog.show();
                break;
            case R.id.tv_cancel:
                // The typed text is read only at submit time and trimmed, so input made only of
                // spaces counts as empty.
                if (isOther) {
                    reasonContent = editReason.getText().toString().trim();
                }

                // If a reason exists but orderType is neither 0 nor 1, no request is sent and
                // nothing is shown.
                if (!TextUtils.isEmpty(reasonContent)) {
                    if (orderType == 0) {//司机
                        cancelOrderByBus();
                    } else if (orderType == 1) {//车主
                        cancelOrderByUser();
                    }
                } else {
                    ToastUtils.showCustomToast(CancelOrderActivity.this, "请选择或者填写取消原因");
                }

                break;
        }
    }

    /**
     * 用户取消订单
     */
    private void cancelOrderByUser() {
        // Shows a wait dialog, then posts orderId and reasonContent asynchronously. Every callback
        // path hides the dialog again.
        showWaitDialog("正在取消...");
        apiService.cancelOrderByUser(orderId, reasonContent).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(Call<BaseBean<String>> call, Response<BaseBean<String>> response) {
                BaseBean<String> baseBean = response.body();
                // Retrofit returns a null body for non-success HTTP codes; this case is reported
                // like a network error.
                if (baseBean == null) {
                    hideWaitDialog();
                    ToastUtils.showErrorMessage(CancelOrderActivity.this);
                    return;
                }
                if (baseBean.isSuccess()) {
                    ToastUtils.showTextToast(CancelOrderActivity.this, "取消成功");
                    // Returns the reason to the caller, then finishes; the wait dialog is still
                    // hidden after this branch.
                    intent.putExtra("resonContent", reasonContent);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // The server refused the cancellation, so its message is shown and the screen
                    // stays open for another try.
                    ToastUtils.showCustomToast(CancelOrderActivity.this, baseBean.getMessage());
                }
                hideWaitDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<String>> call, Throwable t) {
                ToastUtils.showErrorMessage(CancelOrderActivity.this);
                hideWaitDialog();
            }
        });
    }

    /**
     * 司机取消订单
     */
    private void cancelOrderByBus() {
        // Same flow as cancelOrderByUser, but it calls the driver cancellation endpoint, which the
        // cancel button uses when orderType is 0.
        showWaitDialog("正在取消...");
        apiService.cancelOrderByBus(orderId, reasonContent).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(Call<BaseBean<String>> call, Response<BaseBean<String>> response) {
                BaseBean<String> baseBean = response.body();
                if (baseBean == null) {
                    hideWaitDialog();
                    ToastUtils.showErrorMessage(CancelOrderActivity.this);
                    return;
                }
                if (baseBean.isSuccess()) {
                    ToastUtils.showTextToast(CancelOrderActivity.this, "取消成功");
                    intent.putExtra("resonContent", reasonContent);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.showCustomToast(CancelOrderActivity.this, baseBean.getMessage());
                }
                hideWaitDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<String>> call, Throwable t) {
                ToastUtils.showErrorMessage(CancelOrderActivity.this);
                hideWaitDialog();
            }
        });
    }

    @Override
    public void onSure() {
        twoBtnDialog.dismiss();
        // ACTION_DIAL only opens the dialer with the service number filled in; the user still
        // places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + APIClient.SERVICE_PHONE);
        intent.setData(data);
        startActivity(intent);

    }

    @Override
    public void onCancel() {
        // Closing the dialog also fires the dismiss listener, which restores full window opacity.
        twoBtnDialog.dismiss();

    }
}
