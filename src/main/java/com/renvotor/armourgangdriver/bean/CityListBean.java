/*
 * City name and area code for an indexable list, grouped by the initial value that getFieldIndexBy
 * returns.
 */
package com.renvotor.armourgangdriver.bean;

import com.renvotor.armourgangdriver.indexablerv.IndexableEntity;

/**
 * 开通服务的城市，按拼音首字母 initial 分组
 */
public class CityListBean implements IndexableEntity {
    private String name;
    private String areaCode;
    private String initial;

    public String getName() {
        return name;
    }

    public String getAreaCode() {
        return areaCode;
    }

    @Override
    public String getFieldIndexBy() {
        return initial;
    }
}
