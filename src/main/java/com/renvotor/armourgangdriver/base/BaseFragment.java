/*
 * Inflates the subclass's layout without attaching it, then calls initData once the view exists.
 * The three helpers forward to the hosting activity when it is a BaseActivity; otherwise, or when
 * the fragment is detached and getActivity is null, they do nothing and isLocationEnabled returns
 * false.
 */
package com.renvotor.armourgangdriver.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 碎片基类：onCreateView 返回 getLayoutId() 的布局，onViewCreated 后 initData()
 */
public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view is created, so initData can look up views in it.
        initData();
    }

    protected abstract int getLayoutId();

    protected void initData() {
    }

    public void hideWaitDialog() {
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).hideWaitDialog();
    }

    public boolean isLocationEnabled(Context context) {
        return getActivity() instanceof BaseActivity && ((BaseActivity) getActivity()).isLocationEnabled(context);
    }

    public void showGPSDialog() {
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).showGPSDialog();
    }
}
