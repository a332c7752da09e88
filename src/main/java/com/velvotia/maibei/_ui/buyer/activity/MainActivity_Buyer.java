/*
 * Hosts the buyer side's three main pages behind a bottom navigation bar and swaps them into one
 * fragment container. initBottomNav builds the tabs and loads the first page. Each tab tap goes to
 * replaceContainer, which picks a slide direction from currentPageIndex and replaces the
 * container. The activity also registers a chat connection listener in onCreate and removes it in
 * onDestroy; that listener logs the user out of IM on two disconnect codes.
 */
package com.velvotia.maibei._ui.buyer.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChatManager;
import com.king.navigationlib.UltimateNavigation;
import com.king.navigationlib.UltimateNavigationItem;
import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.buyer.fragment.CustomizationFragment;
import com.velvotia.maibei._ui.buyer.fragment.MyOrdersFragment;
import com.velvotia.maibei._ui.buyer.fragment.ReleasingCenterFragment;
import com.velvotia.maibei._ui.im.IMActivity;
import com.velvotia.maibei.base.BaseActivity;
import com.velvotia.maibei.im.domain.IMHelper;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** 
* @ClassName: MainActivity_Buyer 
* @Description: TODO(买家端主界面)
*/
public class MainActivity_Buyer extends BaseActivity {
	private final static String TAG = "MainActivity_Buyer";
	/**
	 * Index of the page on screen; replaceContainer reads it to pick the slide direction and
	 * updates it after each switch.
	 */
	private int currentPageIndex = 0;
	@Bind(R.id.bottom_navigation) UltimateNavigation bottomNavigation;
	private ArrayList<UltimateNavigationItem> bottomNavigationItems = new ArrayList<>();
	private FragmentManager fragmentManager;
	private MyConnectionListener connectionListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_buyer);
		ButterKnife.bind(this);
		fragmentManager = getSupportFragmentManager();
		connectionListener = new MyConnectionListener();
		// 注册连接监听
		EMChatManager.getInstance().addConnectionListener(connectionListener);
		// Turns off the analytics agent's automatic per-activity duration tracking.
		MobclickAgent.openActivityDurationTrack(false);
		initBottomNav();
	}

	/**
	* @Title: initBottomNav
	* @Description: TODO(初始化底部控件)
	*/
	private void initBottomNav() {
		// The index starts at 0 because the default page loaded at the end of this method is the
		// first tab, tagged with that same index.
		currentPageIndex = 0;
		// 定义底部标签图片
		UltimateNavigationItem navItem1 = new UltimateNavigationItem(R.string.nav_bottom_first, R.drawable.edit_icon, R.color.color_tab_bg);
		UltimateNavigationItem navItem2 = new UltimateNavigationItem(R.string.nav_bottom_second, R.drawable.unselect_more_icon_new, R.color.color_tab_bg);
		UltimateNavigationItem navItem3 = new UltimateNavigationItem(R.string.nav_bottom_third, R.drawable.unselect_person_icon_new, R.color.color_tab_bg);
		// 将所有子项添加到集合中
		bottomNavigationItems.add(navItem1);
		bottomNavigationItems.add(navItem2);
		bottomNavigationItems.add(navItem3);
		// 将集合加载到控件
		bottomNavigation.addItems(bottomNavigationItems);
		// 设置底部标签的样式
		bottomNavigation.setAccentColor(Color.parseColor("#e69a41"));
		bottomNavigation.setInactiveColor(Color.parseColor("#747474"));
		// 设置底部菜单项的监听事件
		bottomNavigation.setOnTabSelectedListener(new UltimateNavigation.OnTabSelectedListener() {
			@Override
			public void onTabSelected(int position, boolean wasSelected) {
				// currentPageIndex is passed as the page being left, before replaceContainer
				// overwrites it.
				replaceContainer(currentPageIndex, position, wasSelected);
			}
		});
		// 设置底部默认加载页面
		fragmentManager.beginTransaction().replace(R.id.fragment_container, CustomizationFragment.newInstance(0), String.valueOf(currentPageIndex)).commit();
	}

	/**
	* @Title: replaceContainer
	* @Description: TODO(更换视图)
	*/
	private void replaceContainer(int curPageIndex, int position, boolean wasSelected) {
		// Three new fragments are created on every call, so a switch always shows a fresh instance
		// of the chosen page.
		List<Fragment> fragmentList = new ArrayList<>();
		fragmentList.add(CustomizationFragment.newInstance(0));
		fragmentList.add(ReleasingCenterFragment.newInstance(1));
		fragmentList.add(MyOrdersFragment.newInstance(2));
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (!wasSelected) {
			// 如果点击的选项大于当前选项，则向左侧滑动
			if (position > curPageIndex) {
				// Going from tab 0 to tab 2, the new page enters from the right and the old page
				// leaves to the left; the else branch mirrors this.
				transaction.setCustomAnimations(R.anim.right_in, R.anim.left_out);
			} else {
				// 向右侧滑动
				transaction.setCustomAnimations(R.anim.left_in, R.anim.right_out);
			}
			// 在缓存中查找当前页的Fragment实例
			retrieveFromCache(fragmentList.get(curPageIndex));
			if (fragmentList.get(position) == null) {
				// 如果Fragment的实例不存在，就直接将事务添加到返回栈中
				try {
					transaction.addToBackStack(null);
				} catch (Exception e) {
					Logger.e(TAG + " 实例化导航栏失败");
				}
			}
			// 替换指定的容器
			transaction.replace(R.id.fragment_container, fragmentList.get(position));
			// 提交事务
			transaction.commit();
			currentPageIndex = position;
		} else {
			// Tapping the tab already shown runs no transaction; the index is updated only for
			// tabs after the first.
			if (position > 0) {
				currentPageIndex = position;
			}
		}
	}

	/**
	* @Title: retrieveFromCache
	* @Description: TODO(根据类型在已添加的fragment中获取fragment实例)
	*/
	private Fragment retrieveFromCache(Fragment navItem) {
		// Returns the first fragment held by the manager whose class matches navItem's, skipping
		// null entries, or null when none matches.
		Fragment fragment = null;
		for (Iterator<Fragment> iterator = fragmentManager.getFragments().iterator(); iterator.hasNext();) {
			Fragment nextItem = iterator.next();

			if (nextItem != null && navItem.getClass().equals(nextItem.getClass())) {
				fragment = nextItem;
				break;
			}
		}
		return fragment;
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

	/**
	 * Pairs with the registration in onCreate, so the chat manager holds no listener from this
	 * activity once it is destroyed.
	 */
	@Override
	protected void onDestroy() {
		// 注销连接监听
		EMChatManager.getInstance().removeConnectionListener(connectionListener);
		super.onDestroy();
	}
	
	/**
	 * 连接监听listener
	 * 
	 */
	public class MyConnectionListener implements EMConnectionListener {

		@Override
		public void onConnected() {
			Logger.e("IM连接成功");
		}

		@Override
		public void onDisconnected(final int error) {
			// Runs the handling on the UI thread, where activity calls such as finish belong.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// The two listed codes take the same path: log out of IM and close the chat
					// screen if one is open; any other code is only logged.
					if (error == -1023) {
						IMHelper.getInstance().logout(true, null);
						if (IMActivity.activityInstance != null) {
							IMActivity.activityInstance.finish();
						}
					} else if (error == -1014) {
						IMHelper.getInstance().logout(true, null);
						if (IMActivity.activityInstance != null) {
							IMActivity.activityInstance.finish();
						}
					} else {
						Logger.e("IM服务器连接失败");
					}
				}

			});
		}

	}

}
