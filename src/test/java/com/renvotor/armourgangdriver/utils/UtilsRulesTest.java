/*
 * Checks the StringUtils and DateUtils helpers directly, without any screen, against the rules the
 * screen tests depend on. The tests cover password length and character rules and the toasts they
 * raise, money formatting and input checks, and time differences and day arithmetic. A Robolectric
 * application context is used so that the password checks can show toasts, which ShadowToast then
 * reads back.
 */
package com.renvotor.armourgangdriver.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules that the jobs rest on: the password checks, money text and times.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    /**
     * The application context is what isPwdBlank needs in order to show its toasts.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void passwordChecksToastWhyTheyFail() {
        // isPwdBlank returns true only when the password is acceptable. A single space counts as
        // no password at all, and 5 characters is too short for a login password. A login password
        // may contain letters, but a pay password must be exactly 6 digits, and a leading zero is
        // allowed.
        assertFalse(StringUtils.isPwdBlank(" ", context, "密码", "loginPwd"));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(StringUtils.isPwdBlank("12345", context, "密码", "loginPwd"));
        assertEquals("密码为6-16位字符", ShadowToast.getTextOfLatestToast());
        assertTrue(StringUtils.isPwdBlank("abc123", context, "密码", "loginPwd"));
        assertFalse(StringUtils.isPwdBlank("12345a", context, "支付密码", "payPwd"));
        assertEquals("支付密码为6位数字", ShadowToast.getTextOfLatestToast());
        assertTrue(StringUtils.isPwdBlank("012345", context, "支付密码", "payPwd"));
    }

    @Test
    public void moneyTextRoundTripsAndOnlyPlainAmountsPass() {
        // floatToString drops trailing zeros and rounds to two decimals, so 1234.567 becomes
        // 1234.57. isOnlyPointNumber accepts a trailing point but rejects a third decimal,
        // exponent notation and the empty string.
        assertEquals("12.5", StringUtils.floatToString(12.50f));
        assertEquals("100", StringUtils.floatToString(100f));
        assertEquals(1234.57f, Float.parseFloat(StringUtils.floatToString(1234.567f)), 0f);
        assertTrue(StringUtils.isOnlyPointNumber("12.5"));
        assertTrue(StringUtils.isOnlyPointNumber("12."));
        assertFalse(StringUtils.isOnlyPointNumber("12.555"));
        assertFalse(StringUtils.isOnlyPointNumber("1e3"));
        assertFalse(StringUtils.isOnlyPointNumber(""));
    }

    @Test
    public void anEarlierTimeComesOutPositiveAndDaysRollOverTheYear() throws Exception {
        String pattern = "yyyy-MM-dd HH:mm";
        // timeSubSelf is positive when the first time is earlier than the second. getAfterTime
        // adds days across the end of the year, so 30 December plus 3 days gives 2 January.
        assertTrue(DateUtils.timeSubSelf("2026-12-17 09:00", "2026-12-17 10:00", pattern) > 0);
        assertTrue(DateUtils.timeSubSelf("2026-12-17 11:00", "2026-12-17 10:00", pattern) < 0);
        assertEquals("2027-01-02 10:00", StringUtils.getAfterTime("2026-12-30 10:00", 3));
    }
}
