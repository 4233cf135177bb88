/*
 * Carries three strings fixed at construction with no setters, so a receiver can't change an event
 * other receivers also get.
 */
package com.renvotor.armourgangdriver.view.eventbus;

/**
 * 页面间传值：value 为事件名，status、name 为所带的值（选城市时为城市名和区域编码）
 */
public class IntentDataBus {
    private String value;
    private String status;
    private String name;

    public IntentDataBus(String value, String status, String name) {
        this.value = value;
        this.status = status;
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }
}
