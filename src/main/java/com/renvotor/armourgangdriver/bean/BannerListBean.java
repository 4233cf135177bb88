/*
 * Carousel item holding an image URL and a separate jump URL, both read-only.
 */
package com.renvotor.armourgangdriver.bean;

/**
 * 轮播图
 */
public class BannerListBean {
    private String bannerUrl;
    private String jumpUrl;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

}
