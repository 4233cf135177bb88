/*
 * Detail of one order in three parts: the order itself, the driver and the promoter. The order
 * part carries the address list, remark and scene image, three int scores with free text, state
 * and type codes, times, prices, fees, coupon amount and a start-requested flag. Its address rows
 * reuse the fields of OrdersByPayBean's address rows. OrderReceivedBean reuses the order and
 * driver parts, so changes to these nested classes affect both.
 */
package com.renvotor.armourgangdriver.bean;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDeatilUserBean {
    /**
     * Any of the three parts is null when absent, so check the getter's result before reading from
     * it.
     */
    private OrderDetailBean orderDetail;
    private DriverBean driver;
    private PromoterBean promoter;

    public OrderDetailBean getOrderDetail() {
        return orderDetail;
    }

    public DriverBean getDriver() {
        return driver;
    }

    public PromoterBean getPromoter() {
        return promoter;
    }

    public static class OrderDetailBean {
        private List<OrderAddressListBean> orderAddressList;
        private String orderRemark;
        private String sceneImg;
        private int serviceAttitude;
        private int arrivalTime;
        private int workQuality;
        private String proposeContent;
        private int orderState;
        private int serviceType;
        private String orderNum;
        /**
         * orderDistance is text here but a float in OrdersByPayBean.RowsBean, so code that moves
         * values between them must convert.
         */
        private String orderDistance;
        private String workTime;
        private int orderType;
        private String receptTime;
        private String typeName;
        private String orderNo;
        /**
         * Prices have mixed types. busOrderPrice is text, while cusOrderPrice, miniFee,
         * insuranceFee and couponAmount are float, so any sum must parse busOrderPrice first.
         */
        private String busOrderPrice;
        private float cusOrderPrice;
        private float miniFee;
        private float insuranceFee;
        private float couponAmount;
        private String payTime;
        private String typeIdent;
        /**
         * Defaults to false when absent, the same as an explicit false.
         */
        private boolean startRequested;

        public List<OrderAddressListBean> getOrderAddressList() {
            return orderAddressList;
        }

        public String getOrderRemark() {
            return orderRemark;
        }

        public String getSceneImg() {
            return sceneImg;
        }

        public int getServiceAttitude() {
            return serviceAttitude;
        }

        public int getArrivalTime() {
            return arrivalTime;
        }

        public int getWorkQuality() {
            return workQuality;
        }

        public String getProposeContent() {
            return proposeContent;
        }

        public int getOrderState() {
            return orderState;
        }

        public int getServiceType() {
            return serviceType;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getOrderDistance() {
            return orderDistance;
        }

        public String getWorkTime() {
            return workTime;
        }

        public int getOrderType() {
            return orderType;
        }

        public String getReceptTime() {
            return receptTime;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getBusOrderPrice() {
            return busOrderPrice;
        }

        public float getCusOrderPrice() {
            return cusOrderPrice;
        }

        public float getMiniFee() {
            return miniFee;
        }

        public float getInsuranceFee() {
            return insuranceFee;
        }

        public float getCouponAmount() {
            return couponAmount;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getTypeIdent() {
            return typeIdent;
        }

        public boolean isStartRequested() {
            return startRequested;
        }

        /**
         * Adds nothing to the OrdersByPayBean address row, so it has the same fields and getters
         * and can be used wherever that type is expected.
         */
        public static class OrderAddressListBean extends OrdersByPayBean.RowsBean.OrderAddressListBean {
        }
    }

    /**
     * Driver part, holding only a phone and a real name.
     */
    public static class DriverBean {
        private String busPhone;
        private String realName;

        public String getBusPhone() {
            return busPhone;
        }

        public String getRealName() {
            return realName;
        }

    }

    /**
     * Promoter part, holding only a real name.
     */
    public static class PromoterBean {
        private String realName;

        public String getRealName() {
            return realName;
        }

    }
}
