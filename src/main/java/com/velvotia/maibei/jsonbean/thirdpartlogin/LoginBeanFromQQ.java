/*
 * Mutable holder for a QQ user's profile (openId, nickname, sex, province, city and avatar URL),
 * all set through setters as plain strings.
 */
package com.velvotia.maibei.jsonbean.thirdpartlogin;

/**
 * QQ用户信息
 */
public class LoginBeanFromQQ {

    private String openId;
    private String nickname;// 昵称
    /**
     * Kept as a string, unlike the int code in WeChatUserInfo, so code that handles both platforms
     * must convert one form to the other.
     */
    private String sex;// 性别
    private String province;// 省
    private String city;// 市
    private String headImg;// 头像地址

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
