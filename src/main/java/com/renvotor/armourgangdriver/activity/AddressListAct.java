/*
 * Lists the user's saved addresses page by page, with pull-to-refresh and load-more. netData
 * fetches one page. The page field moves to a new number only when that page comes back
 * successfully. isLoadMore tells loadMoreRefreshFinish which loading indicator to stop. Adding an
 * address from the title bar or opening a row for editing starts AddAddrOftenAct with request code
 * 1. An OK result clears the list and reloads the first page.
 */
package com.renvotor.armourgangdriver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.renvotor.armourgangdriver.adapter.AddrUsedAdapter;
import com.renvotor.armourgangdriver.api.APIClient;
import com.renvotor.armourgangdriver.api.APIService;
import com.renvotor.armourgangdriver.base.BaseActivity;
import com.renvotor.armourgangdriver.base.BaseBean;
import com.renvotor.armourgangdriver.base.BaseRecyclerAdapter;
import com.renvotor.armourgangdriver.bean.AddrListChooseBean;
import com.renvotor.armourgangdriver.bean.AddrListChooseBeans;
import com.renvotor.armourgangdriver.utils.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressListAct extends BaseActivity implements View.OnClickListener, BaseRecyclerAdapter.onItemClickListener {

    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.same_right_title)
    TextView sameRightTitle;
    @BindView(R.id.refresh_recycler)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_noData)
    LinearLayout ll_noData;

    private AddrUsedAdapter addrUsedAdapter;
    private APIService apiService;
    /**
     * Stays 0. No code here changes it, so every request asks for the same address type.
     */
    private int addressType = 0;
    private int cusId;
    /**
     * The last page received successfully. Load-more asks for page + 1, so a failed request leaves
     * it unchanged and the next pull asks for the same page again.
     */
    private int page = 1;
    /**
     * Set by the two gestures and read only when a request ends. Loads started from initData or
     * onActivityResult keep whatever value the last gesture set.
     */
    private boolean isLoadMore;
    private List<AddrListChooseBean> beans;

    @Override
    protected int getLayoutId() {
        return R.layout.act_addr_used;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStateBarColor();
    }

    @Override
    protected void initView() {
        super.initView();
        sameTopTitle.setText("常用地址");
        sameRightTitle.setVisibility(View.VISIBLE);
        sameRightTitle.setText("新增地址");

    }

    @Override
    protected void initData() {
        super.initData();
        apiService = APIClient.getInstance().getAPIService();
        cusId = AccountHelper.getUserId(this, 0);

        mRefreshLayout.setPrimaryColorsId(R.color.orangef1);
        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The next page is asked for; page advances only when it has come.
                isLoadMore = true;
                netData(page + 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                isLoadMore = false;
                // Rows are cleared before the request goes out, so the list is empty while page 1
                // loads.
                addrUsedAdapter.clear();
                netData(page);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        addrUsedAdapter = new AddrUsedAdapter(this, 5);
        addrUsedAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(addrUsedAdapter);

        // The first load runs after the adapter exists, because onResponse appends to it.
        netData(page);
    }

    @OnClick({R.id.same_right_title, R.id.ll_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back: //返回
                finish();
                break;
            case R.id.same_right_title://新增地址
                Intent intent = new Intent(this, AddAddrOftenAct.class);
                intent.putExtra("addrType", "add");
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used for both adding and editing, so either one triggers a reload from
        // page 1 when it reports RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 1) {
            page = 1;
            addrUsedAdapter.clear();
            netData(page);
        }
    }

    /**
     * 列表数据
     */
    private void netData(int page) {
        // The parameter page shadows the field. Inside the callback, page is the requested page,
        // and AddressListAct.this.page is the field.
        apiService.getAddresslist(cusId, addressType, page).enqueue(new Callback<BaseBean<AddrListChooseBeans>>() {
            @Override
            public void onResponse(Call<BaseBean<AddrListChooseBeans>> call, Response<BaseBean<AddrListChooseBeans>> response) {
                // The empty view is shown up front for the first page, whose rows were cleared. A
                // null body leaves it showing, and only the success path below switches back.
                if (page == 1) {
                    ll_noData.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                }
                BaseBean<AddrListChooseBeans> bean = response.body();
                if (bean == null) {
                    ToastUtils.showErrorMessage(AddressListAct.this);
                    loadMoreRefreshFinish();
                    return;
                }
                String message = bean.getMessage();
                if (bean.isSuccess()) {
                    // Clears the list the previous response returned before the reference is
                    // replaced by the new rows.
                    if (beans != null) {
                        beans.clear();
                    }

                    beans = bean.getData().getRows();
                    // The field advances only here, after a successful body. For example, with
                    // page 3 loaded, a load-more request for 4 sets it to 4 only when this line is
                    // reached.
                    AddressListAct.this.page = page;

                    // Only an empty first page shows the no-data view. For later pages this branch
                    // is taken even when the rows are empty, and what came back is appended.
                    if (page == 1 && (beans == null || beans.size() == 0)) {
                        ll_noData.setVisibility(View.VISIBLE);
                        mRefreshLayout.setVisibility(View.GONE);
                    } else {
                        ll_noData.setVisibility(View.GONE);
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        addrUsedAdapter.addAll(beans);
                    }
                } else {
                    ToastUtils.showCustomToast(AddressListAct.this, message);
                }

                loadMoreRefreshFinish();
            }

            @Override
            public void onFailure(Call<BaseBean<AddrListChooseBeans>> call, Throwable t) {
                ToastUtils.showErrorMessage(AddressListAct.this);
                loadMoreRefreshFinish();
            }
        });
    }

    /**
     * Stops the indicator that matches how the request started. It is called on every exit from
     * netData's callbacks, including errors, so the spinner never stays running.
     */
    private void loadMoreRefreshFinish() {
        if (isLoadMore) {
            mRefreshLayout.finishLoadmore();
        } else {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onItemClick(int position, long id) {
        Intent intent = new Intent(this, AddAddrOftenAct.class);
        intent.putExtra("addrType", "edit");
        // Passes the tapped row's id, so the edit screen opens on that address.
        intent.putExtra("addrId", addrUsedAdapter.getItem(position).getId());
        startActivityForResult(intent, 1);
    }
}
