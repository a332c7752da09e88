/*
 * Wraps an activity's content so that ViewDragHelper can drag it to the right when a touch starts
 * at the left edge. Drag callbacks record the content's left offset and the share of the width it
 * covers: drawChild uses them to shade the exposed strip, onLayout uses the offset to keep the
 * content in place, and reaching the full width finishes the activity. Releases and
 * scrollToFinishActivity settle the content through mSettleRunnable, reposted each animation frame
 * until the helper stops.
 */
package com.velvotia.maibei.widget.swipeBack;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 包住Activity的内容：从屏幕左边缘向右拖动内容，超过一定距离或快速滑动时关闭Activity。
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * 拖动超过宽度的这个比例，松手后关闭
     */
    private static final float SCROLL_THRESHOLD = 0.3f;

    /**
     * 内容后面的遮罩最大透明度
     */
    private static final int SCRIM_MAX_ALPHA = 0x99;

    private Activity mActivity;
    private View mContentView;
    private ViewDragHelper mDragHelper;
    private boolean mEnable = true;
    /**
     * Left edge of the content in pixels, 0 at rest; mScrollPercent is that divided by the layout
     * width, from 0 to 1.
     */
    private int mContentLeft;
    private float mScrollPercent;

    public SwipeBackLayout(Activity activity) {
        super(activity);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        // Only drags that start at the left edge are tracked; tryCaptureView checks the same edge.
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /**
     * 把DecorView里的内容移到本布局里，再把本布局放回DecorView
     */
    void attachToActivity(Activity activity) {
        mActivity = activity;
        // The theme's colorBackground, white if unset, is given to the content, since the window
        // background has been made transparent.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
        int background = a.getColor(0, Color.WHITE);
        a.recycle();

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor's first child holds the whole window content, so this has to run after
        // setContentView.
        View content = decor.getChildAt(0);
        content.setBackgroundColor(background);
        decor.removeView(content);
        addView(content);
        mContentView = content;
        // Added last, this layout takes the moved content's place inside the decor.
        decor.addView(this);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /**
     * 把内容滑出屏幕，然后关闭Activity
     */
    public void scrollToFinishActivity() {
        // smoothSlideViewTo returns true while movement remains; the runnable finishes the slide,
        // and onViewPositionChanged finishes the activity when the left edge reaches the width.
        if (mDragHelper.smoothSlideViewTo(mContentView, getWidth(), 0)) {
            ViewCompat.postOnAnimation(this, mSettleRunnable);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mEnable) {
            return false;
        }
        return mDragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable) {
            return false;
        }
        mDragHelper.processTouchEvent(event);
        // Returns true while enabled so the helper receives the rest of the gesture after the down
        // event.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 拖动中重新布局时保持内容的位置
        if (mContentView != null) {
            // FrameLayout has just placed the content at its normal left; offsetting by the
            // difference puts it back at mContentLeft, so a layout pass during a drag does not
            // snap it to 0.
            mContentView.offsetLeftAndRight(mContentLeft - mContentView.getLeft());
        }
    }

    /**
     * 每一帧把内容往目标位置移动一步，直到到达
     */
    private final Runnable mSettleRunnable = new Runnable() {
        @Override
        public void run() {
            // continueSettling(true) moves one step and returns false once the target is reached,
            // which ends the reposting.
            if (mDragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(SwipeBackLayout.this, this);
            }
        }
    };

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean ret = super.drawChild(canvas, child, drawingTime);
        // 内容左边露出的部分画半透明遮罩，越往右越淡
        if (child == mContentView && mContentLeft > 0) {
            // Example: with the content halfway across, 0x99 (153) times 0.5 gives alpha 76.
            int alpha = (int) (SCRIM_MAX_ALPHA * (1 - mScrollPercent));
            canvas.save();
            canvas.clipRect(0, 0, mContentLeft, getHeight());
            // The alpha shifted into the top byte gives black at that alpha, drawn only over the
            // clipped strip left of the content.
            canvas.drawColor(alpha << 24);
            canvas.restore();
        }
        return ret;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // 只有从左边缘开始的拖动才能拖动内容
            return child == mContentView && mDragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range tells ViewDragHelper the content can move sideways, which it uses
            // to detect drags and time settling.
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the left edge between 0 and the width: leftward drags stop at the rest
            // position, rightward ones at fully off screen.
            return Math.min(getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mContentLeft = left;
            mScrollPercent = (float) left / getWidth();
            invalidate();
            // isFinishing prevents a second finish when more updates arrive at full width;
            // overridePendingTransition(0, 0) drops the exit animation, as the content has already
            // slid out.
            if (mScrollPercent >= 1 && !mActivity.isFinishing()) {
                mActivity.finish();
                mActivity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // 向右快速滑动，或拖动超过阈值：滑出并关闭；否则回到原位
            int left = xvel > mDragHelper.getMinVelocity() || mScrollPercent > SCROLL_THRESHOLD ? getWidth() : 0;
            // settleCapturedViewAt only starts the motion; mSettleRunnable drives the frames.
            if (mDragHelper.settleCapturedViewAt(left, 0)) {
                ViewCompat.postOnAnimation(SwipeBackLayout.this, mSettleRunnable);
            }
        }
    }
}
