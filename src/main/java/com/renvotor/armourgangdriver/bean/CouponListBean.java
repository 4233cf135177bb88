/*
 * Coupon offered when ordering, reduced to its id and amount.
 */
package com.renvotor.armourgangdriver.bean;

/**
 * 下单可用优惠券
 */
public class CouponListBean {
    private int id;
    private float couponAmount;

    public int getId() {
        return id;
    }

    public float getCouponAmount() {
        return couponAmount;
    }

}
