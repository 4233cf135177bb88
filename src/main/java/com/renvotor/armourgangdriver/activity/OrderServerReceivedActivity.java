/*
 * Accepted service order screen that offers a start-work request, then swaps that button for a
 * waiting-for-user notice.
 */
package com.renvotor.armourgangdriver.activity;

import android.view.View;

/**
 * 车手已接的服务订单：申请开始作业（等待用户确认），或取消接单
 */
public class OrderServerReceivedActivity extends OrderWaitActivity {

    @Override
    protected void showActions() {
        sameTopTitle.setText("已接单");
        tvLeft.setText("取消订单");
        tvLeft.setVisibility(View.VISIBLE);
        tvRight.setText("开始作业");
        tvRight.setVisibility(orderDetail.isStartRequested() ? View.GONE : View.VISIBLE);
        // Overrides the hide applied in showOrder, which runs just before this method.
        tvWaitSureByUser.setVisibility(orderDetail.isStartRequested() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onRightClick() {
        // On success onActionResult reloads the detail, which then hides this button.
        onActionResult(apiService.beginWork(orderId, loginType()));
    }
}
