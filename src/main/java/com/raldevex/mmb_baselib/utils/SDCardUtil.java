/*
 * Reports how many bytes this app can use on the primary external storage directory, through
 * File.getUsableSpace.
 */
package com.raldevex.mmb_baselib.utils;

import android.os.Environment;

/**
 * SD卡工具类
 */
public class SDCardUtil {

    /**
     * SD卡可用空间（字节）
     */
    public static long getAvailableExternalMemorySize() {
        return Environment.getExternalStorageDirectory().getUsableSpace();
    }
}
