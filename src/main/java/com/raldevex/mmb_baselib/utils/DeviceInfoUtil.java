/*
 * Gives the app a stable install identifier: a random UUID generated on the first call and kept in
 * the SharedPreferenceUtil store.
 */
package com.raldevex.mmb_baselib.utils;

import android.content.Context;

import java.util.UUID;

/**
 * 设备信息工具类
 */
public class DeviceInfoUtil {

    private static final String KEY_UUID = "device_uuid";

    /**
     * 设备标识：第一次调用时生成UUID并保存，以后都返回同一个值（不需要权限）
     */
    public static String getUUID(Context context) {
        SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance(context);
        String uuid = sp.getStringValue(KEY_UUID, "");
        // An empty value means nothing is stored yet. The new UUID is saved so that later calls
        // return it.
        if (uuid.length() == 0) {
            uuid = UUID.randomUUID().toString();
            sp.putStringValue(KEY_UUID, uuid);
        }
        return uuid;
    }
}
