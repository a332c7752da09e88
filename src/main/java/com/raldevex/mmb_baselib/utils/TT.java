/*
 * Shows the given message in a short-duration Toast through Toast.makeText.
 */
package com.raldevex.mmb_baselib.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具类
 */
public class TT {

    /**
     * 短时间显示Toast
     */
    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
