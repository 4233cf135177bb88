/*
 * String, input and keyboard helpers that share no state. They cover blank checks, an MD5 hex
 * digest, amount formatting and validation, hiding the keyboard on an outside tap, comma-separated
 * lists, password checks that toast the reason for a failure, and date arithmetic. isBlank is
 * reused by the list parsing and the password checks.
 */
package com.renvotor.armourgangdriver.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 字符串工具类
 */
public class StringUtils {

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    //32位小写MD5，密码以此上传
    public static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            // Signum 1 makes the digest a non-negative number, and %032x pads with leading zeros
            // so the result always has 32 characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    //去掉多余的0，不带千分位，可再次 Float.parseFloat
    public static String floatToString(float f) {
        // Examples: 2.50f becomes 2.50, then 2.5 after stripping. 1.005f becomes "1.005" and
        // rounds half-up to 1.01. 100f strips to 1E+2 with scale -2, so the setScale(0) branch
        // prints "100".
        BigDecimal value = new BigDecimal(Float.toString(f)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        return value.scale() < 0 ? value.setScale(0).toPlainString() : value.toPlainString();
    }

    //金额输入：数字，最多两位小数（输入中可以以小数点结尾）
    public static boolean isOnlyPointNumber(String s) {
        // Examples: "0", "12." and "3.45" pass; "012", "1.234" and ".5" fail.
        return s != null && s.matches("^(0|[1-9]\\d*)(\\.\\d{0,2})?$");
    }

    public static boolean isShouldHideKeyBord(View v, MotionEvent ev) {
        // Only an EditText can ask for the keyboard to be hidden. Any other view returns false.
        if (!(v instanceof EditText)) return false;
        int[] location = new int[2];
        v.getLocationInWindow(location);
        float x = ev.getX(), y = ev.getY();
        // The comparisons are strict, so a touch exactly on the view's border counts as outside.
        return !(x > location[0] && x < location[0] + v.getWidth() && y > location[1] && y < location[1] + v.getHeight());
    }

    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public static String getLastFourNum(String s) {
        if (s == null) return "";
        // Example: "123456" gives "3456". A string of four characters or fewer is returned
        // unchanged.
        return s.length() <= 4 ? s : s.substring(s.length() - 4);
    }

    //逗号分隔的字符串转List
    public static List<String> StringToList(String s) {
        if (isBlank(s)) return new ArrayList<>();
        // split drops trailing empty parts, so "a,b," gives [a, b], while "a,,b" keeps the empty
        // middle entry. The result can be modified.
        return new ArrayList<>(Arrays.asList(s.split(",")));
    }

    public static String listToString(List<String> list) {
        // Joins the list with commas and no spaces, which StringToList splits back apart; an empty
        // list gives "".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) sb.append(",");
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    /**
     * Returns true when the password is valid; otherwise shows why and returns false. A pay
     * password is six digits, a login password 6 to 16 characters.
     */
    public static boolean isPwdBlank(String pwd, Context context, String name, String pwdType) {
        // A password made only of whitespace also counts as blank here.
        if (isBlank(pwd)) {
            ToastUtils.showCustomToast(context, "请输入" + name);
            return false;
        }
        if ("payPwd".equals(pwdType)) {
            if (!pwd.matches("\\d{6}")) {
                ToastUtils.showCustomToast(context, name + "为6位数字");
                return false;
            }
        } else if (pwd.length() < 6 || pwd.length() > 16) {
            ToastUtils.showCustomToast(context, name + "为6-16位字符");
            return false;
        }
        return true;
    }

    //time 之后 days 天，格式同 time（yyyy-MM-dd HH:mm）
    public static String getAfterTime(String time, int days) throws Exception {
        // Calendar.add carries across month and year ends, and a negative days value moves
        // backwards. A string that does not match the pattern throws ParseException.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(format.parse(time));
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format.format(calendar.getTime());
    }

    public static <T> boolean replaceAll(List<T> list, T oldVal, T newVal) {
        // Returns true when at least one element was replaced. Matching uses equals, and null is
        // allowed.
        return Collections.replaceAll(list, oldVal, newVal);
    }
}
