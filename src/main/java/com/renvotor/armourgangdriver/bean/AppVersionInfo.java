/*
 * Holds the Android update details for two variants, one under the bus prefix and one under the
 * cus prefix, each with its own compulsory flag, address string, version number and description
 * text. Every field is a plain getter and setter pair with no validation or derived values.
 */
package com.renvotor.armourgangdriver.bean;

/**
 * 描述：App版本更新信息bean类
 */

public class AppVersionInfo {

    /**
     * Booleans start false, so a variant counts as not compulsory until its setter is called.
     */
    private boolean busCompulsoryAndroid;
    private boolean cusCompulsoryAndroid;
    /**
     * String fields stay null until set; callers should expect null for any value that was never
     * filled in.
     */
    private String busAddressAndroid;
    private String cusAddressAndroid;
    /**
     * Versions are doubles, so 1.10 and 1.1 hold the same value and cannot be told apart.
     */
    private double cusVersionAndroid;
    private double busVersionAndroid;
    private String busDescribeAndroid;
    private String cusDescribeAndroid;

    public boolean getBusCompulsoryAndroid() {
        return busCompulsoryAndroid;
    }

    public void setBusCompulsoryAndroid(boolean busCompulsoryAndroid) {
        this.busCompulsoryAndroid = busCompulsoryAndroid;
    }

    public boolean getCusCompulsoryAndroid() {
        return cusCompulsoryAndroid;
    }

    public void setCusCompulsoryAndroid(boolean cusCompulsoryAndroid) {
        this.cusCompulsoryAndroid = cusCompulsoryAndroid;
    }

    public String getBusAddressAndroid() {
        return busAddressAndroid;
    }

    public void setBusAddressAndroid(String busAddressAndroid) {
        this.busAddressAndroid = busAddressAndroid;
    }

    public String getCusAddressAndroid() {
        return cusAddressAndroid;
    }

    public void setCusAddressAndroid(String cusAddressAndroid) {
        this.cusAddressAndroid = cusAddressAndroid;
    }

    public double getCusVersionAndroid() {
        return cusVersionAndroid;
    }

    public void setCusVersionAndroid(double cusVersionAndroid) {
        this.cusVersionAndroid = cusVersionAndroid;
    }

    public double getBusVersionAndroid() {
        return busVersionAndroid;
    }

    public void setBusVersionAndroid(double busVersionAndroid) {
        this.busVersionAndroid = busVersionAndroid;
    }

    public String getBusDescribeAndroid() {
        return busDescribeAndroid;
    }

    public void setBusDescribeAndroid(String busDescribeAndroid) {
        this.busDescribeAndroid = busDescribeAndroid;
    }

    public String getCusDescribeAndroid() {
        return cusDescribeAndroid;
    }

    public void setCusDescribeAndroid(String cusDescribeAndroid) {
        this.cusDescribeAndroid = cusDescribeAndroid;
    }
}
