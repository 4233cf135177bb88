/*
 * One message in the user's inbox: creation time as text, a title and the body content, all
 * read-only.
 */
package com.renvotor.armourgangdriver.bean;

/**
 * 我的消息
 */
public class NewsListBean {
    private String createTime;
    private String msgTitle;
    private String msgContent;

    public String getCreateTime() {
        return createTime;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

}
