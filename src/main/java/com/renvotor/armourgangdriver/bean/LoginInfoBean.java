/*
 * Account data from login: id, phone, name, avatar path, two review codes, linked vehicle id, a
 * newness flag, identity number and image, and an emergency contact. Only isExamine and carId have
 * setters, so only those two can be updated in place after later steps. Serializable lets the
 * whole object be passed between screens.
 */
package com.renvotor.armourgangdriver.bean;

import java.io.Serializable;

/**
 * 登录信息
 */
public class LoginInfoBean implements Serializable {
    private int id;
    private String busPhone;
    private String realName;
    private String busHeader;
    private int isExamine;
    private int examineState;
    private int carId;
    private int isNew;
    private String idNumber;
    private String emergencyName;
    private String emergencyPhone;
    private String idImg;

    public int getId() {
        return id;
    }

    public String getBusPhone() {
        return busPhone;
    }

    public String getRealName() {
        return realName;
    }

    public String getBusHeader() {
        return busHeader;
    }

    public int getIsExamine() {
        return isExamine;
    }

    /**
     * Changes only this object; nothing here saves the value or tells other screens about it.
     */
    public void setIsExamine(int isExamine) {
        this.isExamine = isExamine;
    }

    public int getExamineState() {
        return examineState;
    }

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public int getIsNew() {
        return isNew;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getEmergencyName() {
        return emergencyName;
    }

    public String getEmergencyPhone() {
        return emergencyPhone;
    }

    public String getIdImg() {
        return idImg;
    }

}
