/*
 * Holds the header view that StikkyHeaderBuilder.build sets and leaves onScroll, which receives
 * the collapse ratio from 0 to 1, to subclasses.
 */
package it.valnetia.stikkyheader.core.animator;

import android.view.View;

/**
 * 头部动画器的基类：拿到头部View，按收起比例（0 展开，1 收到最小高度）变化
 */
public abstract class BaseStickyHeaderAnimator {

    private View header;

    public void setHeader(View header) {
        this.header = header;
    }

    public View getHeader() {
        return header;
    }

    public abstract void onScroll(float ratio);
}
