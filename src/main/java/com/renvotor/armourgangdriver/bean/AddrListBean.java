/*
 * Page of saved addresses; each row adds nothing to AddrDetailBean, so it has exactly its fields
 * and getters.
 */
package com.renvotor.armourgangdriver.bean;

import java.util.List;

/**
 * 地址列表（分页）
 */
public class AddrListBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    //与常用地址详情字段相同
    public static class RowsBean extends AddrDetailBean {
    }
}
