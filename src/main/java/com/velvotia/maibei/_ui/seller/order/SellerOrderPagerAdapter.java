package com.velvotia.maibei._ui.seller.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 定制订单按付款阶段的四页，页序即上传的 rescource
 */
public class SellerOrderPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"待收款", "首期款待确认", "二期款待确认", "款清"};

    private List<Fragment> fragments;

    public SellerOrderPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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
