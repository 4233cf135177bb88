/*
 * Pages through the driver's balance history in a pull-to-refresh list. Pull-down resets to page 1
 * and empties the adapter, while pull-up asks for the page after the last one that loaded; each
 * reply's rows are appended to the adapter. Replies decide whether the list or the empty-state
 * view is visible, and loadMoreRefreshFinish uses isLoadMore to stop whichever spinner started the
 * request. The first page is requested from initData.
 */
package com.renvotor.armourgangdriver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.account.AccountHelper;
import com.renvotor.armourgangdriver.adapter.BalanceListAda;
import com.renvotor.armourgangdriver.api.APIClient;
import com.renvotor.armourgangdriver.base.BaseActivity;
import com.renvotor.armourgangdriver.base.BaseBean;
import com.renvotor.armourgangdriver.bean.BalanceListBean;
import com.renvotor.armourgangdriver.utils.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BalanceListAct extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.recycle_view)
    RecyclerView mOrderRecycler;
    @BindView(R.id.refresh_recycler)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_noData)
    LinearLayout ll_noData;

    /**
     * Read once in initView; every page request sends this value.
     */
    private int driverId;
    /**
     * Number of the last page that came back successfully; the method parameter of the same name
     * is the page being requested. Example: after pages 1 and 2 have loaded this is 2, so
     * load-more asks for 3, and if that call fails it stays 2 and the next pull asks for page 3
     * again.
     */
    private int pageNum = 1;
    private BalanceListAda balanceListAda;
    /**
     * Holds only the rows of the most recent successful reply, not everything shown; the adapter
     * receives each page through addAll.
     */
    private List<BalanceListBean.RowsBean> myBalanceList;
    /**
     * Set by whichever gesture last started a request; the initial load leaves it false, so that
     * reply ends with finishRefresh.
     */
    private boolean isLoadMore;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStateBarColor();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_balance_list;
    }

    @Override
    protected void initView() {
        super.initView();
        sameTopTitle.setText("余额明细");
        driverId = AccountHelper.getDriverId(this, -1);
    }

    @Override
    protected void initData() {
        super.initData();
        mRefreshLayout.setPrimaryColorsId(R.color.orangef1);
        // Lets the pull-up gesture fire even when the rows do not fill the screen, so a short
        // first page can still lead to page 2.
        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);

        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
                    @Override
                    public void onLoadmore(RefreshLayout refreshLayout) {
                        // isLoadMore decides which spinner loadMoreRefreshFinish stops. pageNum
                        // advances only when the next page has come.
                        isLoadMore = true;
                        getBalanceList(pageNum + 1);
                    }

                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {

                        pageNum = 1;
                        isLoadMore = false;
                        // The adapter is emptied before the request, so the page 1 rows arrive in
                        // an empty list rather than after the old ones.
                        balanceListAda.clear();
                        getBalanceList(pageNum);
                    }
                }
        );

        mOrderRecycler.setLayoutManager(new LinearLayoutManager(this));
        balanceListAda = new BalanceListAda(this);
        mOrderRecycler.setAdapter(balanceListAda);

        // Initial load of page 1 without a gesture; isLoadMore is still false here.
        getBalanceList(1);

    }

    /**
     * The parameter shadows the field, so the callback below sees the requested page, while
     * BalanceListAct.this.pageNum is the last loaded one.
     */
    private void getBalanceList(int pageNum) {
        APIClient.getInstance().getAPIService().getBusinessBalanceList(driverId,  1,pageNum).
                enqueue(new Callback<BaseBean<BalanceListBean>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseBean<BalanceListBean>> call, @NonNull Response<BaseBean<BalanceListBean>> response) {
                        hideWaitDialog();
                        // The empty state is shown first for page 1, whose rows were cleared.
                        // Only a successful reply with rows switches back to the list. A later
                        // page that fails leaves the loaded list shown.
                        if (pageNum == 1) {
                            ll_noData.setVisibility(View.VISIBLE);
                            mRefreshLayout.setVisibility(View.GONE);
                        }

                        BaseBean<BalanceListBean> bean = response.body();
                        if (bean == null) {
                            loadMoreRefreshFinish();
                            return;
                        }
                        if (bean.isSuccess()) {
                            // Empties the previous reply's list before the reference is replaced
                            // by the new rows.
                            if (myBalanceList != null)
                                myBalanceList.clear();
                            BalanceListBean data = bean.getData();
                            myBalanceList = data.getRows();
                            BalanceListAct.this.pageNum = pageNum;
                            // Only an empty first page shows the empty state; later pages are appended
                            if (pageNum == 1 && (myBalanceList == null || myBalanceList.size() == 0)) {
                                ll_noData.setVisibility(View.VISIBLE);
                                mRefreshLayout.setVisibility(View.GONE);
                            } else {
                                ll_noData.setVisibility(View.GONE);
                                mRefreshLayout.setVisibility(View.VISIBLE);
                                balanceListAda.addAll(myBalanceList);
                            }

                        }
                        // Runs for successful and unsuccessful replies alike, so the spinner stops
                        // once any body has arrived.
                        loadMoreRefreshFinish();
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseBean<BalanceListBean>> call, @NonNull Throwable t) {
                        // A network failure keeps pageNum and the visible views as they were and
                        // only ends the spinner.
                        ToastUtils.showErrorMessage(mContext);
                        loadMoreRefreshFinish();
                    }
                });
    }

    private void loadMoreRefreshFinish() {
        // Example: a pull-up sets isLoadMore true, so its reply calls finishLoadmore; a later
        // pull-down sets it false and its reply calls finishRefresh. If both gestures overlap, the
        // flag reflects only the last one.
        if (isLoadMore) {
            mRefreshLayout.finishLoadmore();
        } else {
            mRefreshLayout.finishRefresh();
        }
    }

    @OnClick({R.id.ll_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
