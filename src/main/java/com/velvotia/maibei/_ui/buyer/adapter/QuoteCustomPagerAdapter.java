/*
 * Pages quote-customization fragments under three fixed titles (quoting, quoted, failed bid),
 * paired with the fragment list by position.
 */
package com.velvotia.maibei._ui.buyer.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.velvotia.maibei.base.TitlePagerAdapter;

import java.util.List;

/**
 * 报价定制的三页：报价中、已报价、流标
 */
public class QuoteCustomPagerAdapter extends TitlePagerAdapter {

    public QuoteCustomPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments, new String[]{"报价中", "已报价", "流标"});
    }
}
