/*
 * Gives the quote-management pager its three tab titles; the caller's list must hold the matching
 * fragments at positions 0, 1 and 2.
 */
package com.velvotia.maibei._ui.seller.quotemanager.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.velvotia.maibei.base.TitlePagerAdapter;

import java.util.List;

/**
 * 报价管理的三页：新询价、已报价、历史中标
 */
public class QuoteManagerPagerAdapter extends TitlePagerAdapter {

    public QuoteManagerPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments, new String[]{"新询价", "已报价", "历史中标"});
    }
}
