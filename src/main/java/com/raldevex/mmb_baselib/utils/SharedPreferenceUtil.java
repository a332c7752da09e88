/*
 * Wraps one private SharedPreferences file for boolean and string values. Every instance reads and
 * writes that same file.
 */
package com.raldevex.mmb_baselib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类，所有值存在同一个文件里
 */
public class SharedPreferenceUtil {

    private static final String FILE_NAME = "mmb_baselib";

    private SharedPreferences sp;

    private SharedPreferenceUtil(Context context) {
        // The application context is used, so the wrapper keeps no reference to a caller's
        // Activity.
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    // 每次包装传入的Context；SharedPreferences本身由系统按文件名缓存
    public static SharedPreferenceUtil getInstance(Context context) {
        return new SharedPreferenceUtil(context);
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        // Returns defValue when the key has never been written.
        return sp.getBoolean(key, defValue);
    }

    public void putBooleanValue(String key, boolean value) {
        // commit writes synchronously before returning, so a read right after sees the new value.
        sp.edit().putBoolean(key, value).commit();
    }

    public String getStringValue(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putStringValue(String key, String value) {
        sp.edit().putString(key, value).commit();
    }
}
