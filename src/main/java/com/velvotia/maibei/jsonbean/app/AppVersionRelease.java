/*
 * Read-only record of one app release; with no setters, its version number, HTML description and
 * package path are filled only by deserialization.
 */
package com.velvotia.maibei.jsonbean.app;

import java.io.Serializable;

/**
 * App版本发布信息
 */
public class AppVersionRelease implements Serializable {

    private static final long serialVersionUID = 1L;

    private String appVersionNum;// 版本号
    private String appDescribe;// 版本描述(HTML)
    private String appPath;// 安装包路径

    public String getAppVersionNum() {
        return appVersionNum;
    }

    public String getAppDescribe() {
        return appDescribe;
    }

    public String getAppPath() {
        return appPath;
    }
}
