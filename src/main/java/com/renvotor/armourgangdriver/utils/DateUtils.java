/*
 * Formats the current time and subtracts one time string from another, parsing both with
 * SimpleDateFormat in the China locale.
 */
package com.renvotor.armourgangdriver.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类
 */
public class DateUtils {

    public static String getNowTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    //t2 减 t1 的毫秒数：t1 早于 t2 时大于 0
    public static long timeSubSelf(String t1, String t2, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            // Example: with pattern "HH:mm", t1 "08:00" and t2 "09:30" give 5400000. If either
            // string fails to parse, the result is 0, the same as for equal times.
            return format.parse(t2).getTime() - format.parse(t1).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
