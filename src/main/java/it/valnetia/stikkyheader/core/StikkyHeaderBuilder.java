/*
 * Sets up a header that overlays a ScrollView and moves up with the scroll until only minHeight
 * pixels remain. stickTo and the setters only store values. build hands the header to the
 * animator, pads the scroll content by the header's height once laid out, and registers a scroll
 * listener. That listener translates the header, passes the collapse ratio to the animator and the
 * raw offset to the callback.
 */
package it.valnetia.stikkyheader.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import it.valnetia.stikkyheader.core.animator.BaseStickyHeaderAnimator;

/**
 * 头部View盖在ScrollView上方：内容上滚时头部跟着上移，最多收到 minHeight 高；
 * 收起的比例交给动画器，每次滚动的位置交给回调
 */
public class StikkyHeaderBuilder {

    public interface StikkyScrollCallback {
        void scroll(int scrollY);
    }

    private ScrollView scrollView;
    private View header;
    private int minHeight;
    private BaseStickyHeaderAnimator animator;
    private StikkyScrollCallback scrollCallback;

    private StikkyHeaderBuilder(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public static StikkyHeaderBuilder stickTo(ScrollView scrollView) {
        return new StikkyHeaderBuilder(scrollView);
    }

    public StikkyHeaderBuilder setHeader(int idHeader, ViewGroup view) {
        header = view.findViewById(idHeader);
        return this;
    }

    public StikkyHeaderBuilder minHeightHeader(int minHeight) {
        this.minHeight = minHeight;
        return this;
    }

    public StikkyHeaderBuilder animator(BaseStickyHeaderAnimator animator) {
        this.animator = animator;
        return this;
    }

    public StikkyHeaderBuilder scrollCallBack(StikkyScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
        return this;
    }

    /**
     * setHeader has to be called before build, since header is used without a null check.
     */
    public void build() {
        if (animator != null) {
            animator.setHeader(header);
        }
        // 头部量好后，内容顶部留出头部的高度
        header.post(new Runnable() {
            @Override
            public void run() {
                View content = scrollView.getChildAt(0);
                content.setPadding(content.getPaddingLeft(), header.getHeight(), content.getPaddingRight(), content.getPaddingBottom());
            }
        });
        // The listener fires for scroll changes anywhere in the window's view tree; each time it
        // reads this ScrollView's offset.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = scrollView.getScrollY();
                int maxTranslation = header.getHeight() - minHeight;
                // Example: header 300 px, minHeight 100, so maxTranslation 200; scrollY 50 moves
                // the header up 50 with ratio 0.25, and scrollY 500 clamps to 200 with ratio 1.
                int translation = Math.max(0, Math.min(scrollY, maxTranslation));
                header.setTranslationY(-translation);
                // When the header is no taller than minHeight, maxTranslation is 0 or less and the
                // animator is skipped, so the ratio never has a zero divisor.
                if (animator != null && maxTranslation > 0) {
                    animator.onScroll((float) translation / maxTranslation);
                }
                if (scrollCallback != null) {
                    scrollCallback.scroll(scrollY);
                }
            }
        });
    }
}
