/*
 * Event that pairs a string value with an int login type; both are fixed when it is built and read
 * through getters.
 */
package com.renvotor.armourgangdriver.view.eventbus;

/**
 * 关闭页面等通知："finish"、"cehua"、"changePhone"
 */
public class FinishBus {
    private String value;
    private int loginType;

    public FinishBus(String value, int loginType) {
        this.value = value;
        this.loginType = loginType;
    }

    public String getValue() {
        return value;
    }

    public int getLoginType() {
        return loginType;
    }
}
