/*
 * Hosts three seller screens (SellerHomeFragment, SellerMessageCenterFragment,
 * SellerSettingsFragment) behind a bottom navigation bar and swaps them in a single fragment
 * container. onCreate binds the views, builds the bar and shows the home fragment, tagged "0".
 * Each tab tap goes to replaceContainer, which picks a slide direction by comparing the new tab
 * with currentPageIndex and then replaces the container. Umeng analytics is told about each resume
 * and pause.
 */
package com.velvotia.maibei._ui.seller.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.king.navigationlib.UltimateNavigation;
import com.king.navigationlib.UltimateNavigationItem;
import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.seller.fragment.SellerHomeFragment;
import com.velvotia.maibei._ui.seller.fragment.SellerMessageCenterFragment;
import com.velvotia.maibei._ui.seller.fragment.SellerSettingsFragment;
import com.velvotia.maibei.base.BaseActivity;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家Main
 */

public class MainActivity_Seller extends BaseActivity {
    @Bind(R.id.bottom_navigation)
    UltimateNavigation bottomNavigation;

    private int currentPageIndex = 0;

    private FragmentManager fragmentManager;

    private ArrayList<UltimateNavigationItem> bottomNavigationItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_seller);
        // Binding and the fragment manager must both be ready before initBottomNav, which uses
        // them.
        ButterKnife.bind(MainActivity_Seller.this);
        // Turns off Umeng's automatic activity-duration tracking; onResume and onPause still
        // report to MobclickAgent.
        MobclickAgent.openActivityDurationTrack(false);
        fragmentManager = getSupportFragmentManager();
        initBottomNav();
    }

    /**
     * The items are added in tab order, so tab positions 0, 1 and 2 match the order of the
     * fragment list in replaceContainer.
     */
    private void initBottomNav() {
        currentPageIndex = 0;
        UltimateNavigationItem bottomNavItem = new UltimateNavigationItem(R.string.seller_nav_bottom_first, R.drawable.unselect_first_page, R.color.color_tab_bg);
        UltimateNavigationItem bottomNavItem2 = new UltimateNavigationItem(R.string.seller_nav_bottom_second, R.drawable.unselect_message, R.color.color_tab_bg);
        UltimateNavigationItem bottomNavItem3 = new UltimateNavigationItem(R.string.seller_nav_bottom_third, R.drawable.unselect_setting, R.color.color_tab_bg);
        bottomNavigationItems.add(bottomNavItem);
        bottomNavigationItems.add(bottomNavItem2);
        bottomNavigationItems.add(bottomNavItem3);
        bottomNavigation.addItems(bottomNavigationItems);
        bottomNavigation.setBehaviorTranslationEnabled(false);
        bottomNavigation.setAccentColor(Color.parseColor("#e69a41"));
        bottomNavigation.setInactiveColor(Color.parseColor("#747474"));
        bottomNavigation.setOnTabSelectedListener(new UltimateNavigation.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, boolean wasSelected) {
                replaceContainer(currentPageIndex, position, wasSelected);
            }
        });
        // Shows the home fragment directly, without going through the listener, so a first screen
        // appears before any tab is tapped.
        fragmentManager.beginTransaction().replace(R.id.fragment_container, new SellerHomeFragment(), String.valueOf(currentPageIndex)).commit();
    }

    /**
     * Builds new instances of all three fragments on every call, so the fragment shown is always a
     * fresh one. For example, going from tab 0 to tab 2 slides with right_in/left_out, and going
     * from 2 back to 0 uses left_in/right_out.
     */
    private void replaceContainer(int curPageIndex, int position, boolean wasSelected) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new SellerHomeFragment());
        fragments.add(new SellerMessageCenterFragment());
        fragments.add(new SellerSettingsFragment());

        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Tapping the tab that is already selected runs no transaction; it only updates
        // currentPageIndex when the position is above 0.
        if (!wasSelected) {
            if (position > curPageIndex) {
                //左侧滑动
                ft.setCustomAnimations(R.anim.right_in, R.anim.left_out);
            } else {
                //右侧滑动
                ft.setCustomAnimations(R.anim.left_in, R.anim.right_out);
            }
            retrieveFromCache(fragments.get(curPageIndex));
            if (null == fragments.get(position)) {
                try {
                    ft.addToBackStack(null);
                } catch (Exception e) {
                    Logger.e(" 实例化导航栏失败");
                }
            }
            ft.replace(R.id.fragment_container, fragments.get(position));
            ft.commit();
            currentPageIndex = position;
        } else if (position > 0) {
            currentPageIndex = position;
        }
    }

    /**
     * Returns the first fragment held by the manager whose class equals the given fragment's
     * class, skipping null entries, or null when none matches.
     */
    private Fragment retrieveFromCache(Fragment fragment) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment f : fragments) {
            if (null != f && fragment.getClass().equals(f.getClass())) {
                return f;
            }
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(MainActivity_Seller.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(MainActivity_Seller.this);
    }
}
