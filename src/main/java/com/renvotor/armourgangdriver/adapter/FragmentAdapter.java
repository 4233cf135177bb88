/*
 * Serves a ViewPager from two parallel lists kept by reference: the fragment at each index and its
 * tab title. The fragment list sets the page count, so the title list must be at least as long, or
 * getPageTitle throws for the missing index.
 */
package com.renvotor.armourgangdriver.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 首页规格页：每页一个 HomeCarTypeFrag，标题为规格名；换车型时新适配器的页面替换旧页面
 */
public class FragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragmentList;
    private List<String> mTitles;

    public FragmentAdapter(FragmentManager fm, List<Fragment> mFragmentList, List<String> mTitles) {
        super(fm);
        this.mFragmentList = mFragmentList;
        this.mTitles = mTitles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
