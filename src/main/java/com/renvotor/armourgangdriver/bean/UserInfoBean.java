/*
 * Profile data delivered through UserInfoBus. MapFrag shows realName and busPhone and loads
 * busHeader as an avatar path under the image base address.
 */
package com.renvotor.armourgangdriver.bean;

/**
 * 个人信息
 */
public class UserInfoBean {
    private int useStatus;
    /**
     * busPassword and payPassword are int codes, not password text; their readers decide what each
     * value means.
     */
    private int busPassword;
    private int payPassword;
    private String busPhone;
    private String busHeader;
    private String realName;
    private String idNumber;
    private int carId;
    private int isExamine;

    public int getUseStatus() {
        return useStatus;
    }

    public int getBusPassword() {
        return busPassword;
    }

    public int getPayPassword() {
        return payPassword;
    }

    public String getBusPhone() {
        return busPhone;
    }

    public String getBusHeader() {
        return busHeader;
    }

    public String getRealName() {
        return realName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public int getCarId() {
        return carId;
    }

    public int getIsExamine() {
        return isExamine;
    }

}
