/*
 * Order that has been taken. It uses the same order and driver parts as OrderDeatilUserBean but
 * has no promoter.
 */
package com.renvotor.armourgangdriver.bean;

/**
 * 已接单订单详情
 */
public class OrderReceivedBean {
    private OrderDeatilUserBean.OrderDetailBean orderDetail;
    private OrderDeatilUserBean.DriverBean driver;

    public OrderDeatilUserBean.OrderDetailBean getOrderDetail() {
        return orderDetail;
    }

    public OrderDeatilUserBean.DriverBean getDriver() {
        return driver;
    }

}
