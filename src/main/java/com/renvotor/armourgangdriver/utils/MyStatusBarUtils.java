/*
 * Looks up the platform status_bar_height dimension by name and returns it in pixels, or 0 when no
 * such resource id is found.
 */
package com.renvotor.armourgangdriver.utils;

import android.content.Context;

/**
 * 状态栏
 */
public class MyStatusBarUtils {

    public static int getStatusbarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
