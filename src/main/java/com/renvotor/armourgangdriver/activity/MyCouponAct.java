/*
 * Shows the user's coupons in two tabs, usable and expired, sharing one list. Selecting a tab
 * calls getCoupons with its position, which picks the matching endpoint and replaces the adapter's
 * contents when the response arrives; initData loads the first tab. The empty-state layout is
 * shown whenever the refreshed list has no items.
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

import com.google.android.material.tabs.TabLayout;
import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.account.AccountHelper;
import com.renvotor.armourgangdriver.adapter.CouponAdapter;
import com.renvotor.armourgangdriver.api.APIClient;
import com.renvotor.armourgangdriver.base.BaseActivity;
import com.renvotor.armourgangdriver.base.BaseBean;
import com.renvotor.armourgangdriver.bean.CouponBean;
import com.renvotor.armourgangdriver.utils.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的优惠券：可使用 / 已失效
 */
public class MyCouponAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_noData)
    LinearLayout ll_noData;

    /**
     * Shared by both tabs; each successful response clears it and resets its disabled flag, so the
     * list shows the last response to arrive.
     */
    private CouponAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStateBarColor();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_list;
    }

    @Override
    protected void initView() {
        super.initView();
        sameTopTitle.setText("我的优惠券");
        adapter = new CouponAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The first added tab is selected before the listener is attached, so no onTabSelected
        // fires for it; initData loads tab 0 instead.
        tabs.addTab(tabs.newTab().setText("可使用"));
        tabs.addTab(tabs.newTab().setText("已失效"));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                getCoupons(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Needs adapter from initView, because the callback writes into it.
        getCoupons(0);
    }

    //0 可使用，1 已失效
    private void getCoupons(final int state) {
        // Any state other than 0 uses the expired-coupon endpoint; user id -1 is sent when no user
        // is stored.
        int userId = AccountHelper.getUserId(this, -1);
        Call<BaseBean<List<CouponBean>>> call = state == 0
                ? APIClient.getInstance().getAPIService().customerCoupon(userId)
                : APIClient.getInstance().getAPIService().disabledCustomerCoupon(userId);
        call.enqueue(new Callback<BaseBean<List<CouponBean>>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<List<CouponBean>>> call, @NonNull Response<BaseBean<List<CouponBean>>> response) {
                BaseBean<List<CouponBean>> baseBean = response.body();
                if (baseBean == null) {
                    ToastUtils.showErrorMessage(MyCouponAct.this);
                    return;
                }
                if (baseBean.isSuccess()) {
                    // The flag is set before the new items are added; only state 1 marks them
                    // disabled.
                    adapter.setDisabled(state == 1);
                    adapter.clear();
                    adapter.addAll(baseBean.getData());
                    // Checked after addAll, so an empty list from either tab shows the no-data
                    // layout and a non-empty one hides it again.
                    ll_noData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    // On a server error the list keeps whatever the previous response put there.
                    ToastUtils.showCustomToast(MyCouponAct.this, baseBean.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<List<CouponBean>>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(MyCouponAct.this);
            }
        });
    }

    @OnClick({R.id.ll_back})
    @Override
    public void onClick(View v) {
        finish();
    }
}
