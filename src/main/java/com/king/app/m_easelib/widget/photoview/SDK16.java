/*
 * Posts a Runnable to run on the view's next animation frame.
 */
package com.king.app.m_easelib.widget.photoview;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
class SDK16 {
    public static void postOnAnimation(View view, Runnable r) {
        view.postOnAnimation(r);
    }
}
