/*
 * Binds two fixed tab titles to the caller's fragments; the list must have no more than two
 * entries, or getPageTitle runs past the title array.
 */
package com.velvotia.maibei._ui.seller.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.velvotia.maibei.base.TitlePagerAdapter;

import java.util.List;

/**
 * 商品申请的两页，页序即上传的 rescource：0 未审核，1 已审核
 */
public class SellerApplyListPageAdapter extends TitlePagerAdapter {

    public SellerApplyListPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments, new String[]{"未审核", "已审核"});
    }
}
