/*
 * A Handler that passes each message on to a callback, holding both the callback and an Activity
 * only through weak references. If either one has been garbage-collected, handleMessage drops the
 * message instead of forwarding it.
 */
package com.raldevex.mmb_baselib.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
    private WeakReference<IWeakHandler> iWeakHandler;
    private WeakReference<Activity> mActivity;

    public interface IWeakHandler {
        void handleMessage(Message msg);
    }

    public WeakHandler(Activity activity, IWeakHandler iWeakHandler) {
        // super() binds the handler to the Looper of the thread that constructs it.
        super();
        mActivity = new WeakReference<Activity>(activity);
        this.iWeakHandler = new WeakReference<IWeakHandler>(iWeakHandler);
    }

    @Override
    public void handleMessage(Message msg) {
        if (mActivity.get() == null || iWeakHandler.get() == null) {
            return;
        }
        iWeakHandler.get().handleMessage(msg);
    }
}
