/*
 * Shows a paged list of orders for the driver's car, fetched from the server by order type, and
 * lets the driver take an order from a row. The base fragment's hooks set things up in turn:
 * initBundle reads the order type, initWidget finds the views, and initData builds the API
 * service, adapter, dialog and refresh listener; onResume then reloads page 1. A refresh and a
 * load-more both lead into getOrdersQ, which fills the adapter and switches between the list and
 * the empty view; loadMoreRefreshFinish then stops whichever spinner isLoadMore names. Taking an
 * order runs jd, then jdNow, and on success either the confirm dialog or gotoOrdersList, and both
 * of these finish the host activity.
 */
package com.renvotor.armourgangdriver.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.account.AccountHelper;
import com.renvotor.armourgangdriver.activity.MyOrdersAct;
import com.renvotor.armourgangdriver.adapter.MyOrdersQAdapter;
import com.renvotor.armourgangdriver.api.APIClient;
import com.renvotor.armourgangdriver.api.APIService;
import com.renvotor.armourgangdriver.base.BaseBean;
import com.renvotor.armourgangdriver.base.BaseOrderFragment;
import com.renvotor.armourgangdriver.bean.OrdersByPayBean;
import com.renvotor.armourgangdriver.utils.ToastUtils;
import com.renvotor.armourgangdriver.view.dialog.TwoBtnDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyOrdersQFra extends BaseOrderFragment implements MyOrdersQAdapter.JDOnClickListener {

    /**
     * Values of mOrderType, sent to the server unchanged as the order-type query; NOWORDER is the
     * default when the bundle holds none.
     */
    public static final int NOWORDER = 0x001;
    public static final int AFTERORDER = 0x002;

    private RecyclerView mOrderRecycler;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout ll_noData;

    private MyOrdersQAdapter ordersQAdapter;
    private TwoBtnDialog twoBtnDialog;
    /**
     * Order type sent with every page request; initBundle sets it from the bundle and notifyUi can
     * change it later.
     */
    private int mOrderType;
    private Context mContext;
    /**
     * Tells loadMoreRefreshFinish whether to end the load-more spinner or the refresh spinner;
     * only onLoadmore sets it true, and getRefreshData resets it.
     */
    private boolean isLoadMore;
    /**
     * Last page loaded with success: load-more asks for pageNum + 1, so a failed or unsuccessful
     * load-more asks for that same page again next time.
     */
    private int pageNum = 1;
    /**
     * Car id read from AccountHelper in initData, with -1 as the fallback; it is sent with both
     * the list request and the take-order request.
     */
    private int carId;

    private APIService apiService;
    /**
     * Holds the rows of the most recent page only; the adapter keeps the rows of all pages loaded
     * so far.
     */
    private List<OrdersByPayBean.RowsBean> ordersQList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        mContext = getContext();
        return v;
    }

    /**
     * Stores the order type under the key "order_type", which initBundle reads back.
     */
    public static MyOrdersQFra newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt("order_type", index);
        MyOrdersQFra fragment = new MyOrdersQFra();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mOrderType = bundle.getInt("order_type", NOWORDER);
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mRefreshLayout = root.findViewById(R.id.refresh_recycler);
        mOrderRecycler = root.findViewById(R.id.recycle_view);
        ll_noData = root.findViewById(R.id.ll_noData);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_order_list;
    }

    /**
     * Switches the list between the two order types when the host's selected position changes:
     * position 0 picks NOWORDER, 1 picks AFTERORDER, and any other position keeps the current
     * type. The reload is skipped while mRefreshLayout is still null, that is before initWidget
     * has run.
     */
    public void notifyUi(int position) {
        pageNum = 1;
        if (position + 1 == 1) {
            mOrderType = NOWORDER;
        } else if (position + 1 == 2) {
            mOrderType = AFTERORDER;
        }
        if (mRefreshLayout == null) return;
        getRefreshData();
    }

    @Override
    protected void initData() {
        super.initData();
        apiService = APIClient.getInstance().getAPIService();
        carId = AccountHelper.getCarId(mContext, -1);
        mRefreshLayout.setPrimaryColorsId(R.color.orangef1);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The call asks for the following page; the counter advances only when it has
                // come.
                isLoadMore = true;
                getOrdersQ(pageNum + 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getRefreshData();
            }
        });
        mOrderRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        ordersQAdapter = new MyOrdersQAdapter(mContext, this);
        mOrderRecycler.setAdapter(ordersQAdapter);
        twoBtnDialog = new TwoBtnDialog(mContext);
        // The dialog dims the activity window to half opacity while it shows, and the dismiss
        // listener restores full opacity, so these two listeners must be changed together.
        twoBtnDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1.0f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        twoBtnDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 0.5f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        getRefreshData();
    }

    /**
     * Starts over from page 1. It clears the adapter before the request so the new first page is
     * not added after old rows, and it marks the spinner as a refresh.
     */
    private void getRefreshData() {
        pageNum = 1;
        isLoadMore = false;
        ordersQAdapter.clear();
        getOrdersQ(pageNum);
    }

    /**
     * Fetches one page for carId and mOrderType. pagenum is the page asked for and can differ from
     * pageNum: with pageNum 3, load-more asks for 4, and pageNum becomes 4 only when that response
     * succeeds.
     */
    private void getOrdersQ(int pagenum) {
        apiService.getOrdersQ(carId, mOrderType, pagenum).enqueue(new Callback<BaseBean<OrdersByPayBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<OrdersByPayBean>> call, @NonNull Response<BaseBean<OrdersByPayBean>> response) {
                // The empty view is shown up front for page 1, so a null body or an unsuccessful
                // result leaves it visible; a later page keeps the loaded rows. Only a successful
                // page replaces it.
                if (pagenum == 1) {
                    ll_noData.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                }
                BaseBean<OrdersByPayBean> bean = response.body();
                if (bean == null) {
                    loadMoreRefreshFinish();
                    return;
                }
                if (bean.isSuccess()) {
                    if (ordersQList != null) {
                        ordersQList.clear();
                    }
                    ordersQList = bean.getData().getRows();
                    pageNum = pagenum;
                    // An empty first page keeps the empty view. An empty later page falls to the
                    // else branch, adds no rows and leaves the loaded list visible.
                    if (pagenum == 1 && (ordersQList == null || ordersQList.size() == 0)) {
                        ll_noData.setVisibility(View.VISIBLE);
                        mRefreshLayout.setVisibility(View.GONE);
                    } else {
                        ll_noData.setVisibility(View.GONE);
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        ordersQAdapter.addAll(ordersQList);
                    }
                }
                // Reached after both successful and unsuccessful results, so together with the
                // null-body return and onFailure, every path stops the spinner.
                loadMoreRefreshFinish();
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<OrdersByPayBean>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(mContext);
                loadMoreRefreshFinish();
            }
        });
    }

    /**
     * Asks the server to take order id for this car. On success, a car type of "E" shows the
     * two-button dialog: confirm returns orderDetail to the calling activity with RESULT_OK, and
     * cancel goes to gotoOrdersList, as any other type does at once. An unsuccessful result shows
     * the server's message, and a null body does nothing.
     */
    private void jdNow(int id, final String carType, final OrdersByPayBean.RowsBean orderDetail) {
        apiService.jdNow(carId, id).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                BaseBean<String> bean = response.body();
                if (bean == null) return;
                if (bean.isSuccess()) {
                    if (carType.equals("E")) {
                        twoBtnDialog.setTip("当前是否需要生成平板车订单？");
                        twoBtnDialog.setLeftBtnTxt("取消");
                        twoBtnDialog.setRightBtnTxt("确定");
                        twoBtnDialog.show();
                        twoBtnDialog.setCallback(new TwoBtnDialog.OrderCallback() {
                            @Override
                            public void onSure() {
                                Intent intent = new Intent();
                                intent.putExtra("orderDetail", orderDetail);
                                getActivity().setResult(Activity.RESULT_OK, intent);
                                getActivity().finish();
                            }

                            @Override
                            public void onCancel() {
                                gotoOrdersList();
                            }
                        });
                    } else {
                        gotoOrdersList();
                    }
                } else {
                    ToastUtils.showCustomToast(mContext, bean.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(mContext);
            }
        });

    }

    /**
     * Opens MyOrdersAct with orderType 0, shows the success toast and then finishes the host
     * activity.
     */
    private void gotoOrdersList() {
        Intent intent = new Intent(mContext, MyOrdersAct.class);
        intent.putExtra("orderType", 0);
        startActivity(intent);
        ToastUtils.showTextToast(mContext, "接单成功!");
        getActivity().finish();
    }

    private void loadMoreRefreshFinish() {
        if (isLoadMore) {
            mRefreshLayout.finishLoadmore();
        } else {
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * Adapter callback for a row's take action. Location must be on first; if it is off, the GPS
     * dialog is shown and nothing is sent. Only rows whose order state is 2 go to jdNow, and rows
     * in any other state are ignored with no message.
     */
    @Override
    public void jd(int position) {
        if (!isLocationEnabled(mContext)) {
            showGPSDialog();
            return;
        }
        if (ordersQAdapter.getItem(position).getOrderState() == 2) {
            ToastUtils.showTextToast(mContext, "接单中...");
            String type = ordersQAdapter.getItem(position).getTypeIdent();
            OrdersByPayBean.RowsBean orderDetail = ordersQAdapter.getItem(position);
            jdNow(ordersQAdapter.getItem(position).getId(), type, orderDetail);
        }
    }
}
