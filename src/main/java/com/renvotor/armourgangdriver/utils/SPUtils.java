/*
 * Wraps one private SharedPreferences file that stores int, string and boolean values by key. Each
 * getInstance call builds a new wrapper over that same file. Every put writes with apply, which
 * updates the in-memory values at once and writes them to disk in the background. Reads return the
 * given default when the key is absent.
 */
package com.renvotor.armourgangdriver.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvotor.armourgangdriver.AGApplication;

/**
 * 本地保存（一个 SharedPreferences 文件）
 */
public class SPUtils {

    private static final String FILE_NAME = "armourgang_driver";
    private final SharedPreferences sp;

    private SPUtils(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    //context 可能为空（页面尚未赋值），此时用 Application
    public static SPUtils getInstance(Context context) {
        // The application context keeps an activity from being held. A null context falls back to
        // AGApplication.application.
        return new SPUtils(context != null ? context.getApplicationContext() : AGApplication.application);
    }

    public void putIntData(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public int getIntData(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putStringData(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getStringData(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putBooleanData(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBooleanData(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }
}
