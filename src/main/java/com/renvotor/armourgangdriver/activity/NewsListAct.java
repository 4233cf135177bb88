/*
 * Lists either activity messages for an area (state 0) or the user's private messages (state 1) in
 * one RecyclerView, and two tab labels switch between them. refreshData resets page and the
 * current adapter, then calls activeMessage or getNewsList. Their Retrofit callbacks build a new
 * adapter on page 1 or append to it on later pages, toggle between the list and the empty-state
 * layout, and end the refresh or load-more animation through loadMoreRefreshFinish. state, page
 * and isLoadMore are shared by the tab handler, the refresh listener and the callbacks. Tapping an
 * activity item opens its advert link in MySettingWebViewActivity.
 */
package com.renvotor.armourgangdriver.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.renvotor.armourgangdriver.adapter.NewHuoDongNewsAdapter;
import com.renvotor.armourgangdriver.adapter.NewsListAdapter;
import com.renvotor.armourgangdriver.api.APIClient;
import com.renvotor.armourgangdriver.base.BaseActivity;
import com.renvotor.armourgangdriver.base.BaseBean;
import com.renvotor.armourgangdriver.base.BaseRecyclerAdapter;
import com.renvotor.armourgangdriver.bean.NewHuoDongBean;
import com.renvotor.armourgangdriver.bean.NewsListBean;
import com.renvotor.armourgangdriver.utils.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsListAct extends BaseActivity implements View.OnClickListener , BaseRecyclerAdapter.onItemClickListener {
    /**
     * Set to true by a load-more swipe and to false by refreshData; loadMoreRefreshFinish reads it
     * to choose which animation to end.
     */
    private boolean isLoadMore;
    /**
     * Read in initData with 0 as the default and sent with the private-message request.
     */
    private int userId;
    private NewHuoDongNewsAdapter newHuoDongAdapter;
    private NewsListAdapter newsListAdapter;
    /**
     * Holds the data of the latest activity response; onItemClick looks up the tapped position in
     * this list.
     */
    private List<NewHuoDongBean> newHuoDongBeans;
    private List<NewsListBean> newsList;
    @BindView(R.id.tv_activities)
    TextView tvActivities;
    @BindView(R.id.tv_news)
    TextView tvNews;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh_recycler)
    SmartRefreshLayout refreshRecycler;
    @BindView(R.id.ll_noData)
    LinearLayout llNoData;
    @BindView(R.id.ll_list)
    LinearLayout llList;
    @BindView(R.id.viewTop)
    View viewTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.img_top_title)
    ImageView imgTopTitle;
    @BindView(R.id.same_right_icon)
    ImageView sameRightIcon;
    @BindView(R.id.same_right_title)
    TextView sameRightTitle;
    /**
     * 1 means the callback builds a fresh adapter; any higher value means it appends to the
     * existing one.
     */
    private  int page=1;
    /**
     * 0 selects the activities tab and request, 1 the news tab and request; it is set in onClick
     * before each refresh.
     */
    private int state = 0;
    /**
     * Taken from the "areaCode" extra and sent as the only parameter of the activity-message
     * request.
     */
    private String areaCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStateBarColor();
    }

    @Override
    protected void initView() {
        super.initView();
        sameTopTitle.setText("活动消息");
        areaCode = getIntent().getStringExtra("areaCode");
        refreshRecycler.setPrimaryColorsId(R.color.orangef1);
        // With both disabled, swipes do not trigger the listener below under these settings.
        refreshRecycler.setEnableRefresh(false);
        refreshRecycler.setEnableLoadmore(false);
        refreshRecycler.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request; for example, going from 1 to 2 makes the
                // callback append instead of replacing.
                page++;
                isLoadMore = true;
                if (state == 0) {
                    activeMessage(page);
                } else {
                    getNewsList(page);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // This resets only page. refreshData, called below, also resets isLoadMore and
                // clears again.
                page = 1;
                if (state == 0) {
                    newHuoDongAdapter.clear();
                } else {
                    newsListAdapter.clear();
                }
                refreshData();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recycleView.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initData() {
        super.initData();
        userId = AccountHelper.getUserId(this, 0);
        Resources resources = this.getResources();
        // The starting colours mark the activities tab as selected, which matches the initial
        // state 0.
        tvActivities.setTextColor(resources.getColor(R.color.orangef2));
        tvNews.setTextColor(resources.getColor(R.color.black35));
        refreshData();
    }

    private void refreshData() {
        page = 1;
        isLoadMore = false;
        if (state == 0) {
            // An adapter exists only after a first successful, non-empty page-1 response, hence
            // the null checks.
            if (null != newHuoDongAdapter) {
                newHuoDongAdapter.clear();
            }
            activeMessage(page);
        } else {
            if (newsListAdapter != null) {
                newsListAdapter.clear();
            }
            getNewsList(page);
        }
    }

    @OnClick({R.id.tv_activities, R.id.tv_news, R.id.iv_back})
    @Override
    public void onClick(View view) {
        Resources resources = this.getResources();
        switch (view.getId()) {
            case R.id.tv_activities:
                // state must change before refreshData, because refreshData branches on it to pick
                // the request and the adapter.
                state = 0;
                tvNews.setTextColor(resources.getColor(R.color.black35));
                tvActivities.setTextColor(resources.getColor(R.color.orangef2));
                refreshData();
                break;
            case R.id.tv_news:
                state = 1;
                tvNews.setTextColor(resources.getColor(R.color.orangef2));
                tvActivities.setTextColor(resources.getColor(R.color.black35));
                refreshData();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void activeMessage(final int page) {
        // The request carries only areaCode; the page argument decides only whether the callback
        // replaces or appends.
        APIClient.getInstance().getAPIService().activeMessage( areaCode).enqueue(new Callback<BaseBean<List<NewHuoDongBean>>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<List<NewHuoDongBean>>> call, @NonNull Response<BaseBean<List<NewHuoDongBean>>> response) {
                // Every response first shows the empty view; the list is revealed again only in
                // the page-1 branch with a non-empty result.
                llNoData.setVisibility(View.VISIBLE);
                refreshRecycler.setVisibility(View.GONE);
                BaseBean<List<NewHuoDongBean>> bean = response.body();
                // A null body, as Retrofit gives for non-2xx replies, shows an error toast and
                // still ends the swipe animation.
                if (bean == null) {
                    ToastUtils.showErrorMessage(NewsListAct.this);
                    loadMoreRefreshFinish();
                    return;
                }
                if (bean.isSuccess()) {
                    // Empties the previous response's list before the field is pointed at the new
                    // data.
                    if (newHuoDongBeans!=null){
                        newHuoDongBeans.clear();
                    }
                    newHuoDongBeans = bean.getData();
                    if (page == 1) {
                        if (newHuoDongBeans.size() > 0) {
                            llNoData.setVisibility(View.GONE);
                            refreshRecycler.setVisibility(View.VISIBLE);
                            // Each page-1 load replaces the adapter with a new one, wired to this
                            // activity for item taps.
                            newHuoDongAdapter = new NewHuoDongNewsAdapter(NewsListAct.this, 5);
                            newHuoDongAdapter.setOnItemClickListener(NewsListAct.this);
                            newHuoDongAdapter.addAll(newHuoDongBeans);
                            recycleView.setAdapter(newHuoDongAdapter);
                        }
                    } else {
                        // Later pages append to the adapter built by the page-1 load.
                        newHuoDongAdapter.addAll(newHuoDongBeans);
                    }
                }
                loadMoreRefreshFinish();
            }

            @Override
            public void onFailure(Call<BaseBean<List<NewHuoDongBean>>> call, Throwable e) {
                // On a network failure the empty view and an error toast are shown.
                llNoData.setVisibility(View.VISIBLE);
                refreshRecycler.setVisibility(View.GONE);
                ToastUtils.showErrorMessage(NewsListAct.this);
            }
        });
    }

    private void getNewsList(final int page) {
        // Follows the same flow as activeMessage, keyed by userId instead of areaCode; this
        // adapter gets no item click listener.
        APIClient.getInstance().getAPIService().privateMessage(userId).enqueue(new Callback<BaseBean<List<NewsListBean>>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<List<NewsListBean>>> call, @NonNull Response<BaseBean<List<NewsListBean>>> response) {
                BaseBean<List<NewsListBean>> bean = response.body();
                llNoData.setVisibility(View.VISIBLE);
                refreshRecycler.setVisibility(View.GONE);
                if (bean == null) {
                    ToastUtils.showErrorMessage(NewsListAct.this);
                    loadMoreRefreshFinish();
                    return;
                }
                if (bean.isSuccess()) {
                    if (newsList!=null){
                        newsList.clear();
                    }
                    newsList = bean.getData();
                    if (page == 1) {
                        if (newsList.size() > 0) {
                            llNoData.setVisibility(View.GONE);
                            refreshRecycler.setVisibility(View.VISIBLE);
                            newsListAdapter = new NewsListAdapter(NewsListAct.this);
                            newsListAdapter.addAll(newsList);
                            recycleView.setAdapter(newsListAdapter);
                        }
                    } else {
                        newsListAdapter.addAll(newsList);
                    }
                }
                loadMoreRefreshFinish();
            }

            @Override
            public void onFailure(Call<BaseBean<List<NewsListBean>>> call, Throwable e) {
                llNoData.setVisibility(View.VISIBLE);
                refreshRecycler.setVisibility(View.GONE);
                ToastUtils.showErrorMessage(NewsListAct.this);
            }
        });
    }

    /**
     * After a load-more swipe isLoadMore is true, so finishLoadmore runs; after refreshData it is
     * false, so finishRefresh runs.
     */
    private void loadMoreRefreshFinish() {
        if (isLoadMore) {
            refreshRecycler.finishLoadmore();
        } else {
            refreshRecycler.finishRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_news_list;
    }

    @Override
    public void onItemClick(int position, long id) {
        if (state == 0) {
            String advertLink = newHuoDongBeans.get(position).getAdvertLink();

            Intent intent = new Intent(this, MySettingWebViewActivity.class);
            intent.putExtra("webType", "img");
            intent.putExtra("Url", advertLink);
            startActivity(intent);

        }

    }
}
