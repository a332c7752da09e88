/*
 * Prompts for third-party login. At most one result dialog is kept in a static field and dismissed
 * before a new one is shown; short toasts go through TT.
 */
package com.third.m_thirdlib.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.raldevex.mmb_baselib.utils.TT;

/**
 * 第三方登录的提示：结果对话框和 Toast
 */
public class TPUtil {

    private static Dialog mDialog;

    /**
     * 显示第三方登录结果
     */
    public static void showResultDialog(Activity activity, String msg, String title) {
        // Closes any earlier dialog, so only one result dialog is open at a time.
        dismissDialog();
        mDialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton(android.R.string.ok, null)
                .create();
        mDialog.show();
    }

    public static void toastMessage(Activity activity, String message) {
        TT.showShort(activity, message);
    }

    public static void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Cleared even when the dialog was already closed, so the next call starts fresh.
        mDialog = null;
    }
}
