/*
 * Says which verification channels a user has, along with the phone, member id and email to use
 * for them.
 */
package com.velvotia.maibei.jsonbean.pcenter;

import java.io.Serializable;

/**
 * 用户验证方式
 */
public class JudgeUserBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A string code, so compare it with "1" and the other codes as strings rather than parsing it
     * to int.
     */
    private String type;// 0 无, 1 手机, 2 邮箱, 3 邮箱和手机
    private String phone;
    private String memberid;
    private String email;

    public String getType() {
        return type;
    }

    public String getPhone() {
        return phone;
    }

    public String getMemberid() {
        return memberid;
    }

    public String getEmail() {
        return email;
    }
}
