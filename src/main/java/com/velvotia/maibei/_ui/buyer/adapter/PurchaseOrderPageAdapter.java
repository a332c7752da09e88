/*
 * Pages purchase-order fragments under three fixed titles (awaiting payment, awaiting receipt,
 * completed), paired with the fragment list by position.
 */
package com.velvotia.maibei._ui.buyer.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.velvotia.maibei.base.TitlePagerAdapter;

import java.util.List;

/**
 * 采购订单的分页：待付款 / 待收货 / 已完成
 */
public class PurchaseOrderPageAdapter extends TitlePagerAdapter {

    public PurchaseOrderPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments, new String[]{"待付款", "待收货", "已完成"});
    }
}
