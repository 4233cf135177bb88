/*
 * Read-only holder for one saved address: place name and detail text, latitude and longitude, area
 * name, city code, and a contact name and phone. There are no setters, so code outside the class
 * can only read it. Serializable lets it be put into an Intent extra.
 */
package com.renvotor.armourgangdriver.bean;

import java.io.Serializable;

/**
 * 常用地址详情
 */
public class AddrDetailBean implements Serializable {
    private int id;
    private String parkAddress;
    private String addressDetail;
    private double addressLat;
    private double addressLon;
    private String areaName;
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

    public String getAreaName() {
        return areaName;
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
