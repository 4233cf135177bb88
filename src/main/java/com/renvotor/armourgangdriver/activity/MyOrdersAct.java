/*
 * Shows an order list as a tabbed pager, with a banner above it and a header icon that asks for
 * confirmation before opening the phone dialer. The pager's tab set depends on the "orderType"
 * intent extra. initData builds one MyOrdersFra per tab and hands the list to the inner
 * OrderPagerAdapter. It then links the TabLayout to the pager, so selecting a tab tells the
 * matching fragment to refresh through notifyUi. The orderType field drives both the fragment list
 * and the adapter's count and titles, so the two must stay in step. The banner type is chosen from
 * orderType and the stored login type, and the banner is filled when the asynchronous response
 * arrives.
 */
package com.renvotor.armourgangdriver.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.renvotor.armourgangdriver.account.AccountHelper;
import com.renvotor.armourgangdriver.api.APIClient;
import com.renvotor.armourgangdriver.base.BaseActivity;
import com.renvotor.armourgangdriver.base.BaseBean;
import com.renvotor.armourgangdriver.bean.BannerListBean;
import com.renvotor.armourgangdriver.fragment.MyOrdersFra;
import com.renvotor.armourgangdriver.utils.MyStatusBarUtils;
import com.renvotor.armourgangdriver.utils.StringUtils;
import com.renvotor.armourgangdriver.utils.ToastUtils;
import com.renvotor.armourgangdriver.view.RecyclerViewBannerNormal;
import com.renvotor.armourgangdriver.view.dialog.TwoBtnDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements TwoBtnDialog.OrderCallback so that the dial-confirmation dialog's two buttons arrive
 * at onSure and onCancel below.
 */
public class MyOrdersAct extends BaseActivity implements View.OnClickListener, TwoBtnDialog.OrderCallback {

