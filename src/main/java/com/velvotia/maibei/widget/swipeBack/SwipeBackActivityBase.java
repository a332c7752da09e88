package com.velvotia.maibei.widget.swipeBack;

/**
 * 支持滑动返回的Activity实现的接口
 */
public interface SwipeBackActivityBase {

    /**
     * @return 滑动返回的布局
     */
    SwipeBackLayout getSwipeBackLayout();

    /**
     * 设置滑动返回是否可用
     */
    void setSwipeBackEnable(boolean enable);

    /**
     * 滑出屏幕并关闭Activity
     */
    void scrollToFinishActivity();
}
