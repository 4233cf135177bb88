package com.renvotor.armourgangdriver.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvotor.armourgangdriver.base.BaseBean;
import com.renvotor.armourgangdriver.bean.LoginInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules that the jobs rest on: the password checks, the MD5 the server compares, money text, times, and a
 * server answer read into BaseBean.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void md5IsTheLowerCaseHexDigestAndNamesTheCacheFileInUpperCase() throws Exception {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", StringUtils.md5("123456"));
        assertEquals("E10ADC3949BA59ABBE56E057F20F883E", EncryptUtils.MD5("123456"));
    }

    @Test
    public void passwordChecksToastWhyTheyFail() {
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
    public void listsJoinAndSplitOnCommas() {
        assertEquals("a.jpg,b.jpg", StringUtils.listToString(java.util.Arrays.asList("a.jpg", "b.jpg")));
        assertEquals("b.jpg", StringUtils.StringToList("a.jpg,b.jpg").get(1));
        assertEquals("7890", StringUtils.getLastFourNum("6222021234567890"));
    }

    @Test
    public void anEarlierTimeComesOutPositiveAndDaysRollOverTheYear() throws Exception {
        String pattern = "yyyy-MM-dd HH:mm";
        assertTrue(DateUtils.timeSubSelf("2026-12-17 09:00", "2026-12-17 10:00", pattern) > 0);
        assertTrue(DateUtils.timeSubSelf("2026-12-17 11:00", "2026-12-17 10:00", pattern) < 0);
        assertEquals("2027-01-02 10:00", StringUtils.getAfterTime("2026-12-30 10:00", 3));
    }

    @Test
    public void aServerAnswerIsReadIntoBaseBean() {
        BaseBean<LoginInfoBean> ok = new Gson().fromJson(
                "{\"success\":true,\"message\":\"登录成功\",\"data\":{\"id\":7,\"busPhone\":\"13800000000\",\"carId\":3}}",
                new TypeToken<BaseBean<LoginInfoBean>>() {}.getType());
        assertTrue(ok.isSuccess());
        assertEquals(7, ok.getData().getId());
        assertEquals(3, ok.getData().getCarId());
        BaseBean<String> refused = new Gson().fromJson("{\"success\":false,\"message\":\"验证码错误\"}",
                new TypeToken<BaseBean<String>>() {}.getType());
        assertFalse(refused.isSuccess());
        assertEquals("验证码错误", refused.getMessage());
    }
}
