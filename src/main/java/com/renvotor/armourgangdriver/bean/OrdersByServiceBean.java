/*
 * One page of service orders. Each row summarises vehicle type and size, state code, plate, phone,
 * work time, a price held as text, and the order's addresses.
 */
package com.renvotor.armourgangdriver.bean;

import java.util.List;

/**
 * 服务订单列表（分页）
 */
public class OrdersByServiceBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String typeName;
        private String standardsName;
        private int orderState;
        private String carNumber;
        private String busPhone;
        private String workTime;
        /**
         * A single price, held as text, unlike the two prices of OrdersByPayBean rows.
         */
        private String orderPrice;
        /**
         * Uses the address row class of OrdersByPayBean directly, so address code written for that
         * class works here unchanged.
         */
        private List<OrdersByPayBean.RowsBean.OrderAddressListBean> orderAddressList;

        public String getTypeName() {
            return typeName;
        }

        public String getStandardsName() {
            return standardsName;
        }

        public int getOrderState() {
            return orderState;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public String getBusPhone() {
            return busPhone;
        }

        public String getWorkTime() {
            return workTime;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public List<OrdersByPayBean.RowsBean.OrderAddressListBean> getOrderAddressList() {
            return orderAddressList;
        }
    }
}
