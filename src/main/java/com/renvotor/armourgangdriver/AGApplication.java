/*
 * Sets up process-wide services when the app starts and holds the last known location for other
 * screens to read. onCreate publishes the instance in a static field, sets a StrictMode VM policy,
 * registers the app with the WeChat SDK, turns on JPush in debug mode and starts Bugly crash
 * reporting. Location values are plain fields with no synchronisation. They stay unset until
 * setCity or the individual setters run.
 */
package com.renvotor.armourgangdriver;

import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import androidx.annotation.RequiresApi;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AGApplication extends MultiDexApplication {

    /**
     * Assigned in onCreate, so it is null until the framework has created the application.
     */
    public static AGApplication application;

    private double locaLat;
    private double locaLon;

    private String provinceName;//定位当前省份
    private String cityName;    //定位当前城市
    private String areaName;    //定位当前县区

    /**
     * Created and registered in regToWx during onCreate; code elsewhere reads it statically after
     * that.
     */
    public static IWXAPI api;//微信分享登录

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void onCreate() {
        super.onCreate();
        application = this;

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        //链接微信
        regToWx();
        //极光推送添加
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        //异常日志管理
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    public static AGApplication getInstance(){
        return application == null ? new AGApplication() : application;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    //微信分享登录
    private void regToWx() {     // 通过WXAPIFactory工厂，获取IWXAPI的实例
        // The third argument true asks the WeChat SDK to check the app signature when creating the
        // API object.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        // 将应用的APP_ID注册到微信
        api.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * Longitude comes before latitude in the parameters, the reverse of the field order. Swapping
     * the arguments stores the coordinates crossed without any error.
     */
    public void setCity(String pName, String cName, String aName, double lon, double lat) {
        provinceName = pName;
        cityName = cName;
        areaName = aName;
        locaLon = lon;
        locaLat = lat;
    }

    public double getLocaLon() {
        return locaLon;
    }

    public void setLocaLon(double locaLon) {
        this.locaLon = locaLon;
    }

    public double getLocaLat() {
        return locaLat;
    }

    public void setLocaLat(double locaLat) {
        this.locaLat = locaLat;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
