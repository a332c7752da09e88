// Stand-in for EasyDialog (com.michael.easydialog): a tip dialog that shows the given layout on a
// coloured panel just above (gravity 0) or below (gravity 1) the attached view, over a full-screen
// outside colour, with optional translation animations (direction 0 = x, 1 = y) on show and dismiss.
package com.michael.easydialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class EasyDialog {

    private Dialog dialog;
    private FrameLayout rootLayout;
    private LinearLayout contentLayout;
    private View attachedView;
    private int gravity;
    private boolean matchParent = true;
    private boolean touchOutsideDismiss = true;
    private int marginLeft;
    private int marginRight;
    private int showDirection;
    private int showDuration;
    private float[] showValues;
    private int dismissDirection;
    private int dismissDuration;
    private float[] dismissValues;

    public EasyDialog(Context context) {
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        rootLayout = new FrameLayout(context);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (touchOutsideDismiss) {
                    dismiss();
                }
            }
        });
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setClickable(true);
        rootLayout.addView(contentLayout);
        dialog.setContentView(rootLayout);
    }

    public EasyDialog setLayout(View layout) {
        contentLayout.removeAllViews();
        contentLayout.addView(layout);
        return this;
    }

    public EasyDialog setBackgroundColor(int color) {
        contentLayout.setBackgroundColor(color);
        return this;
    }

    public EasyDialog setLocationByAttachedView(View view) {
        attachedView = view;
        return this;
    }

    public EasyDialog setAnimationTranslationShow(int direction, int duration, float... values) {
        showDirection = direction;
        showDuration = duration;
        showValues = values;
        return this;
    }

    public EasyDialog setAnimationTranslationDismiss(int direction, int duration, float... values) {
        dismissDirection = direction;
        dismissDuration = duration;
        dismissValues = values;
        return this;
    }

    public EasyDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public EasyDialog setTouchOutsideDismiss(boolean touchOutsideDismiss) {
        this.touchOutsideDismiss = touchOutsideDismiss;
        return this;
    }

    public EasyDialog setMatchParent(boolean matchParent) {
        this.matchParent = matchParent;
        return this;
    }

    public EasyDialog setMarginLeftAndRight(int left, int right) {
        marginLeft = left;
        marginRight = right;
        return this;
    }

    public EasyDialog setOutsideColor(int color) {
        rootLayout.setBackgroundColor(color);
        return this;
    }

    public EasyDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public EasyDialog show() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                matchParent ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.leftMargin = marginLeft;
        lp.rightMargin = marginRight;
        contentLayout.setLayoutParams(lp);
        dialog.show();
        // 布局完成后才知道面板高度和附着 View 的位置
        rootLayout.post(new Runnable() {
            @Override
            public void run() {
                int[] rootLocation = new int[2];
                int[] attachedLocation = new int[2];
                rootLayout.getLocationOnScreen(rootLocation);
                attachedView.getLocationOnScreen(attachedLocation);
                int top = attachedLocation[1] - rootLocation[1];
                if (gravity == 0) {
                    top -= contentLayout.getHeight();
                } else {
                    top += attachedView.getHeight();
                }
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
                params.topMargin = Math.max(0, top);
                contentLayout.setLayoutParams(params);
                if (showValues != null) {
                    translate(showDirection, showDuration, showValues).start();
                }
            }
        });
        return this;
    }

    public void dismiss() {
        if (dismissValues == null) {
            dialog.dismiss();
            return;
        }
        ObjectAnimator animator = translate(dismissDirection, dismissDuration, dismissValues);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
            }
        });
        animator.start();
    }

    private ObjectAnimator translate(int direction, int duration, float[] values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentLayout,
                direction == 0 ? "translationX" : "translationY", values);
        animator.setDuration(duration);
        return animator;
    }
}
