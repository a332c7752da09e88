package com.velvotia.maibei._ui.buyer.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 采购订单的分页：待付款 / 待收货 / 已完成
 */
public class PurchaseOrderPageAdapter extends FragmentPagerAdapter {

    private String[] titles = {"待付款", "待收货", "已完成"};
    private List<Fragment> fragments;

    public PurchaseOrderPageAdapter(FragmentManager fm, List<Fragment> fragments) {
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
        return titles[position];
    }
}
