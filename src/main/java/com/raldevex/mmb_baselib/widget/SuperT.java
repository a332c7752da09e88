/*
 * Shows styled ToastMsg popups for an Activity in three forms: a short custom-colored one, a
 * sticky one built from a given layout with a click listener, and an info one. The custom and info
 * forms share one static ToastMsg, rebuilt whenever the calling Activity changes. The sticky form
 * builds a new one on every call. Every method catches any exception, so a failure shows nothing
 * and never reaches the caller.
 */
package com.raldevex.mmb_baselib.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.raldevex.mmb_baselib.R;
import com.raldevex.mmb_baselib.widget.toast.ToastMsg;

public class SuperT {

    /**
     * Shared by showShortCustom and showShortInfo; it is built anew for each Activity with that
     * caller's style, and later calls from the same Activity only change its text.
     */
    private static ToastMsg toastMsg;
    /**
     * 封装的自定义Toast
     */
    public static void showShortCustom(Activity activity,
                                       CharSequence message,
                                       boolean customAnimations,
                                       boolean isBottom) {
        ToastMsg.Style style = new ToastMsg.Style(3000, R.color.custom);

        try {
            // The toast view's Context is compared with the Activity by identity, so a call from
            // another Activity builds a new toast and a call from the same one only swaps the
            // text.
            if (toastMsg == null || toastMsg.getView().getContext() != activity) {
                toastMsg = ToastMsg.makeText(activity,
                        message,
                        style);
            } else {
                toastMsg.setText(message);
            }
            // Gravity is only ever set here, never reset, so a reused toast keeps whatever gravity
            // it was given earlier.
            if (isBottom) {
                toastMsg.setLayoutGravity(Gravity.BOTTOM);
            }

            // customAnimations only selects the slide animations.
            if (customAnimations) {
                toastMsg.setAnimation(
                        android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right);
            }

            toastMsg.show();
        }catch (Exception ex){}

    }

    public static void showShortSticky(Activity activity,
                                       CharSequence message,
                                       ToastMsg toastMsg,
                                       int layoutResourceId,
                                       int eventClick,
                                       View.OnClickListener eventToastMsg) {
        ToastMsg.Style style = new ToastMsg.Style(-1, R.color.sticky);

        try {

            // This assigns the toastMsg parameter, which hides the static field. Each call
            // therefore builds a new toast from layoutResourceId and leaves the shared one
            // unchanged, and the value passed in is never used.
            toastMsg = ToastMsg.makeText(activity,
                    message,
                    style,layoutResourceId);

            // eventClick must be a view id inside layoutResourceId; if findViewById finds nothing,
            // the call throws, the exception is caught, and no toast is shown.
            toastMsg.getView()
                    .findViewById(eventClick)
                    .setOnClickListener(eventToastMsg);

            toastMsg.setAnimation(
                    android.R.anim.slide_in_left, android.R.anim.slide_out_right);

            toastMsg.show();

        }catch (Exception ex){}

    }

    public static void showShortInfo(Activity activity,
                                     CharSequence message) {

        // If showShortCustom created the shared toast for this Activity first, it keeps that style
        // and not STYLE_INFO.
        ToastMsg.Style style = ToastMsg.STYLE_INFO;

        try {

        if (toastMsg == null || toastMsg.getView().getContext() != activity) {
            toastMsg = ToastMsg.makeText(activity,
                    message,
                    style);
        } else {
            toastMsg.setText(message);
        }

            // Always applies the slide animations, unlike showShortCustom, where they depend on
            // customAnimations.
            toastMsg.setAnimation(
                    android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right);

            toastMsg.show();

        }catch (Exception ex){}
    }
}
