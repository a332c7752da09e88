/*
 * Shows the launcher layout, applies the stored push preference, then runs application
 * initialisation on a background thread and hands it a handler created on the UI thread. When that
 * handler gets a message, it picks the next screen from a stored first-open flag and closes the
 * launcher.
 */
package com.velvotia.maibei._ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.baidu.android.pushservice.PushManager;
import com.raldevex.mmb_baselib.utils.SharedPreferenceUtil;
import com.velvotia.maibei.R;
import com.velvotia.maibei._sdk.baidu_push.BaiduPushUtil;
import com.velvotia.maibei.base.BaseActivity;
import com.velvotia.maibei.base.MMBApplication;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

public class LauncherActivity extends BaseActivity implements Runnable {
	/**
	 * Assigned in onCreate before the worker thread starts, so run() always gets a non-null
	 * handler.
	 */
	Handler appHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.launcher);
		appHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// A missing flag reads as true, so a fresh install sees the guide; the flag is
				// written false right after, so later launches go to the entrance screen.
				boolean isFirst = SharedPreferenceUtil.getInstance(LauncherActivity.this).getBooleanValue("acewill_isFirstOpen", true);
				if (isFirst) {// 第一次打开引导界面
					LauncherActivity.this.startActivity(new Intent(LauncherActivity.this, GuidanceActivity.class));
					SharedPreferenceUtil.getInstance(LauncherActivity.this).putBooleanValue("acewill_isFirstOpen", false);
				} else {
					LauncherActivity.this.startActivity(new Intent(LauncherActivity.this, EntranceActivity.class));
				}
				LauncherActivity.this.finish();
			}
		};
		initBaiduPush();
		new Thread(this).start();
	}

	private void initBaiduPush() {
		BaiduPushUtil bpu = new BaiduPushUtil(this);
		// A missing preference counts as push enabled; if it is off, push work is stopped.
		if (SharedPreferenceUtil.getInstance(this).getBooleanValue("receive_push", true)) { // 接受推送
			Logger.e("推送开关--开启");
			bpu.initPush();
		} else { // 不接受推送
			Logger.e("推送开关--关闭");
			PushManager.stopWork(this);
		}
	}

	@Override
	public void run() {
		// Runs on the worker thread; appHandler was created in onCreate, so handleMessage runs on
		// the main looper.
		MMBApplication.getInstance().init(this, appHandler);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getTitle().toString()); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getTitle().toString());
		MobclickAgent.onPause(this);
	}


}
