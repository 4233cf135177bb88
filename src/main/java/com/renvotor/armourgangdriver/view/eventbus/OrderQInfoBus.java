/*
 * Carries one order row as a single object; the constructor, getter and setter all work on that
 * single reference.
 */
package com.renvotor.armourgangdriver.view.eventbus;

import com.renvotor.armourgangdriver.bean.OrdersByPayBean;

public class OrderQInfoBus {
    private double lat;
    private double lon;
    private String areaCode;
    private String cityName;
    private String address1;
    private String address2;
    private int addrId;
    private OrdersByPayBean.RowsBean orderDetail ;

    /**
     * The row is stored as given, with no null check or copy.
     */
    public OrderQInfoBus(OrdersByPayBean.RowsBean orderDetail) {
        this.orderDetail = orderDetail;
    }

    public OrdersByPayBean.RowsBean getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(OrdersByPayBean.RowsBean orderDetail) {
        this.orderDetail = orderDetail;
    }
}
