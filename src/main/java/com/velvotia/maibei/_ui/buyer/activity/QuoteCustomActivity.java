/*
 * Shows three bargaining fragments in a swipeable pager, with a tab strip kept in step with it.
 * onCreate binds the views and sets the title from a string resource, then init builds the
 * fragment list, attaches the adapter and reads the starting page from the "pageIndex" intent
 * extra. Selecting a tab moves the pager to the page at the same index. Analytics resume and pause
 * calls follow the lifecycle.
 */
package com.velvotia.maibei._ui.buyer.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.buyer.adapter.QuoteCustomPagerAdapter;
import com.velvotia.maibei._ui.buyer.fragment.BargainLostFragment;
import com.velvotia.maibei._ui.buyer.fragment.BargainQuotedFragment;
import com.velvotia.maibei._ui.buyer.fragment.BargainQuotingFragment;
import com.velvotia.maibei.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 报价定制界面
 *
 */
public class QuoteCustomActivity extends BaseActivity {

    @Bind(R.id.tab_layout) TabLayout tabNavLayout;
    @Bind(R.id.quote_pager) ViewPager mQuotePager;
    /**
     * Public, and overwritten in init by the intent extra, which defaults to 0 when absent.
     */
    public int pageIndex = 0 ;//首次进入页面时默认为0
    private QuoteCustomPagerAdapter mAdapter;
    private List<Fragment> QuoteFragments = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quote_custom);
        ButterKnife.bind(this);
        setHeaderName(R.string.title_quotecustom, null, true);
        init();
    }
    private void init() {
        // The order of these adds sets page positions 0, 1 and 2, which the tab listener relies
        // on.
        QuoteFragments.add(BargainQuotingFragment.nInstance());
        QuoteFragments.add(BargainQuotedFragment.nInstance());
        QuoteFragments.add(BargainLostFragment.newInstance());
        mAdapter=new QuoteCustomPagerAdapter(getSupportFragmentManager(),QuoteFragments);
        mQuotePager.setAdapter(mAdapter);
        // Read after the adapter is set, so setCurrentItem clamps against three pages: 4 becomes
        // 2.
        pageIndex = getIntent().getIntExtra("pageIndex",0);
        mQuotePager.setCurrentItem(pageIndex);
        // A limit of 3 covers both neighbours of any page among three, so no fragment is torn down
        // while switching tabs.
        mQuotePager.setOffscreenPageLimit(3);
        tabNavLayout.setupWithViewPager(mQuotePager);
        // Checks tabs 0 to 2 by identity against getTabAt; a tab past index 2 leaves the pager
        // unchanged.
        tabNavLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab == tabNavLayout.getTabAt(0)) {
                    mQuotePager.setCurrentItem(0);
                } else if (tab == tabNavLayout.getTabAt(1)) {
                    mQuotePager.setCurrentItem(1);
                }else if (tab == tabNavLayout.getTabAt(2)) {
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
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
