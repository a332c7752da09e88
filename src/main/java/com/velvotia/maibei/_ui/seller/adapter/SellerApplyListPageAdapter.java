package com.velvotia.maibei._ui.seller.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 商品申请的两页，页序即上传的 rescource：0 未审核，1 已审核
 */
public class SellerApplyListPageAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"未审核", "已审核"};

    private List<Fragment> fragments;

    public SellerApplyListPageAdapter(FragmentManager fm, List<Fragment> fragments) {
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
