/*
 * Key names for values stored in shared preferences through SPUtils, mostly read and written by
 * AccountHelper. Each constant is the storage key itself.
 */
package com.renvotor.armourgangdriver;

public class RepairConfig {
    /**
     * Renaming any value here leaves data saved under the old key unreachable. Existing users
     * would then appear logged out or unverified.
     */
    public static final String LOGINTYPE = "login_type";
    public static final String PWD = "pwd";
    public static final String PHONE = "phone";
    public static final String PayPassword = "PayPassword";//支付密码
    public static final String DRIVERIDBYORDERS = "driverIDByOrders";//设置orders里面driver_id的值
    public static final String ISCAROWNERORDERS = "isCarOwnerOrders";//控制司机接单控制

    public static final String RZSTATUS = "rz_status";
    public static final String Login_ID = "login_id";

    //司机身份
    public static final String USER_ID = "user_id";
    /**
     * The driver's own id; DRIVERIDBYORDERS is a separate key for the driver id tied to orders.
     */
    public static final String DRIVER_ID = "driver_id";
    //注册IM用户
    public static final String DRIVER_NICKNAME = "driver_nick_name";
    public static final String DRIVER_HEADER = "driver_header";
    public static final String RONGIM_TOKEN = "rongIM_token";
    public static final String DRIVER_LOGINSTATUS = "driver_login_status";

    //车辆
    public static final String CARID = "car_id";
    /**
     * The car's verification status is kept apart from the driver's RZSTATUS, so the two are
     * tracked independently.
     */
    public static final String CARRZSTATUS = "car_rzStatus";
    public static final String AREACODE = "area_code";//所在地区编码
}
