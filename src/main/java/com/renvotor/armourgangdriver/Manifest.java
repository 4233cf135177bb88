/*
 * Holds the app's custom JPush message permission name as a string constant.
 */
package com.renvotor.armourgangdriver;

public final class Manifest {


    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.renvotor.armourgangdriver.permission.JPUSH_MESSAGE";
    }


}
