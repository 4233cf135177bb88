/*
 * Screen for an accepted order: the base page's title and cancel button, plus a confirm-start
 * button that appears only once a start has been requested.
 */
package com.renvotor.armourgangdriver.activity;

import android.content.Intent;
import android.view.View;

/**
 * 用户已被接单的订单：司机申请开始作业后，确认或拒绝开工（SureBeginWorkAct）
 */
public class OrderReceivedActivity extends OrderWaitActivity {

    @Override
    protected void showActions() {
        sameTopTitle.setText("已接单");
        tvLeft.setText("取消订单");
        tvLeft.setVisibility(View.VISIBLE);
        tvRight.setText("确认开工");
        tvRight.setVisibility(orderDetail.isStartRequested() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onRightClick() {
        // Confirmation happens in SureBeginWorkAct; the base onResume reloads this page on return.
        Intent intent = new Intent(this, SureBeginWorkAct.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }
}
