/*
 * Read-only WeChat user profile with openid, nickname, an int sex code, province, city and avatar
 * URL.
 */
package com.velvotia.maibei.jsonbean.thirdpartlogin;

/**
 * 微信用户信息接口返回
 */
public class WeChatUserInfo {

    private String openid;
    private String nickname;// 昵称
    /**
     * A primitive int, so an absent sex key reads as 0, which is outside the two listed codes.
     */
    private int sex;// 性别，1 男，2 女
    private String province;// 省
    private String city;// 市
    private String headimgurl;// 头像地址

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
