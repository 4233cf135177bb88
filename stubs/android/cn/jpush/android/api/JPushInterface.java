// Stand-in for the push service's Android SDK (cn.jpush.android.api), which no registry serves: only the members the
// app calls. No push service exists here, so nothing is registered and no message is ever received.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }
}
