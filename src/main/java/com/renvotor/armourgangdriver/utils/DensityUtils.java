/*
 * Returns the screen width and height in pixels from the display metrics, widened from int to
 * float.
 */
package com.renvotor.armourgangdriver.utils;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class DensityUtils {

    public static float getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
