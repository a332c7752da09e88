/*
 * Reads string values from the application's manifest meta-data through MMBApplication's package
 * manager, for the IM app key and the debug flag.
 */
package com.velvotia.maibei.base;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 读取 AndroidManifest 中的 meta-data
 */
public class AppInfoUtil {

    /**
     * Returns null when the package lookup fails or the key is absent.
     */
    private static String getMetaData(String name) {
        try {
            MMBApplication app = MMBApplication.getInstance();
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 环信的AppKey
     */
    public static String getEasemobAppKey() {
        return getMetaData("EASEMOB_APPKEY");
    }

    /**
     * 是否调试模式："yes" 是
     */
    public static String isDebug() {
        // Returns the raw string rather than a boolean, so callers must compare the result with
        // "yes" themselves.
        return getMetaData("DEBUG_MODE");
    }
}
