package com.velvotia.maibei.global;

import android.os.Environment;

/**
 * 全局配置
 */
public class ApplicationGlobal {
    /**
     * 服务器地址，必须以 "/" 结尾；系统属性 maibei.appUrl 可以改变它
     */
    public static String appUrl = System.getProperty("maibei.appUrl", "http://localhost:18090/");
    /**
     * 新版本安装包的下载地址（后面接 appPath）
     */
    public static String downloadUrl = appUrl.substring(0, appUrl.length() - 1);
    /**
     * SD卡根目录，以 "/" 结尾
     */
    public static String basePath = Environment.getExternalStorageDirectory().getPath() + "/";
    /**
     * 缓存目录的名字
     */
    public static String CACHDIR = "maibei";
}
