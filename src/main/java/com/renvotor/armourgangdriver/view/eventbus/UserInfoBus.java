/*
 * Event that holds a UserInfoBean and a type string, both set in the constructor; receivers can
 * only read them.
 */
package com.renvotor.armourgangdriver.view.eventbus;

import com.renvotor.armourgangdriver.bean.UserInfoBean;

/**
 * 个人信息已更新
 */
public class UserInfoBus {
    private UserInfoBean userInfoBean;
    private String type;

    public UserInfoBus(UserInfoBean userInfoBean, String type) {
        this.userInfoBean = userInfoBean;
        this.type = type;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public String getType() {
        return type;
    }
}
