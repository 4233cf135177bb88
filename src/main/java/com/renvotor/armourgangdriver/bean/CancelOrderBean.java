/*
 * One cancel reason built on the device, with its text and a selected flag that list code sets and
 * clears through the setters.
 */
package com.renvotor.armourgangdriver.bean;

/**
 * 取消订单原因（本地）
 */
public class CancelOrderBean {
    private String reasonName;
    private boolean reasonState;

    public String getReasonName() {
        return reasonName;
    }

    public void setReasonName(String reasonName) {
        this.reasonName = reasonName;
    }

    public boolean isReasonState() {
        return reasonState;
    }

    public void setReasonState(boolean reasonState) {
        this.reasonState = reasonState;
    }

}
