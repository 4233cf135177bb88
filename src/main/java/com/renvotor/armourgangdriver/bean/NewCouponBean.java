/*
 * Page of the user's coupons, held as a list of CouponBean rows.
 */
package com.renvotor.armourgangdriver.bean;

import java.util.List;

/**
 * 用户优惠券（分页）
 */
public class NewCouponBean {
    private List<CouponBean> rows;
}
