/*
 * One reported vehicle position as longitude and latitude; MapFrag reads the first entry of a list
 * of these.
 */
package com.renvotor.armourgangdriver.bean;

/**
 * 车辆位置
 */
public class SelectLocationBean {
    private double longitude;
    private double latitude;

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

}
