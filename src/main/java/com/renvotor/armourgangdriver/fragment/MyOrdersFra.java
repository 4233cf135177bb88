/*
 * Shows one paged list of orders for a chosen status and lets the user open an order's screen.
 * newInstance stores the status and an order type as arguments, and initBundle reads them back.
 * initWidget loads the account values that choose the driver id and login type, and initData wires
 * pull-to-refresh, load-more and the item clicks. onResume, notifyUi and pull-to-refresh all go
 * through getRefreshData, which restarts at page 1. The order type and login type pick one of
 * three endpoints; each reply updates the adapter, the empty view and pageNum, and then stops
 * whichever indicator isLoadMore names.
 */
package com.renvotor.armourgangdriver.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.renvotor.armourgangdriver.activity.OrderDetailAct;
import com.renvotor.armourgangdriver.activity.OrderDetailActComplete;
import com.renvotor.armourgangdriver.activity.OrderReceivedActivity;
import com.renvotor.armourgangdriver.activity.OrderServerReceivedActivity;
import com.renvotor.armourgangdriver.activity.OrderWaitActivity;
import com.renvotor.armourgangdriver.adapter.OrdersPayAdapter;
import com.renvotor.armourgangdriver.api.APIClient;
import com.renvotor.armourgangdriver.api.APIService;
import com.renvotor.armourgangdriver.base.BaseBean;
import com.renvotor.armourgangdriver.base.BaseOrderFragment;
import com.renvotor.armourgangdriver.base.BaseRecyclerAdapter;
import com.renvotor.armourgangdriver.bean.OrdersByPayBean;
import com.renvotor.armourgangdriver.utils.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyOrdersFra extends BaseOrderFragment {

    private SmartRefreshLayout mRefreshLayout;

    private RecyclerView mOrderRecycler;
    private Context mContext;

    /**
     * mOrderType picks the request family. 0 calls getOrdersByService; 1 calls getOrdersByCZPay or
     * getOrdersBySJPay depending on loginType. Any other value requests nothing. It is also passed
     * to the adapter and used in item navigation.
     */
    private int mOrderType;
    /**
     * Holds one of ALL to CANCEL below and is sent as the status parameter of every request.
     */
    private int mOrderStatus;

    public static final int ALL = 0;//全部
    public static final int WAITPAY = 1; //派单，待接单
    public static final int ING = 2; //在途中
    public static final int FINISH = 3; //已完成
    public static final int CANCEL = 4; //已取消

    /*获取订单*/
    private APIService apiService;
    /**
     * Holds only the rows of the latest successful reply; each success replaces it.
     */
    private List<OrdersByPayBean.RowsBean> orderByPayList;
    private OrdersPayAdapter ordersPayAda;


    /**
     * The last page that arrived successfully. Load-more asks for pageNum + 1, and only a
     * successful reply moves it. For example, with pageNum 2, load-more asks for page 3; a success
     * sets pageNum to 3, while a failure leaves it at 2, so the next try asks for page 3 again.
     */
    private int pageNum = 1;
    /**
     * True only while a load-more request is pending; it tells loadMoreRefreshFinish which
     * indicator to stop.
     */
    private boolean isLoadMore;
    /**
     * Set to -1 when the account has no stored id.
     */
    private int driverId;
    private int loginType;//槽主类型：1-服务商 2-槽主 3-司机
    private LinearLayout ll_noData;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View frgView = super.onCreateView(inflater, container, savedInstanceState);
        // Taken after super.onCreateView returns and used by every later account read, adapter,
        // intent and toast.
        mContext = getContext();
        return frgView;
    }

    /**
     * Example: newInstance(FINISH, 1) stores order_status 3 and order_type 1. initBundle then sets
     * mOrderStatus to 3, and mOrderType 1 sends requests to the pay endpoints.
     */
    public static MyOrdersFra newInstance(int orderStatus, int orderType) {
        Bundle args = new Bundle();
        args.putInt("order_status", orderStatus);
        args.putInt("order_type", orderType);
        MyOrdersFra fragment = new MyOrdersFra();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // 获取状态
        mOrderStatus = bundle.getInt("order_status", 0);
        mOrderType = bundle.getInt("order_type");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_order_list;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mRefreshLayout = root.findViewById(R.id.refresh_recycler);
        mOrderRecycler = root.findViewById(R.id.recycle_view);
        ll_noData = root.findViewById(R.id.ll_noData);

        apiService = APIClient.getInstance().getAPIService();

        // The flag defaults to false, so without a stored true value the list is loaded as a
        // driver. Example: a stored loginType of 2 with the flag false becomes 3, and type 1 then
        // calls getOrdersBySJPay with the driver-order id.
        boolean isCarOwnerOrders = AccountHelper.getIsCarOwnerOrders(mContext, false);
        int driverIdByDriverOrder = AccountHelper.getDriverIdByDriverOrder(mContext, -1);
        loginType = AccountHelper.getLoginType(mContext, -1);
        driverId = AccountHelper.getDriverId(mContext, -1);
        if(!isCarOwnerOrders){
            loginType = 3;
            driverId = driverIdByDriverOrder;
        }

    }

    /**
     * pageNum is reset first. Only the five known statuses replace mOrderStatus; any other value
     * keeps the previous status and still reloads.
     */
    public void notifyUi(int status) {
        this.pageNum = 1;
        if (status == ALL) {
            mOrderStatus = ALL;
        } else if (status == WAITPAY) {
            mOrderStatus = WAITPAY;
        } else if (status == ING) {
            mOrderStatus = ING;
        } else if (status == FINISH) {
            mOrderStatus = FINISH;
        } else if (status == CANCEL) {
            mOrderStatus = CANCEL;
        }

        // While the widgets are unset, only the new status is stored; the next getRefreshData, for
        // example from onResume, uses it.
        if (mRefreshLayout == null) {
            return;
        }
        getRefreshData();
    }

    @Override
    protected void initData() {
        super.initData();

        mRefreshLayout.setPrimaryColorsId(R.color.orangef1);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The next page is asked for and pageNum advances only when it has come;
                // isLoadMore is set so that the load-more indicator is the one stopped
                // afterwards. For type 1 with a loginType other than 2 or 3, nothing is requested.
                isLoadMore = true;
                if (mOrderType == 0) {
                    getOrdersByService(pageNum + 1);
                } else if (mOrderType == 1) {
                    if (loginType == 2) {
                        getOrdersByCZPay(pageNum + 1);
                    } else if (loginType == 3) {
                        getOrdersBySJPay(pageNum + 1);
                    }
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                MyOrdersFra.this.getRefreshData();
            }


        });

        // The adapter is built once with the order type fixed at this point, so later item clicks
        // read rows from this same adapter.
        mOrderRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        ordersPayAda = new OrdersPayAdapter(mContext, mOrderType);
        mOrderRecycler.setAdapter(ordersPayAda);
        ordersPayAda.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, long id) {
                if (!isLocationEnabled(mContext)) {//检测gps是否开启
                    showGPSDialog();
                } else {
                    Intent intent = new Intent();
                    // Chooses the screen by the row's order state. State 2 opens
                    // OrderWaitActivity. State 3 opens OrderServerReceivedActivity for type 0,
                    // otherwise OrderReceivedActivity. State 7 opens OrderDetailActComplete for
                    // type 1, otherwise OrderDetailAct; for example, state 7 with type 0 opens
                    // OrderDetailAct. Every other state opens OrderDetailAct.
                    if (ordersPayAda.getItem(position).getOrderState() == 2) {
                        intent.setClass(mContext, OrderWaitActivity.class);
                    } else if (ordersPayAda.getItem(position).getOrderState() == 3) {
                        //服务商
                        if (mOrderType == 0) {
                            intent.setClass(mContext, OrderServerReceivedActivity.class);
                        } else {
                            intent.setClass(mContext, OrderReceivedActivity.class);
                        }

                    } else if (ordersPayAda.getItem(position).getOrderState() == 7) {
                        if (mOrderType == 1) {
                            intent.setClass(mContext, OrderDetailActComplete.class);
                        } else {
                            intent.setClass(mContext, OrderDetailAct.class);
                            intent.putExtra("orderType", mOrderType);
                        }
                    } else {
                        intent.setClass(mContext, OrderDetailAct.class);
                        intent.putExtra("orderType", mOrderType);
                    }
                    // The extras below go with every choice; the area code comes from the first
                    // entry of the order's address list.
                    intent.putExtra("orderId", ordersPayAda.getItem(position).getId());
                    intent.putExtra("areaCode", ordersPayAda.getItem(position).getOrderAddressList().get(0).getCityCode());
                    intent.putExtra("orderStatus", ordersPayAda.getItem(position).getOrderState());
                    intent.putExtra("orderType", mOrderType);

                    startActivity(intent);
                }

            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, so returning from an order screen shows the list again
        // from the start.
        getRefreshData();
    }

    /**
     * Clears the adapter at once, so old rows vanish before the reply arrives. The endpoint choice
     * matches load-more; for type 1 with a loginType other than 2 or 3, nothing is requested.
     */
    private void getRefreshData() {
        pageNum = 1;
        isLoadMore = false;
        ordersPayAda.clear();
        if (mOrderType == 0) {
            getOrdersByService(pageNum);
        } else if (mOrderType == 1) {
            if (loginType == 2) {
                getOrdersByCZPay(pageNum);
            } else if (loginType == 3) {
                getOrdersBySJPay(pageNum);
            }
        }
    }

    //我接的单
    private void getOrdersBySJPay(int pagenum) {
        // Sends driverId, the current status and the page number; the callback may run after the
        // status or page has changed again.
        apiService.getOrdersBySJPay(driverId, mOrderStatus, pagenum).enqueue(new Callback<BaseBean<OrdersByPayBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<OrdersByPayBean>> call, @NonNull Response<BaseBean<OrdersByPayBean>> response) {
                // Page 1 starts from the empty state. Only a successful reply with rows, or any
                // later page, shows the list again; a null body or an unsuccessful reply leaves
                // the empty view, or on a later page the loaded rows.
                if (pagenum == 1) {
                    ll_noData.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                }
                BaseBean<OrdersByPayBean> body = response.body();
                if (body == null) {
                    loadMoreRefreshFinish();
                    return;
                }
                if (body.isSuccess()) {
                    if (orderByPayList != null) {
                        orderByPayList.clear();
                    }
                    orderByPayList = body.getData().getRows();
                    // Stored only on success, so pageNum always names the last page that actually
                    // arrived.
                    pageNum = pagenum;
                    if (pagenum == 1) {
                        // Whether the rows are null or an empty list, a first page keeps the empty
                        // view shown.
                        if (orderByPayList == null || orderByPayList.size() == 0) {
                            ll_noData.setVisibility(View.VISIBLE);
                            mRefreshLayout.setVisibility(View.GONE);
                        } else {
                            ll_noData.setVisibility(View.GONE);
                            mRefreshLayout.setVisibility(View.VISIBLE);
                            // A first page replaces what an overlapping refresh already added.
                            ordersPayAda.clear();
                            ordersPayAda.addAll(orderByPayList);

                        }

                    } else {
                        // A later page shows the list even when it adds no rows, because the
                        // earlier pages are still in the adapter.
                        ll_noData.setVisibility(View.GONE);
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        ordersPayAda.addAll(orderByPayList);
                    }


                }
                loadMoreRefreshFinish();
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<OrdersByPayBean>> call, @NonNull Throwable t) {
                // On failure the visibility and pageNum are left as they were.
                ToastUtils.showErrorMessage(mContext);
                loadMoreRefreshFinish();
            }
        });

    }

    //槽主接到的订单
    private void getOrdersByCZPay(int pagenum) {
        // Handles its reply the same way as getOrdersBySJPay; only the endpoint differs, and
        // loginType is not sent.
        apiService.getOrdersByCZPay(driverId,mOrderStatus, pagenum).enqueue(new Callback<BaseBean<OrdersByPayBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<OrdersByPayBean>> call, @NonNull Response<BaseBean<OrdersByPayBean>> response) {
                if (pagenum == 1) {
                    ll_noData.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                }
                BaseBean<OrdersByPayBean> body = response.body();
                if (body == null) {
                    loadMoreRefreshFinish();
                    return;
                }
                if (body.isSuccess()) {
                    if (orderByPayList != null) {
                        orderByPayList.clear();
                    }
                    orderByPayList = body.getData().getRows();
                    pageNum = pagenum;
                    if (pagenum == 1) {
                        if (orderByPayList == null || orderByPayList.size() == 0) {
                            ll_noData.setVisibility(View.VISIBLE);
                            mRefreshLayout.setVisibility(View.GONE);
                        } else {
                            ll_noData.setVisibility(View.GONE);
                            mRefreshLayout.setVisibility(View.VISIBLE);
                            // A first page replaces what an overlapping refresh already added.
                            ordersPayAda.clear();
                            ordersPayAda.addAll(orderByPayList);

                        }

                    } else {
                        ll_noData.setVisibility(View.GONE);
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        ordersPayAda.addAll(orderByPayList);
                    }
                }
                loadMoreRefreshFinish();
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<OrdersByPayBean>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(mContext);
                loadMoreRefreshFinish();
            }
        });
    }

    //服务商的所有订单
    private void getOrdersByService(int pagenum) {
        // Unlike the two pay requests, this one also sends loginType, which is 3 whenever
        // initWidget found the car-owner flag false.
        apiService.getOrdersByService(driverId,loginType, mOrderStatus, pagenum).enqueue(new Callback<BaseBean<OrdersByPayBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<OrdersByPayBean>> call, @NonNull Response<BaseBean<OrdersByPayBean>> response) {
                if (pagenum == 1) {
                    ll_noData.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                }
                BaseBean<OrdersByPayBean> body = response.body();
                if (body == null) {
                    loadMoreRefreshFinish();
                    return;
                }
                if (body.isSuccess()) {
                    if (orderByPayList != null) {
                        orderByPayList.clear();
                    }
                    orderByPayList = body.getData().getRows();
                    pageNum = pagenum;
                    if (pagenum == 1) {
                        if (orderByPayList == null || orderByPayList.size() == 0) {
                            ll_noData.setVisibility(View.VISIBLE);
                            mRefreshLayout.setVisibility(View.GONE);
                        } else {
                            ll_noData.setVisibility(View.GONE);
                            mRefreshLayout.setVisibility(View.VISIBLE);
                            // A first page replaces what an overlapping refresh already added.
                            ordersPayAda.clear();
                            ordersPayAda.addAll(orderByPayList);

                        }

                    } else {
                        ll_noData.setVisibility(View.GONE);
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        ordersPayAda.addAll(orderByPayList);
                    }

                }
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
     * Every reply path, including a null body and a failure, ends here exactly once. So whichever
     * indicator started the request is the one that stops.
     */
    private void loadMoreRefreshFinish() {
        if (isLoadMore) {
            mRefreshLayout.finishLoadmore();
        } else {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stores the flag as true, so a later read in initWidget returns true and uses the
        // account's own login type and driver id until false is saved again.
        AccountHelper.saveIsCarOwnerOrders(mContext,true);
    }
}
