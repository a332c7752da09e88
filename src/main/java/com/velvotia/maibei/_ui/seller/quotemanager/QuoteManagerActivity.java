/*
 * Shows the seller's quotes as three swipeable pages under a tab strip. onCreate inflates the
 * layout, binds the views and calls initUI. initUI builds the three page fragments, hands them to
 * the pager adapter, opens the page named by the Intent and links the tabs to the pager. The Umeng
 * calls in onResume and onPause track time spent on the screen under its title.
 */
package com.velvotia.maibei._ui.seller.quotemanager;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.seller.quotemanager.adapter.QuoteManagerPagerAdapter;
import com.velvotia.maibei.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 供应商 报价管理器
 */
public class QuoteManagerActivity extends BaseActivity {

    /**
     * Starting page taken from the Intent extra pageIndex, 0 when the extra is absent.
     */
    public int pageIndex = 0;


    @Bind(R.id.quote_pager)
    ViewPager mQuotePager;
    @Bind(R.id.tab_layout)
    TabLayout tabNavLayout;
    private QuoteManagerPagerAdapter mAdapter;
    private List<Fragment> QuoteFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotemanager);
        ButterKnife.bind(this);
        setHeaderName(R.string.title_seller_quote_manage, null, true);
        initUI();
    }

    private void initUI() {


        // The fragments are indexed 0, 1 and 2, and their list order is the page order that the
        // tab listener below relies on.
        QuoteFragments.add(SectionFragment.nInstance(0));
        QuoteFragments.add(SectionFragment.nInstance(1));
        QuoteFragments.add(SectionFragment.nInstance(2));

        mAdapter = new QuoteManagerPagerAdapter(getSupportFragmentManager(), QuoteFragments);
        mQuotePager.setAdapter(mAdapter);
        pageIndex = getIntent().getIntExtra("pageIndex", 0);
        // ViewPager clamps an out-of-range index, so an extra of 5 opens page 2.
        mQuotePager.setCurrentItem(pageIndex);
        // 设置缓存的界面数
        mQuotePager.setOffscreenPageLimit(3);
        tabNavLayout.setupWithViewPager(mQuotePager);
        // Maps each tab to the pager page at the same position, so tapping a tab changes the page;
        // reselecting or unselecting a tab does nothing.
        tabNavLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab == tabNavLayout.getTabAt(0)) {
                    mQuotePager.setCurrentItem(0);
                } else if (tab == tabNavLayout.getTabAt(1)) {
                    mQuotePager.setCurrentItem(1);
                } else if (tab == tabNavLayout.getTabAt(2)) {
                    mQuotePager.setCurrentItem(2);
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
        MobclickAgent.onPageStart(getTitle().toString());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getTitle().toString());
        MobclickAgent.onPause(this);
    }

}
