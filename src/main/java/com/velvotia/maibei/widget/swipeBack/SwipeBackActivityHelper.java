/*
 * Adds swipe-back to an activity in two steps that must run in order. onActivityCreate clears the
 * window and decor backgrounds and creates a SwipeBackLayout. onPostCreate, once the content view
 * exists, moves that content into the layout. findViewById searches the layout and returns null
 * before onActivityCreate.
 */
package com.velvotia.maibei.widget.swipeBack;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

/**
 * 给Activity加上滑动返回：onCreate里调用onActivityCreate，onPostCreate里调用onPostCreate
 */
public class SwipeBackActivityHelper {

    private Activity mActivity;
    private SwipeBackLayout mSwipeBackLayout;

    public SwipeBackActivityHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * 窗口背景改为透明（内容的背景由SwipeBackLayout设置），并创建滑动返回的布局
     */
    public void onActivityCreate() {
        mActivity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mActivity.getWindow().getDecorView().setBackgroundDrawable(null);
        mSwipeBackLayout = new SwipeBackLayout(mActivity);
    }

    /**
     * 内容布局已经设置好，把它放进滑动返回的布局里
     */
    public void onPostCreate() {
        mSwipeBackLayout.attachToActivity(mActivity);
    }

    public View findViewById(int id) {
        if (mSwipeBackLayout != null) {
            return mSwipeBackLayout.findViewById(id);
        }
        return null;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }
}
