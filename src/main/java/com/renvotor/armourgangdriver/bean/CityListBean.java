package com.renvotor.armourgangdriver.bean;

/**
 * 开通服务的城市
 */
public class CityListBean {
    private String name;
    private String areaCode;

    public String getName() {
        return name;
    }

    public String getAreaCode() {
        return areaCode;
    }
}
