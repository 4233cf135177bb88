/*
 * Shows a zoomable full-screen image in one of two modes chosen by the "type" intent extra. Type
 * 0, also used when the extra is absent, shows the guide image with a title only; any other value
 * shows the welfare image and reveals a right-side title button that opens the coupon list. The
 * back control finishes the screen.
 */
package com.renvotor.armourgangdriver.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.base.BaseActivity;

public class MainCarADAct extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.imgAD)
    SubsamplingScaleImageView imgAD;
    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.same_right_title)
    TextView sameRightTitle;
    /**
     * Holds the mode read from the intent in initView; only 0 versus non-zero matters.
     */
    private int type = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStateBarColor();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_maincar_ad;
    }

    @Override
    protected void initView() {
        super.initView();
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            sameTopTitle.setText("新人指引");
            imgAD.setImage(ImageSource.resource(R.mipmap.newpersonguide));
        } else {
            sameTopTitle.setText("新人福利");
            // The right-side button is made visible and styled only in this branch, so type 0
            // relies on the layout's own setting for it.
            sameRightTitle.setVisibility(View.VISIBLE);
            sameRightTitle.setText("我的奖品");
            sameRightTitle.setTextColor(Color.parseColor("#F05252"));
            sameRightTitle.setBackgroundResource(R.drawable.shape_hollow_gray2);
            imgAD.setImage(ImageSource.resource(R.mipmap.newzhiyin));
        }
    }

    @OnClick({R.id.ll_back, R.id.same_right_title})
    @Override
    public void onClick(View v) {
        // Opening the coupon list keeps this screen on the back stack, so returning from it comes
        // back here.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.same_right_title:
                startActivity(new Intent(this, MyCouponAct.class));
                break;
        }

    }
}
