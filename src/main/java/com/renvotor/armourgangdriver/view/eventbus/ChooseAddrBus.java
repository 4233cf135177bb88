/*
 * Event that carries a chosen place: a text value, the AMap PoiItem, a city name and an area code.
 * All four are set in the constructor and only read afterwards, since there are no setters.
 */
package com.renvotor.armourgangdriver.view.eventbus;

import com.amap.api.services.core.PoiItem;

/**
 * 搜索选中的地点
 */
public class ChooseAddrBus {
    private String value;
    private PoiItem poiItem;
    private String cityName;
    private String areaCode;

    public ChooseAddrBus(String value, PoiItem poiItem, String cityName, String areaCode) {
        this.value = value;
        this.poiItem = poiItem;
        this.cityName = cityName;
        this.areaCode = areaCode;
    }

    public String getValue() {
        return value;
    }

    public PoiItem getPoiItem() {
        return poiItem;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaCode() {
        return areaCode;
    }
}
