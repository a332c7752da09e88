/*
 * Reply holding the access token and openid; with Gson's default mapping the field names are the
 * JSON keys, so keep them as written.
 */
package com.velvotia.maibei.jsonbean.thirdpartlogin;

/**
 * 微信access_token接口返回
 */
public class WeChatAccess {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
