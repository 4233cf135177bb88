/*
 * One page of order summaries. Each row carries id, state, type and service codes, vehicle type
 * and size, times, two prices, plate, phone, remark, number, distance and the order's address
 * list. The address row class is also used by OrderDeatilUserBean and OrdersByServiceBean. Every
 * class here implements Serializable, so a row can be passed as an Intent extra.
 */
package com.renvotor.armourgangdriver.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表（分页）
 */
public class OrdersByPayBean implements Serializable {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean implements Serializable {
        private int id;
        private int orderState;
        private int orderType;
        private int serviceType;
        private String typeName;
        private String standardsName;
        private String typeIdent;
        private String workTime;
        private String payTime;
        private String receptTime;
        /**
         * Both prices are text here, while OrderDeatilUserBean keeps the customer price as a
         * float, so parse before comparing them.
         */
        private String busOrderPrice;
        private String cusOrderPrice;
        private String carNumber;
        private String busPhone;
        private String orderRemark;
        private String orderNum;
        /**
         * Distance is a float here and defaults to 0 when absent.
         */
        private float orderDistance;
        /**
         * Null when absent and possibly empty, so check both before reading an entry.
         */
        private List<OrderAddressListBean> orderAddressList;

        public int getId() {
            return id;
        }

        public int getOrderState() {
            return orderState;
        }

        public int getOrderType() {
            return orderType;
        }

        public int getServiceType() {
            return serviceType;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getStandardsName() {
            return standardsName;
        }

        public String getTypeIdent() {
            return typeIdent;
        }

        public String getWorkTime() {
            return workTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getReceptTime() {
            return receptTime;
        }

        public String getBusOrderPrice() {
            return busOrderPrice;
        }

        public String getCusOrderPrice() {
            return cusOrderPrice;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public String getBusPhone() {
            return busPhone;
        }

        public String getOrderRemark() {
            return orderRemark;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public float getOrderDistance() {
            return orderDistance;
        }

        public List<OrderAddressListBean> getOrderAddressList() {
            return orderAddressList;
        }

        /**
         * One address of the order: place name, detail text, coordinates, city code and the
         * contact at that address. Changing this class also changes OrderDeatilUserBean's address
         * rows and the OrdersByServiceBean rows, since both use it.
         */
        public static class OrderAddressListBean implements Serializable {
            private int id;
            private String parkAddress;
            private String addressDetail;
            /**
             * Coordinates are double here, as in AddrDetailBean, so values copy across without
             * loss.
             */
            private double addressLat;
            private double addressLon;
            private String cityCode;
            private String connectPhone;
            private String connectName;

            public int getId() {
                return id;
            }

            public String getParkAddress() {
                return parkAddress;
            }

            public String getAddressDetail() {
                return addressDetail;
            }

            public double getAddressLat() {
                return addressLat;
            }

            public double getAddressLon() {
                return addressLon;
            }

            public String getCityCode() {
                return cityCode;
            }

            public String getConnectPhone() {
                return connectPhone;
            }

            public String getConnectName() {
                return connectName;
            }

        }
    }
}
