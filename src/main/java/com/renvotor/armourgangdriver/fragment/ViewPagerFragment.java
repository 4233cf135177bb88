/*
 * Base class for ViewPager pages that turns the user-visible hint into onFragmentVisibleChange
 * calls, but only once a root view exists. setUserVisibleHint reports shown and hidden changes
 * after the view is created. onViewCreated reports the shown case for a page whose hint arrived
 * before its view. isFragmentVisible stops a hidden report for a page that was never reported
 * shown.
 */
package com.renvotor.armourgangdriver.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renvotor.armourgangdriver.base.BaseActivity;

/**
 * ViewPager 中的页面：页面可见或不可见时调用 onFragmentVisibleChange（须先有 rootView）
 */
public abstract class ViewPagerFragment extends Fragment {

    protected View rootView;
    private boolean isFragmentVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before the view exists is dropped here, and onViewCreated later
        // raises the visible call for it.
        if (rootView == null) return;
        if (isVisibleToUser) {
            isFragmentVisible = true;
            onFragmentVisibleChange(true);
        } else if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps the first view created, so a later onViewCreated does not replace rootView.
        if (rootView == null) rootView = view;
        // The isFragmentVisible check stops a second visible call when the hint already raised
        // one.
        if (getUserVisibleHint() && !isFragmentVisible) {
            isFragmentVisible = true;
            onFragmentVisibleChange(true);
        }
    }

    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    public void hideWaitDialog() {
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).hideWaitDialog();
    }
}
