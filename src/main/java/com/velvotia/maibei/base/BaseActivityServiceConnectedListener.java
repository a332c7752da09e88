/*
 * Callback pair fired when an activity's service binding connects or disconnects.
 */
package com.velvotia.maibei.base;

/**
 * Service绑定监听
 */
public interface BaseActivityServiceConnectedListener {
    void onActivityServiceConnected();

    void onActivityServiceDisconnected();
}
