/*
 * Shows short toasts through the application context and does nothing for a null context or a
 * blank message. showCustomToast and showErrorMessage both go through showTextToast.
 */
package com.renvotor.armourgangdriver.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示工具类
 */
public class ToastUtils {

    public static void showTextToast(Context context, String msg) {
        if (context == null || StringUtils.isBlank(msg)) return;
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showCustomToast(Context context, String msg) {
        showTextToast(context, msg);
    }

    //网络或服务器异常
    public static void showErrorMessage(Context context) {
        showTextToast(context, "网络异常，请稍后重试");
    }
}
