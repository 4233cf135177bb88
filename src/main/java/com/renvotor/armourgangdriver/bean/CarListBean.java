/*
 * One page of the driver's vehicles. Each row summarises one vehicle with id, review state, online
 * flag, type, size, plate and driver phone.
 */
package com.renvotor.armourgangdriver.bean;

import java.util.List;

/**
 * 我的车辆（分页）
 */
public class CarListBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private int id;
        private int examineState;
        private int isOnline;
        private String typeName;
        private String standardsName;
        private String carNumber;
        private String driverPhone;

        public int getId() {
            return id;
        }

        public int getExamineState() {
            return examineState;
        }

        public int getIsOnline() {
            return isOnline;
        }

        /**
         * The only setter here, so list code can update a row's online flag in place without
         * refetching the page.
         */
        public void setIsOnline(int isOnline) {
            this.isOnline = isOnline;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getStandardsName() {
            return standardsName;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

    }
}
