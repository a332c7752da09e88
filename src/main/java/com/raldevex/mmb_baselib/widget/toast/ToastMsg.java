/*
 * Shows a dismissible message bar over an Activity's content. makeText inflates a layout, sets its
 * text and background, and show adds it with the chosen gravity and schedules hiding. One
 * main-thread Handler carries two jobs: the timed hide and the removal after the out animation.
 * show cancels both, so repeated calls restart the timer, and hide cancels the timer before
 * animating out. show calls addContentView only when the view has no parent, so the view is never
 * added twice.
 */
package com.raldevex.mmb_baselib.widget.toast;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.raldevex.mmb_baselib.R;

/**
 * 显示在Activity内容之上的提示条（默认在顶部）。
 * 文字显示在布局里id为android.R.id.message的TextView上；背景为Style的颜色；
 * 到时间后自动消失，时长为负数时一直显示，点击提示条消失。
 */
public class ToastMsg {

    /**
     * 普通信息样式：3秒
     */
    public static final Style STYLE_INFO = new Style(3000, R.color.toast_info);

    private final Activity mActivity;
    private final Style mStyle;
    private final View mView;
    /**
     * Used as the FrameLayout gravity when the view is added.
     */
    private int mGravity = Gravity.TOP;
    /**
     * Both animations stay null until setAnimation is called; until then show and hide skip
     * animating.
     */
    private Animation mInAnimation;
    private Animation mOutAnimation;
    /**
     * Bound to the main looper, so the hide and remove jobs run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable mRemoveRunnable = new Runnable() {
        @Override
        public void run() {
            // Checked because the view may already be detached when a delayed removal runs.
            if (mView.getParent() != null) {
                ((ViewGroup) mView.getParent()).removeView(mView);
            }
        }
    };

    private ToastMsg(Activity activity, Style style, View view) {
        mActivity = activity;
        mStyle = style;
        mView = view;
        // The style's color resource replaces the layout's background.
        mView.setBackgroundResource(style.colorRes);
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    public static ToastMsg makeText(Activity activity, CharSequence text, Style style) {
        // Uses the library's toast_msg layout, which must contain a TextView with id
        // android.R.id.message.
        return makeText(activity, text, style, R.layout.toast_msg);
    }

    public static ToastMsg makeText(Activity activity, CharSequence text, Style style, int layoutId) {
        // Inflated with no parent; show supplies the layout params when it adds the view.
        View view = activity.getLayoutInflater().inflate(layoutId, null);
        ToastMsg toastMsg = new ToastMsg(activity, style, view);
        toastMsg.setText(text);
        return toastMsg;
    }

    public View getView() {
        return mView;
    }

    public void setText(CharSequence text) {
        ((TextView) mView.findViewById(android.R.id.message)).setText(text);
    }

    /**
     * Gravity.TOP 或 Gravity.BOTTOM
     */
    public void setLayoutGravity(int gravity) {
        mGravity = gravity;
    }

    public void setAnimation(int inAnimation, int outAnimation) {
        mInAnimation = AnimationUtils.loadAnimation(mActivity, inAnimation);
        mOutAnimation = AnimationUtils.loadAnimation(mActivity, outAnimation);
    }

    /**
     * 显示；正在显示时只更新位置并重新计时
     */
    public void show() {
        // Cancels both pending jobs, so a repeat show restarts the timer and a removal left from
        // an earlier hide cannot take the view away.
        mHandler.removeCallbacks(mHideRunnable);
        mHandler.removeCallbacks(mRemoveRunnable);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, mGravity);
        if (mView.getParent() == null) {
            // addContentView places the view on top of the Activity's existing content.
            mActivity.addContentView(mView, params);
        } else {
            // The view is already attached, so only its gravity and size change.
            mView.setLayoutParams(params);
        }
        if (mInAnimation != null) {
            mView.startAnimation(mInAnimation);
        }
        // A duration of zero hides the bar on the next message loop; a negative one keeps it until
        // it is tapped.
        if (mStyle.duration >= 0) {
            mHandler.postDelayed(mHideRunnable, mStyle.duration);
        }
    }

    private void hide() {
        // Cancels the timer so that a tap before the timeout does not run hide a second time.
        mHandler.removeCallbacks(mHideRunnable);
        // Nothing to do when the view is not attached.
        if (mView.getParent() == null) {
            return;
        }
        if (mOutAnimation != null) {
            mView.startAnimation(mOutAnimation);
            // Removal waits for the out animation's duration, so the animation plays before the
            // view is removed.
            mHandler.postDelayed(mRemoveRunnable, mOutAnimation.getDuration());
        } else {
            mRemoveRunnable.run();
        }
    }

    /**
     * 显示时长（毫秒，负数为一直显示）和背景颜色资源
     */
    public static class Style {
        /**
         * Milliseconds before the bar hides itself; a negative value keeps it shown.
         */
        private final int duration;
        private final int colorRes;

        public Style(int duration, int colorRes) {
            this.duration = duration;
            this.colorRes = colorRes;
        }
    }
}
