/*
 * Payment parameters held as text: app id, partner id, prepay id, nonce string, timestamp and
 * signature.
 */
package com.renvotor.armourgangdriver.bean;

/**
 * 微信支付参数
 */
public class WxPay {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;
}
