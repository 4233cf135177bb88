/*
 * Promotion message with a title, an image field and a link, all read-only text.
 */
package com.renvotor.armourgangdriver.bean;

/**
 * 活动消息
 */
public class NewHuoDongBean {
    private String advertTitle;
    private String advertImg;
    private String advertLink;

    public String getAdvertTitle() {
        return advertTitle;
    }

    public String getAdvertImg() {
        return advertImg;
    }

    public String getAdvertLink() {
        return advertLink;
    }

}
