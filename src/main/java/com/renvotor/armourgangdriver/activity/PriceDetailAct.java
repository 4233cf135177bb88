/*
 * Shows a fee breakdown: initView reads four float amounts from the launching Intent and writes
 * each, prefixed with a yuan sign, into its text view. It also sets a fixed header title and shows
 * a right-side link. Tapping that link opens a web view activity with webType "shoufei", and
 * tapping ll_back closes the screen.
 */
package com.renvotor.armourgangdriver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.base.BaseActivity;

public class PriceDetailAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.same_right_title)
    TextView sameRightTitle;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvCarPrice)
    TextView tvCarPrice;
    @BindView(R.id.tvFJPrice)
    TextView tvFJPrice;
    @BindView(R.id.tvBXPrice)
    TextView tvBXPrice;
    @BindView(R.id.tvCouponPrice)
    TextView tvCouponPrice;
    private float carPrice;
    private float fjPrice;
    private float bxPrice;
    private float couponPrice;


    @Override
    protected int getLayoutId() {
        return R.layout.act_price_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStateBarColor();
    }

    @Override
    protected void initView() {
        super.initView();
        sameTopTitle.setText("费用明细");
        sameRightTitle.setVisibility(View.VISIBLE);
        sameRightTitle.setText("收费标准");

        // Must run after binding, since it writes to the bound views; a missing extra reads as 0.
        // fjPrice is read from the "xfPrice" key.
        carPrice = getIntent().getFloatExtra("carPrice", 0);
        bxPrice = getIntent().getFloatExtra("bxPrice", 0);
        fjPrice = getIntent().getFloatExtra("xfPrice", 0);
        couponPrice = getIntent().getFloatExtra("couponPrice", 0);

        // Float concatenation keeps a decimal: 12f shows as "¥12.0", 12.5f as "¥12.5", and an
        // absent extra as "¥0.0".
        tvPrice.setText("¥" + carPrice);
        tvCarPrice.setText("¥" + carPrice);
        tvFJPrice.setText("¥" + fjPrice);
        tvBXPrice.setText("¥" + bxPrice);
        tvCouponPrice.setText("¥" + couponPrice);

    }

    @OnClick({R.id.ll_back,R.id.same_right_title})
    @Override
    public void onClick(View v) {
        // Any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.same_right_title:
                Intent intent = new Intent(this, MySettingWebViewActivity.class);
                intent.putExtra("webType", "shoufei");
                startActivity(intent);
                break;
        }
    }
}
