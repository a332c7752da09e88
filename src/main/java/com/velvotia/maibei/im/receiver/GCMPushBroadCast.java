/*
 * Android broadcast receiver whose onReceive body is empty, so every intent delivered to it
 * triggers no work.
 */
package com.velvotia.maibei.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMPushBroadCast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
