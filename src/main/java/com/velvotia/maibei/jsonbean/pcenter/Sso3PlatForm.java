/*
 * Third-party platform identity of a member, holding the platform's openId and an avatar URL,
 * read-only and serializable.
 */
package com.velvotia.maibei.jsonbean.pcenter;

import java.io.Serializable;

/**
 * 第三方平台用户信息
 */
public class Sso3PlatForm implements Serializable {

    private static final long serialVersionUID = 1L;

    private String openId;// 第三方平台的 openId
    private String headImgUrl;// 头像地址

    public String getOpenId() {
        return openId;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }
}
