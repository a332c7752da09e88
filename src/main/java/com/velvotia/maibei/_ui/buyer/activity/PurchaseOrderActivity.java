/*
 * Shows three order-list fragments in a swipeable pager, with a tab strip kept in step with it.
 * onCreate binds the views and reads the starting page from the "pageIndex" intent extra before
 * init runs. init fixes the fragment order, attaches the adapter, selects the start page and then
 * links the tabs. A selected tab moves the pager to the page at the same position. Analytics
 * resume and pause calls follow the lifecycle.
 */
package com.velvotia.maibei._ui.buyer.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.buyer.adapter.PurchaseOrderPageAdapter;
import com.velvotia.maibei._ui.buyer.fragment.PendingCompletedFragment;
import com.velvotia.maibei._ui.buyer.fragment.PendingPaymentFragment;
import com.velvotia.maibei._ui.buyer.fragment.PendingReceiveFragment;
import com.velvotia.maibei.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PurchaseOrderActivity extends BaseActivity {
    @Bind(R.id.tab_layout) TabLayout tabNavLayout;
    @Bind(R.id.porder_pager) ViewPager pOrderPager;
    /**
     * Only 0 to 2 match a page, one for each fragment added in init.
     */
    private int pageIndex=0;//首次进入页面时默认为0,1为待收货，2为已完成
    private PurchaseOrderPageAdapter mAdapter;
    private List<Fragment> orderFragments = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_order);
        ButterKnife.bind(this);
        setHeaderName("采购订单", null, true);
        // Read before init, which uses it to choose the first page shown.
        pageIndex = getIntent().getIntExtra("pageIndex",0);
        init();
    }

    private void init() {
        // The order of these adds sets the page positions: 0, 1 and then 2, matching the tab
        // indices checked below.
        orderFragments.add(PendingPaymentFragment.newInstance());
        orderFragments.add( PendingReceiveFragment.newInstance());
        orderFragments.add(PendingCompletedFragment.newInstance());
        mAdapter=new PurchaseOrderPageAdapter(getSupportFragmentManager(),orderFragments);
        pOrderPager.setAdapter(mAdapter);
        // ViewPager clamps the index to its page range, so a value of 5 shows page 2 and a
        // negative value shows page 0.
        pOrderPager.setCurrentItem(pageIndex);
        // A limit of 3 is at least the two neighbours three pages can have, so every fragment
        // stays alive while the user switches tabs.
        pOrderPager.setOffscreenPageLimit(3);
        tabNavLayout.setupWithViewPager(pOrderPager);
        // Maps tabs 0 to 2 to the pager page with the same index. Tabs are compared by identity
        // with getTabAt, and a tab past index 2 leaves the pager unchanged.
        tabNavLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab == tabNavLayout.getTabAt(0)) {
                    pOrderPager.setCurrentItem(0);
                } else if (tab == tabNavLayout.getTabAt(1)) {
                    pOrderPager.setCurrentItem(1);
                }else if (tab == tabNavLayout.getTabAt(2)) {
                    pOrderPager.setCurrentItem(2);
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
