/*
 * One page of balance history entries. Each is a read-only row with a name, creation time, order
 * number, int detail type and amount.
 */
package com.renvotor.armourgangdriver.bean;

import java.util.List;

/**
 * 余额明细（分页）
 */
public class BalanceListBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String detailName;
        private String createTime;
        private String orderNo;
        private int detailType;
        /**
         * The amount is kept as text, not a number, so callers format or parse it themselves.
         */
        private String detailNum;

        public String getDetailName() {
            return detailName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getDetailType() {
            return detailType;
        }

        public String getDetailNum() {
            return detailNum;
        }

    }
}
