/*
 * Seller messages screen with two tabs: a ViewPager pages the message and announcement fragments,
 * and TabLayout takes its tab titles from the pager adapter.
 */
package com.velvotia.maibei._ui.seller.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.seller.fragment.SellerTabAnnounceFragment;
import com.velvotia.maibei._ui.seller.fragment.SellerTabMessageFragment;
import com.velvotia.maibei.base.BaseActivity;
import com.velvotia.maibei.base.TitlePagerAdapter;

import java.util.Arrays;

/**
 * 卖家消息：消息、公告两个Tab
 */
public class SellerMessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_message);
        setHeaderName(R.string.title_seller_messages, null, true);
        ViewPager pager = (ViewPager) findViewById(R.id.message_pager);
        // Fragments and titles pair by position: the message fragment comes first under "消息", then
        // the announcement fragment under "公告".
        pager.setAdapter(new TitlePagerAdapter(getSupportFragmentManager(), Arrays.<Fragment>asList(
                SellerTabMessageFragment.newInstance(), SellerTabAnnounceFragment.newInstance()), new String[]{"消息", "公告"}));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(pager);
    }
}
