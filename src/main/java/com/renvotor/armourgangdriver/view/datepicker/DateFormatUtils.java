/*
 * Static conversions between epoch milliseconds and local date strings; each call builds a new
 * SimpleDateFormat in the China locale, and the flag picks minute or day precision.
 */
package com.renvotor.armourgangdriver.view.datepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间与字符串互转：精确到分钟为 yyyy-MM-dd HH:mm，否则 yyyy-MM-dd
 */
public class DateFormatUtils {

    private static final String DATE_FORMAT_PATTERN_YMD = "yyyy-MM-dd";
    private static final String DATE_FORMAT_PATTERN_YMD_HM = "yyyy-MM-dd HH:mm";

    public static String long2Str(long timestamp, boolean isPreciseTime) {
        // A formatter is created per call because SimpleDateFormat is not thread-safe and must not
        // be shared.
        return new SimpleDateFormat(isPreciseTime ? DATE_FORMAT_PATTERN_YMD_HM : DATE_FORMAT_PATTERN_YMD, Locale.CHINA)
                .format(new Date(timestamp));
    }

    //无法解析时返回 0
    public static long str2Long(String dateStr, boolean isPreciseTime) {
        try {
            // A null dateStr makes parse throw NullPointerException, which is caught with
            // ParseException, so it also returns 0.
            return new SimpleDateFormat(isPreciseTime ? DATE_FORMAT_PATTERN_YMD_HM : DATE_FORMAT_PATTERN_YMD, Locale.CHINA)
                    .parse(dateStr).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
