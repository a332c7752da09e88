package com.velvotia.maibei._ui.seller.quotemanager.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 报价管理的三页：新询价、已报价、历史中标
 */
public class QuoteManagerPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"新询价", "已报价", "历史中标"};

    private List<Fragment> fragments;

    public QuoteManagerPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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
