package com.velvotia.maibei._ui.seller.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.seller.fragment.SellerTabAnnounceFragment;
import com.velvotia.maibei._ui.seller.fragment.SellerTabMessageFragment;
import com.velvotia.maibei.base.BaseActivity;

/**
 * 卖家消息：消息、公告两个Tab
 */
public class SellerMessageActivity extends BaseActivity {

    private static final String[] TITLES = {"消息", "公告"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_message);
        setHeaderName(R.string.title_seller_messages, null, true);
        final Fragment[] fragments = {SellerTabMessageFragment.newInstance(), SellerTabAnnounceFragment.newInstance()};
        ViewPager pager = (ViewPager) findViewById(R.id.message_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(pager);
    }
}
