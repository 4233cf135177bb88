/*
 * Shows a commented order: the title reads 已评论, the left action is hidden, and the right action
 * opens an EvaluateDialog filled with four evaluation values from orderDetail.
 */
package com.renvotor.armourgangdriver.activity;

import android.view.View;

import com.renvotor.armourgangdriver.view.dialog.EvaluateDialog;

/**
 * 已评论的订单：订单信息和评价
 */
public class OrderDetailActComplete extends OrderWaitActivity {

    @Override
    protected void showActions() {
        sameTopTitle.setText("已评论");
        tvLeft.setVisibility(View.GONE);
        tvRight.setText("查看评价");
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onRightClick() {
        EvaluateDialog evaluateDialog = new EvaluateDialog(this);
        // orderDetail comes from the superclass and must be non-null by the time the right action
        // is tapped.
        evaluateDialog.setData(orderDetail.getServiceAttitude(), orderDetail.getArrivalTime(),
                orderDetail.getWorkQuality(), orderDetail.getProposeContent());
        evaluateDialog.show();
    }
}
