package com.velvotia.maibei._ui.buyer.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 报价定制的三页：报价中、已报价、流标
 */
public class QuoteCustomPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"报价中", "已报价", "流标"};

    private List<Fragment> fragments;

    public QuoteCustomPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
