/*
 * Hosts a seller's custom orders as four swipeable tabs, one SellerOrderListFragment per order
 * type. The layout is set and bound before init runs. init builds the fragments, attaches the
 * pager, opens the page named by the "pageIndex" extra and links the tab strip to the pager.
 * Analytics sessions open in onResume and close in onPause.
 */
package com.velvotia.maibei._ui.seller.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvotia.maibei.R;
import com.velvotia.maibei.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SellerOrderListMain extends BaseActivity {

    @Bind(R.id.tab_layout)
    TabLayout tabNavLayout;
    @Bind(R.id.seller_order_pager)
    ViewPager sellerOrderPager;

    private SellerOrderPagerAdapter mAdapter;
    public int pageIndex = 0;
    private List<Fragment> orderFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_order_list_main);
        ButterKnife.bind(this);
        setHeaderName("定制订单", null, true);
        init();
    }

    private void init() {

        // Each fragment's position equals its type, so a pageIndex of 2 opens type 2.
        orderFragments.add(SellerOrderListFragment.nInstance(0));
        orderFragments.add(SellerOrderListFragment.nInstance(1));
        orderFragments.add(SellerOrderListFragment.nInstance(2));
        orderFragments.add(SellerOrderListFragment.nInstance(3));

        mAdapter = new SellerOrderPagerAdapter(getSupportFragmentManager(), orderFragments);
        sellerOrderPager.setAdapter(mAdapter);

        // Without the extra, the first tab, type 0, is shown.
        pageIndex = getIntent().getIntExtra("pageIndex", 0);
        sellerOrderPager.setCurrentItem(pageIndex);
        // With four pages, a limit of 3 keeps the views of all four pages alive at once.
        sellerOrderPager.setOffscreenPageLimit(3);
        // Tab labels come from the pager adapter's page titles, and the current item set just
        // before decides which tab starts selected.
        tabNavLayout.setupWithViewPager(sellerOrderPager);

        tabNavLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are matched by identity to indexes 0 to 3 and the pager moves to that
                // index; a tab past index 3 does nothing.
                if (tab == tabNavLayout.getTabAt(0)) {
                    sellerOrderPager.setCurrentItem(0);
                } else if (tab == tabNavLayout.getTabAt(1)) {
                    sellerOrderPager.setCurrentItem(1);
                } else if (tab == tabNavLayout.getTabAt(2)) {
                    sellerOrderPager.setCurrentItem(2);
                } else if (tab == tabNavLayout.getTabAt(3)) {
                    sellerOrderPager.setCurrentItem(3);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
