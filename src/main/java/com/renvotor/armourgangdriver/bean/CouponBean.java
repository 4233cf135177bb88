/*
 * Coupon held by the user: id, amount, name and end time. The end time is text and the amount is a
 * float.
 */
package com.renvotor.armourgangdriver.bean;

/**
 * 优惠券
 */
public class CouponBean {
    private int id;
    private float couponAmount;
    private String couponName;
    private String endTime;

    public int getId() {
        return id;
    }

    public float getCouponAmount() {
        return couponAmount;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getEndTime() {
        return endTime;
    }

}
