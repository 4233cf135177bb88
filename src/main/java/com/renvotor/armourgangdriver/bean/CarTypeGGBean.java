/*
 * Size option for a vehicle type, with its picture, arm length, tonnage, box length and prices,
 * all read-only.
 */
package com.renvotor.armourgangdriver.bean;

/**
 * 车辆规格及价格
 */
public class CarTypeGGBean {
    private int id;
    private String standardsName;
    private String standardsImg;
    /**
     * Arm length, tonnage and box length are text, so they are shown as given rather than compared
     * as numbers.
     */
    private String armLength;
    private String tonnage;
    private String boxLength;
    /**
     * All fees and prices are float, so sums of them can pick up rounding error; format them
     * before showing.
     */
    private float monthFee;
    private float workFee;
    private float transportPrice;
    private float startPrice;
    private float startDistance;

    public int getId() {
        return id;
    }

    public String getStandardsName() {
        return standardsName;
    }

    public String getStandardsImg() {
        return standardsImg;
    }

    public String getArmLength() {
        return armLength;
    }

    public String getTonnage() {
        return tonnage;
    }

    public String getBoxLength() {
        return boxLength;
    }

    public float getMonthFee() {
        return monthFee;
    }

    public float getWorkFee() {
        return workFee;
    }

    public float getTransportPrice() {
        return transportPrice;
    }

    public float getStartPrice() {
        return startPrice;
    }

    public float getStartDistance() {
        return startDistance;
    }

}