    @BindView(R.id.order_pager)
    ViewPager mOrderPager;
    @BindView(R.id.order_tab_layout)
    TabLayout mOrderTabLayout;
    /**
     * 分类类型
     */
    private final String[] tabTitles1 = new String[]{"全部", "进行中", "已完成", "已取消"};
    /**
     * Five tabs used when orderType is 1: all, awaiting payment, in progress, completed and
     * cancelled. tabTitles1 is the four-tab set for orderType 0, without the awaiting-payment tab.
     * Each array's length becomes the adapter's page count, so it must match the number of
     * fragments initData builds for that type.
     */
    private final String[] tabTitles2 = new String[]{"全部", "待支付", "进行中", "已完成", "已取消"};
    @BindView(R.id.same_right_icon)
    ImageView sameRightIcon;
    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.viewTop)
    View viewTop;
    @BindView(R.id.banner)
    RecyclerViewBannerNormal banner;

    /**
     * Read once from the intent. Only 0 and 1 build pages; any other value, including the default
     * -1, leaves the pager with zero pages and the title unset.
     */
    private int orderType;
    private TwoBtnDialog twoBtnDialog;
    /**
     * Login type stored by AccountHelper, defaulting to -1. It is consulted only to pick the
     * banner type when orderType is 0.
     */
    private int loginType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStateBarColor();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_order_list;
    }

    @Override
    protected void initData() {
        super.initData();
        sameRightIcon.setVisibility(View.VISIBLE);
        sameRightIcon.setImageResource(R.mipmap.kf);
        orderType = getIntent().getIntExtra("orderType",-1);
        loginType = AccountHelper.getLoginType(this,-1);
        // Sizes the top spacer view to the status bar height so the header content starts below
        // the status bar.
        ViewGroup.LayoutParams layoutParams = viewTop.getLayoutParams();
        layoutParams.height = MyStatusBarUtils.getStatusbarHeight(mContext);
        viewTop.setLayoutParams(layoutParams);
        List<MyOrdersFra> fragmentList = new ArrayList<>();
        // Each fragment receives its pager index and the orderType. List order here is the tab
        // order, because the tab listener indexes this list by tab position.
        if (orderType == 0) {
            sameTopTitle.setText("服务订单");
            fragmentList.add(MyOrdersFra.newInstance(0, orderType));
            fragmentList.add(MyOrdersFra.newInstance(1, orderType));
            fragmentList.add(MyOrdersFra.newInstance(2, orderType));
            fragmentList.add(MyOrdersFra.newInstance(3, orderType));
        } else if (orderType == 1) {
            sameTopTitle.setText("支付订单");
            fragmentList.add(MyOrdersFra.newInstance(0, orderType));
            fragmentList.add(MyOrdersFra.newInstance(1, orderType));
            fragmentList.add(MyOrdersFra.newInstance(2, orderType));
            fragmentList.add(MyOrdersFra.newInstance(3, orderType));
            fragmentList.add(MyOrdersFra.newInstance(4, orderType));
        }
        OrderPagerAdapter pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), fragmentList);
        mOrderPager.setAdapter(pagerAdapter);
        if (orderType == 0) {
            // A limit of 4 with four pages, or 5 with five, keeps every order fragment within
            // range of any selected tab, so switching tabs does not recreate them.
            mOrderPager.setOffscreenPageLimit(4);
        } else if (orderType == 1) {
            mOrderPager.setOffscreenPageLimit(5);
        }
        mOrderTabLayout.setupWithViewPager(mOrderPager);
        mOrderTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position and list index line up because the adapter serves fragmentList in
                // the same order that setupWithViewPager uses for the tabs.
                fragmentList.get(tab.getPosition()).notifyUi(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The dialog asks whether to open the phone's dialing screen. This activity is its
        // callback.
        twoBtnDialog = new TwoBtnDialog(MyOrdersAct.this);
        twoBtnDialog.setCallback(this);
        twoBtnDialog.setTip("是否启动您的拨打电话界面");
        // Restores full window opacity however the dialog is dismissed, whether through either
        // button or any other dismissal.
        twoBtnDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // Dims the activity window to half opacity while the dialog is showing; the dismiss
        // listener above undoes this.
        twoBtnDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.5f;
                getWindow().setAttributes(lp);
            }
        });

        // Banner type for orderType 0: loginType 2 requests type 1, loginType 3 requests type 2,
        // and any other login type makes no request, leaving the banner as laid out. Every other
        // orderType, including -1, requests type 0.
        if (orderType == 0) {
            if (loginType == 2) {
                getBannerList(1);
            } else if (loginType == 3) {
                getBannerList(2);
            }
        }else{
            getBannerList(0);
        }
    }

    @Override
    public void onSure() {
        // Dismissing first runs the dismiss listener, so the window is back to full opacity before
        // the dialer opens. ACTION_DIAL only prefills the number and does not place the call.
        twoBtnDialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + APIClient.SERVICE_PHONE);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onCancel() {
        twoBtnDialog.dismiss();
    }

    /**
     * Requests the banners of the given type asynchronously. On Android, Retrofit delivers these
     * callbacks on the main thread, so the banner view is touched directly.
     */
    private void getBannerList(int bannerType) {
        APIClient.getInstance().getAPIService().getBannerList(bannerType)
                .enqueue(new Callback<BaseBean<List<BannerListBean>>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseBean<List<BannerListBean>>> call, @NonNull Response<BaseBean<List<BannerListBean>>> response) {
                        BaseBean<List<BannerListBean>> body = response.body();
                        // A missing body, as Retrofit returns for a non-2xx response, shows the
                        // generic error toast. A body whose isSuccess() is false is ignored and
                        // leaves the banner unchanged.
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
                                    // Each image URL is BASE_IMG_URL followed by the item's
                                    // bannerUrl, kept in list order, so banner position i maps
                                    // back to bannerList item i in the click handler.
                                    imgUrls.add(APIClient.BASE_IMG_URL + bannerList.get(i).getBannerUrl());
                                }
                                banner.initBannerImageView(imgUrls, new RecyclerViewBannerBase.OnBannerItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        String webUrl = bannerList.get(position).getJumpUrl();
                                        // A blank jump URL makes the banner inert.
                                        if (StringUtils.isBlank(webUrl)) return;
                                        Intent intent = new Intent();
                                        // The literal jump URL "new" opens MainCarADAct with type
                                        // 1 instead of a web page. Any other non-blank value is
                                        // handed to MySettingWebViewActivity with webType
                                        // "banner".
                                        if (webUrl.equals("new")) {
                                            intent.setClass(mContext, MainCarADAct.class);
                                            intent.putExtra("type", 1);
                                        } else {
                                            intent.setClass(MyOrdersAct.this, MySettingWebViewActivity.class);
                                            intent.putExtra("webType", "banner");
                                            intent.putExtra("bannerUrl", webUrl);
                                        }
                                        startActivity(intent);
                                    }
                                });
                                banner.setAutoPlaying(true);//启动轮播
                            } else {
                                // Null or empty data removes the banner from the layout.
                                banner.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseBean<List<BannerListBean>>> call, @NonNull Throwable t) {
                        // A transport failure, such as no network, shows the same error toast as
                        // an empty body.
                        ToastUtils.showErrorMessage(mContext);
                    }
                });
    }

    /**
     * Serves pre-built fragments from the list. Count and titles come from orderType rather than
     * from the list size, so they must equal fragmentList.size(), or getItem would index past the
     * list.
     */
    private class OrderPagerAdapter extends FragmentPagerAdapter {
        private List<MyOrdersFra> mFragmentList;

        private OrderPagerAdapter(FragmentManager fm, List<MyOrdersFra> mFragmentList) {
            super(fm);
            this.mFragmentList = mFragmentList;
        }


        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            if (orderType == 0) {
                return tabTitles1.length;
            } else if (orderType == 1) {
                return tabTitles2.length;
            }
            // Zero pages when orderType is neither 0 nor 1, matching the empty fragment list that
            // initData builds for that case.
            return 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (orderType == 0) {
                return tabTitles1[position];
            } else if (orderType == 1) {
                return tabTitles2[position];
            }
            return "";
        }

    }

    /**
     * Bound by ButterKnife to the back row and the header icon. Back closes the activity, and the
     * icon opens the dial-confirmation dialog.
     */
    @Override
    @OnClick({R.id.ll_back, R.id.same_right_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.same_right_icon:
                twoBtnDialog.show();
                break;
            default:
                break;
        }
    }

}
