/*
 * Typed save and get wrappers that store the signed-in driver's account, chat and vehicle details
 * in shared preferences. Every method fetches SPUtils.getInstance(context) again and uses one key
 * from RepairConfig. Each getter takes a second argument that goes to SPUtils next to the key. A
 * value must be read with the same type it was written with. Ints go through
 * putIntData/getIntData, strings through putStringData/getStringData, and the one boolean through
 * putBooleanData/getBooleanData. No method caches anything, so a save is visible to the next get
 * through SPUtils.
 */
package com.renvotor.armourgangdriver.account;

import android.content.Context;

import com.renvotor.armourgangdriver.RepairConfig;
import com.renvotor.armourgangdriver.utils.SPUtils;

public class AccountHelper {

    /**
     * Stored as an int: 1 when the account has a pay password, 0 when not. The password itself is
     * never stored.
     */
    public static void savePayPassword(Context context, int payPassword) {
        SPUtils.getInstance(context).putIntData(RepairConfig.PayPassword, payPassword);
    }

    /**
     * Reads the int written by savePayPassword under the same key. The argument is handed to
     * SPUtils with the key, not stored.
     */
    public static int getPayPassword(Context context, int payPassword) {
        return SPUtils.getInstance(context).getIntData(RepairConfig.PayPassword, payPassword);
    }

    public static void saveDriverId(Context context, int driverId) {
        SPUtils.getInstance(context).putIntData(RepairConfig.DRIVER_ID, driverId);
    }

    /**
     * Uses DRIVER_ID, a different key from getDriverIdByDriverOrder, so the two ids can hold
     * different values.
     */
    public static int getDriverId(Context context, int driverId) {
       return SPUtils.getInstance(context).getIntData(RepairConfig.DRIVER_ID,driverId);
    }

    public static void saveUserId(Context context, int userId) {
        SPUtils.getInstance(context).putIntData(RepairConfig.USER_ID, userId);
    }

    public static int getUserId(Context context, int userId) {
        return SPUtils.getInstance(context).getIntData(RepairConfig.USER_ID, userId);
    }

    /**
     * The phone is stored as a string, so leading zeros and formatting are kept as given.
     */
    public static void saveDriverPhone(Context context, String phone) {
        SPUtils.getInstance(context).putStringData(RepairConfig.PHONE, phone);
    }

    public static String getDriverPhone(Context context, String phone) {
        return SPUtils.getInstance(context).getStringData(RepairConfig.PHONE, phone);
    }

    public static void saveDriverPwd(Context context, String pwd) {
        SPUtils.getInstance(context).putStringData(RepairConfig.PWD, pwd);
    }

    public static String getDriverPwd(Context context, String pwd) {
        return SPUtils.getInstance(context).getStringData(RepairConfig.PWD, pwd);
    }


    /**
     * Driver verification status as an int. It is separate from the car status kept by
     * saveCarRZStatus.
     */
    public static void saveRZStatus(Context context, int resultSt) {
        SPUtils.getInstance(context).putIntData(RepairConfig.RZSTATUS, resultSt);
    }

    public static int getRZStatus(Context context, int resultSt) {
        return SPUtils.getInstance(context).getIntData(RepairConfig.RZSTATUS, resultSt);
    }

    /**
     * Login type is stored as an int under LOGINTYPE and must be read back with getLoginType.
     */
    public static void saveLoginType(Context context, int st) {
        SPUtils.getInstance(context).putIntData(RepairConfig.LOGINTYPE, st);
    }

    public static int getLoginType(Context context, int st) {
        return SPUtils.getInstance(context).getIntData(RepairConfig.LOGINTYPE, st);
    }
    public static void saveDriverNickName(Context context, String nickName) {
        SPUtils.getInstance(context).putStringData(RepairConfig.DRIVER_NICKNAME, nickName);
    }

    public static String getDriverNickName(Context context, String nickName) {
        return SPUtils.getInstance(context).getStringData(RepairConfig.DRIVER_NICKNAME, nickName);
    }

    public static void saveDriverHeader(Context context, String header) {
        SPUtils.getInstance(context).putStringData(RepairConfig.DRIVER_HEADER, header);
    }

    public static String getDriverHeader(Context context, String header) {
        return SPUtils.getInstance(context).getStringData(RepairConfig.DRIVER_HEADER, header);
    }

    public static void saveRongIMToken(Context context, String token) {
        SPUtils.getInstance(context).putStringData(RepairConfig.RONGIM_TOKEN, token);
    }

    public static String getRongIMToken(Context context, String token) {
        return SPUtils.getInstance(context).getStringData(RepairConfig.RONGIM_TOKEN, token);
    }

    /**
     * Login status is a string, not a boolean, so callers compare text values when reading it.
     */
    public static void saveDriverLoginStatus(Context context, String status) {
        SPUtils.getInstance(context).putStringData(RepairConfig.DRIVER_LOGINSTATUS, status);
    }

    public static String getDriverLoginStatus(Context context, String status) {
        return SPUtils.getInstance(context).getStringData(RepairConfig.DRIVER_LOGINSTATUS, status);
    }

    //车辆
    public static void saveCarId(Context context, int carId) {
        SPUtils.getInstance(context).putIntData(RepairConfig.CARID, carId);
    }

    /**
     * Returns the int saved by saveCarId. Reading CARID with a string getter would not match the
     * stored int.
     */
    public static int getCarId(Context context, int carId) {
        return SPUtils.getInstance(context).getIntData(RepairConfig.CARID, carId);
    }

    public static void saveCarRZStatus(Context context, int resultSt) {
        SPUtils.getInstance(context).putIntData(RepairConfig.CARRZSTATUS, resultSt);
    }

    public static int getCarRZStatus(Context context, int resultSt) {
        return SPUtils.getInstance(context).getIntData(RepairConfig.CARRZSTATUS, resultSt);
    }

    public static void saveAreaCode(Context context, String code) {
        SPUtils.getInstance(context).putStringData(RepairConfig.AREACODE, code);
    }

    public static String getAreaCode(Context context, String code) {
        return SPUtils.getInstance(context).getStringData(RepairConfig.AREACODE, code);
    }

    /**
     * The only boolean entry here. It must go through getBooleanData, never the int or string
     * readers.
     */
    public static void saveIsCarOwnerOrders(Context context, boolean is) {
        SPUtils.getInstance(context).putBooleanData(RepairConfig.ISCAROWNERORDERS, is);
    }


    public static boolean getIsCarOwnerOrders(Context context, boolean is) {
        return SPUtils.getInstance(context).getBooleanData(RepairConfig.ISCAROWNERORDERS, is);
    }


    public static void saveDriverIdByDriverOrder(Context context, int driver_id) {
        SPUtils.getInstance(context).putIntData(RepairConfig.DRIVERIDBYORDERS, driver_id);
    }


    /**
     * Reads DRIVERIDBYORDERS, independent of the driver's own id under DRIVER_ID.
     */
    public static int getDriverIdByDriverOrder(Context context, int driver_id) {
        return SPUtils.getInstance(context).getIntData(RepairConfig.DRIVERIDBYORDERS, driver_id);
    }


}
