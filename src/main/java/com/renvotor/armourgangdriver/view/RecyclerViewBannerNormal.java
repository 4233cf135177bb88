/*
 * Carousel view that adds nothing to RecyclerViewBannerBase; it only gives the base's
 * XML-inflation constructor a class in this package.
 */
package com.renvotor.armourgangdriver.view;

import android.content.Context;
import android.util.AttributeSet;

import com.example.library.banner.RecyclerViewBannerBase;

/**
 * 轮播图
 */
public class RecyclerViewBannerNormal extends RecyclerViewBannerBase {

    public RecyclerViewBannerNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
