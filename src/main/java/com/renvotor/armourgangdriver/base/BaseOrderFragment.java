/*
 * Extends the fragment start-up to initBundle, then initWidget with the root view, then initData
 * through the parent. Missing arguments become an empty Bundle, so initBundle never gets null.
 */
package com.renvotor.armourgangdriver.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 订单列表碎片基类：onCreateView 之后依次 initBundle(参数)、initWidget(根布局)、initData()
 */
public abstract class BaseOrderFragment extends BaseFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initBundle(getArguments() != null ? getArguments() : new Bundle());
        initWidget(view);
        super.onViewCreated(view, savedInstanceState);
    }

    protected void initBundle(Bundle bundle) {
    }

    protected void initWidget(View root) {
    }
}
