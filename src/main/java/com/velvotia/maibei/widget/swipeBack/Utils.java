/*
 * Makes an activity's window translucent through Activity.setTranslucent on API 30 and above; on
 * older versions the call does nothing.
 */
package com.velvotia.maibei.widget.swipeBack;

import android.app.Activity;
import android.os.Build;

/**
 * 滑动返回用的工具方法
 */
public class Utils {

    /**
     * 把Activity的窗口变成透明的，滑动时才能看到下面的Activity。
     * Android 11以下没有公开的方法，靠清单里给这些Activity设的透明主题。
     */
    public static void convertActivityToTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
        }
    }
}
