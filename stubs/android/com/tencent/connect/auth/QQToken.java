// Stand-in for the Tencent QQ SDK's QQToken: the QQ session that Tencent.getQQToken() hands to
// UserInfo (the openid it asks about).
package com.tencent.connect.auth;

public class QQToken {

    private String openId;

    public QQToken(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }
}
