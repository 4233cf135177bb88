/*
 * Mutable address used when placing an order. It holds the same nine fields as AddrDetailBean, but
 * each has a setter, so code can fill or edit one field at a time. It does not extend
 * AddrDetailBean, so a value must be copied field by field to move between the two types.
 * Serializable lets it be passed in an Intent extra.
 */
package com.renvotor.armourgangdriver.bean;

import java.io.Serializable;

/**
 * 下单地址
 */
public class AddrListChooseBean implements Serializable {
    private int id;
    private String parkAddress;
    private String addressDetail;
    /**
     * Latitude and longitude default to 0.0 when never set. That is a real point, so an unset
     * location cannot be told apart by its value alone.
     */
    private double addressLat;
    private double addressLon;
    private String areaName;
    private String cityCode;
    private String connectPhone;
    private String connectName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getParkAddress() {
        return parkAddress;
    }

    public void setParkAddress(String parkAddress) {
        this.parkAddress = parkAddress;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public double getAddressLat() {
        return addressLat;
    }

    public void setAddressLat(double addressLat) {
        this.addressLat = addressLat;
    }

    public double getAddressLon() {
        return addressLon;
    }

    public void setAddressLon(double addressLon) {
        this.addressLon = addressLon;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getConnectPhone() {
        return connectPhone;
    }

    public void setConnectPhone(String connectPhone) {
        this.connectPhone = connectPhone;
    }

    public String getConnectName() {
        return connectName;
    }

    public void setConnectName(String connectName) {
        this.connectName = connectName;
    }

}
