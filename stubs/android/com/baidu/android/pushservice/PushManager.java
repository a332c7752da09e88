// Stand-in for Baidu push's PushManager: starts/stops the device push service. There is no push
// server here, so it only notes the switch in the log; no bind result is ever delivered.
package com.baidu.android.pushservice;

import android.content.Context;
import android.util.Log;

public class PushManager {

    private static final String TAG = "PushManager";

    public static void startWork(Context context, int loginType, String apiKey) {
        Log.i(TAG, "startWork, apiKey = " + apiKey);
    }

    public static void stopWork(Context context) {
        Log.i(TAG, "stopWork");
    }
}
