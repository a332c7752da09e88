/*
 * Titles four order pages by payment stage, from awaiting payment at position 0 to fully paid at
 * 3; the caller's fragment list must follow that order.
 */
package com.velvotia.maibei._ui.seller.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.velvotia.maibei.base.TitlePagerAdapter;

import java.util.List;

/**
 * 定制订单按付款阶段的四页，页序即上传的 rescource
 */
public class SellerOrderPagerAdapter extends TitlePagerAdapter {

    public SellerOrderPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments, new String[]{"待收款", "首期款待确认", "二期款待确认", "款清"});
    }
}
