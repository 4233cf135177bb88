/*
 * Full record of one vehicle: type and size, plate and driver phone, review and online state, the
 * rejection reason, a text field for each certificate and photo, and the parking address with
 * coordinates, city code and city name. It is read-only. MapFrag reads the online flag and the
 * parking fields from it to fill its switch and address rows. Serializable lets it be passed in an
 * Intent extra.
 */
package com.renvotor.armourgangdriver.bean;

import java.io.Serializable;

/**
 * 车辆详情及各证件审核状态（2 为驳回）
 */
public class CarDetailBean implements Serializable {
    private int id;
    private int typeId;
    private int standardsId;
    private String typeName;
    private String standardsName;
    private String carNumber;
    private String driverPhone;
    private int examineState;
    /**
     * MapFrag treats 1 as online and any other value as offline.
     */
    private int isOnline;
    private int textExamine;
    private String refuseReason;
    /**
     * Each document has its own review state, so one can be rejected while the others pass.
     * refuseReason carries the rejection text.
     */
    private int driverLicenseExamine;
    private int travelLicenseExamine;
    private int operationCertificateExamine;
    private int carImgExamine;
    private String driverLicense;
    private String travelLicense;
    private String operationCertificate;
    private String vehicleInsurance;
    private String registCertificate;
    private String carImg;
    private String qualificationCertificate;
    /**
     * addressId is text here, unlike the int ids elsewhere in this bean.
     */
    private String addressId;
    private String cityCode;
    /**
     * Coordinates are doubles. MapFrag copies them into parkLat and parkLon and sends them back
     * unchanged when it saves the parking address.
     */
    private double addressLon;
    private double addressLat;
    /**
     * MapFrag shows the parking address only when this is not blank, and it pairs it with cityName
     * as the area name.
     */
    private String parkAddress;
    private String addressDetail;
    private String realName;
    private String cityName;

    public int getId() {
        return id;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getStandardsId() {
        return standardsId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getStandardsName() {
        return standardsName;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public int getExamineState() {
        return examineState;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public int getTextExamine() {
        return textExamine;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public int getDriverLicenseExamine() {
        return driverLicenseExamine;
    }

    public int getTravelLicenseExamine() {
        return travelLicenseExamine;
    }

    public int getOperationCertificateExamine() {
        return operationCertificateExamine;
    }

    public int getCarImgExamine() {
        return carImgExamine;
    }

    public String getDriverLicense() {
        return driverLicense;
    }

    public String getTravelLicense() {
        return travelLicense;
    }

    public String getOperationCertificate() {
        return operationCertificate;
    }

    public String getVehicleInsurance() {
        return vehicleInsurance;
    }

    public String getRegistCertificate() {
        return registCertificate;
    }

    public String getCarImg() {
        return carImg;
    }

    public String getQualificationCertificate() {
        return qualificationCertificate;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public double getAddressLon() {
        return addressLon;
    }

    public double getAddressLat() {
        return addressLat;
    }

    public String getParkAddress() {
        return parkAddress;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getRealName() {
        return realName;
    }

    public String getCityName() {
        return cityName;
    }

}
