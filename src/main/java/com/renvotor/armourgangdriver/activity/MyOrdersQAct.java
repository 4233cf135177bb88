/*
 * Shows a two-tab pager of MyOrdersQFra pages, titled real-time orders and scheduled orders, under
 * a fixed header title and a banner. initData sizes the status bar spacer, builds both fragments
 * and attaches them through the inner OrderPagerAdapter. It then links the TabLayout so that
 * selecting a tab calls notifyUi on the matching fragment. The banner is always requested with
 * type 2 and filled when the asynchronous response arrives. The only click handled is the back
 * row.
 */
package com.renvotor.armourgangdriver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.library.banner.RecyclerViewBannerBase;
import com.google.android.material.tabs.TabLayout;
import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.api.APIClient;
import com.renvotor.armourgangdriver.base.BaseActivity;
import com.renvotor.armourgangdriver.base.BaseBean;
import com.renvotor.armourgangdriver.bean.BannerListBean;
import com.renvotor.armourgangdriver.fragment.MyOrdersQFra;
import com.renvotor.armourgangdriver.utils.MyStatusBarUtils;
import com.renvotor.armourgangdriver.utils.StringUtils;
import com.renvotor.armourgangdriver.utils.ToastUtils;
import com.renvotor.armourgangdriver.view.RecyclerViewBannerNormal;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyOrdersQAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.order_pager)
    ViewPager mOrderPager;
    @BindView(R.id.order_tab_layout)
    TabLayout mOrderTabLayout;
    /**
     * 分类类型
     */
    private final String[] tabTitles = new String[]{"实时订单", "预约订单"};
    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.viewTop)
    View viewTop;
    @BindView(R.id.banner)
    RecyclerViewBannerNormal banner;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStateBarColor();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_order_list1;
    }

    @Override
    protected void initData() {
        super.initData();
        sameTopTitle.setText("抢单大厅");
        // Gives the top spacer the status bar's height so the header sits below the status bar.
        ViewGroup.LayoutParams layoutParams = viewTop.getLayoutParams();
        layoutParams.height = MyStatusBarUtils.getStatusbarHeight(mContext);
        viewTop.setLayoutParams(layoutParams);

        List<MyOrdersQFra> fragmentList = new ArrayList<>();
        // The fragments receive 1 and 2 in the same order as the titles, so tab position 0 maps to
        // the fragment created with 1.
        fragmentList.add(MyOrdersQFra.newInstance(1));
        fragmentList.add(MyOrdersQFra.newInstance(2));
        OrderPagerAdapter pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), fragmentList);
        mOrderPager.setAdapter(pagerAdapter);
        // A limit of 2 with only two pages keeps both fragments alive, so switching tabs does not
        // recreate them.
        mOrderPager.setOffscreenPageLimit(2);
        mOrderTabLayout.setupWithViewPager(mOrderPager);
        mOrderTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Indexes fragmentList by tab position, which matches because the adapter returns
                // the list in order.
                fragmentList.get(tab.getPosition()).notifyUi(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Unlike MyOrdersAct, no login or order type is consulted here; the banner type is always
        // 2.
        getBannerList();
    }

    /**
     * Loads banner type 2. A null body shows a toast, an unsuccessful body is ignored, and null or
     * empty data hides the banner. Otherwise the image URLs are built in list order and auto-play
     * starts.
     */
    private void getBannerList() {
        APIClient.getInstance().getAPIService().getBannerList(2)
                .enqueue(new Callback<BaseBean<List<BannerListBean>>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseBean<List<BannerListBean>>> call, @NonNull Response<BaseBean<List<BannerListBean>>> response) {
                        BaseBean<List<BannerListBean>> body = response.body();
                        if (body == null) {
                            ToastUtils.showErrorMessage(mContext);
                            return;
                        }
                        if (body.isSuccess()) {
                            final List<BannerListBean> bannerList = body.getData();
                            if (bannerList != null && bannerList.size() > 0) {
                                banner.setVisibility(View.VISIBLE);
                                List<String> imgUrls = new ArrayList<>();
                                for (int i = 0; i < bannerList.size(); i++) {
                                    // Position i in imgUrls corresponds to bannerList item i,
                                    // which the click handler relies on when it reads the jump
                                    // URL.
                                    imgUrls.add(APIClient.BASE_IMG_URL + bannerList.get(i).getBannerUrl());
                                }
                                banner.initBannerImageView(imgUrls, new RecyclerViewBannerBase.OnBannerItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        String webUrl = bannerList.get(position).getJumpUrl();
                                        // A blank jump URL makes the banner inert.
                                        if (StringUtils.isBlank(webUrl)) return;
                                        Intent intent = new Intent();
                                        // The literal "new" opens MainCarADAct with type 1. Any
                                        // other non-blank value is opened in
                                        // MySettingWebViewActivity as a banner page.
                                        if (webUrl.equals("new")) {
                                            intent.setClass(mContext, MainCarADAct.class);
                                            intent.putExtra("type", 1);
                                        } else {
                                            intent.setClass(MyOrdersQAct.this, MySettingWebViewActivity.class);
                                            intent.putExtra("webType", "banner");
                                            intent.putExtra("bannerUrl", webUrl);
                                        }
                                        startActivity(intent);
                                    }
                                });
                                banner.setAutoPlaying(true);//启动轮播
                            } else {
                                // A null or empty list removes the banner from the layout.
                                banner.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseBean<List<BannerListBean>>> call, @NonNull Throwable t) {
                        // A network or transport failure shows the generic error toast and leaves
                        // the banner unchanged.
                        ToastUtils.showErrorMessage(mContext);
                    }
                });
    }

    /**
     * Count and titles come from tabTitles, so its length must equal fragmentList.size();
     * otherwise getItem would index past the list.
     */
    private class OrderPagerAdapter extends FragmentPagerAdapter {
        private List<MyOrdersQFra> mFragmentList;

        private OrderPagerAdapter(FragmentManager fm, List<MyOrdersQFra> mFragmentList) {
            super(fm);
            this.mFragmentList = mFragmentList;
        }


        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

    }

    /**
     * Only the back row is bound. Any other id falls through the switch with no effect.
     */
    @Override
    @OnClick(R.id.ll_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
