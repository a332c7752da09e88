/*
 * Static holder for QQ and WeChat app parameters. The init methods overwrite the stored values,
 * and the getters return them, or null before init is called.
 */
package com.third.m_thirdlib.data;

/**
 * 第三方登录（QQ、微信）的应用参数，登录页初始化时设置
 */
public class ThirdDataProvider {

    private static String qqAppId;
    private static String weChatAppId;
    private static String weChatAppSecret;

    public static void initQQ(String appId) {
        qqAppId = appId;
    }

    public static void initWechat(String appId, String appSecret) {
        // The WeChat id and secret are always set together.
        weChatAppId = appId;
        weChatAppSecret = appSecret;
    }

    public static String getQQAppId() {
        return qqAppId;
    }

    public static String getWeChatAppId() {
        return weChatAppId;
    }
}
