/*
 * One page of order addresses; getRows returns null when no rows were set.
 */
package com.renvotor.armourgangdriver.bean;

import java.util.List;

/**
 * 常用地址列表（分页）
 */
public class AddrListChooseBeans {
    private List<AddrListChooseBean> rows;

    public List<AddrListChooseBean> getRows() {
        return rows;
    }

}
