/*
 * Returns StringUtils.md5's 32-character hex digest in uppercase.
 */
package com.renvotor.armourgangdriver.utils;

/**
 * 加密工具类
 */
public class EncryptUtils {

    //32位大写MD5
    public static String MD5(String s) throws Exception {
        return StringUtils.md5(s).toUpperCase();
    }
}
