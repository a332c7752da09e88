/*
 * Shows two SellerApplyListFragment pages, created with the arguments "0" and "1", in a ViewPager
 * under a TabLayout. The page to open first comes from the Intent's "pageIndex" extra and defaults
 * to 0. init must run after binding because it uses both views.
 */
package com.velvotia.maibei._ui.seller.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.seller.adapter.SellerApplyListPageAdapter;
import com.velvotia.maibei._ui.seller.fragment.SellerApplyListFragment;
import com.velvotia.maibei.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SellerApplyListActivity extends BaseActivity {

    @Bind(R.id.tab_layout) TabLayout tabNavLayout;

    @Bind(R.id.porder_pager) ViewPager pOrderPager;
    private int pageIndex = 0;

    private SellerApplyListPageAdapter mAdapter;
    private List<Fragment> applyFragments = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_apply_list);
        ButterKnife.bind(this);
        setHeaderName("增加生产", null, true);
        pageIndex = getIntent().getIntExtra("pageIndex",0);
        init();
    }

    private void init() {
        applyFragments.add(SellerApplyListFragment.newInstance("0"));
        applyFragments.add(SellerApplyListFragment.newInstance("1"));
        mAdapter = new SellerApplyListPageAdapter(getSupportFragmentManager(), applyFragments);
        pOrderPager.setAdapter(mAdapter);
        // Set before setupWithViewPager so the tabs start on the same page. ViewPager clamps an
        // index past the last page, so a pageIndex of 5 opens page 1.
        pOrderPager.setCurrentItem(pageIndex);
        // The limit of 3 is more than the two pages, so both fragments stay alive once created.
        pOrderPager.setOffscreenPageLimit(3);
        tabNavLayout.setupWithViewPager(pOrderPager);
        // This listener replaces the one installed by setupWithViewPager, so it moves the pager
        // itself. Only tabs 0 and 1 are matched, and any other tab does nothing.
        tabNavLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab == tabNavLayout.getTabAt(0)) {
                    pOrderPager.setCurrentItem(0);
                } else if (tab == tabNavLayout.getTabAt(1)) {
                    pOrderPager.setCurrentItem(1);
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
        MobclickAgent.onResume(SellerApplyListActivity.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(SellerApplyListActivity.this);
    }
}
