/*
 * Read-only member account record with id, names, contact details, password and security code as
 * delivered.
 */
package com.velvotia.maibei.jsonbean.pcenter;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 会员信息
 */
public class SsoMember implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * BigDecimal id: compare it with compareTo, since equals also compares scale and treats 7 and
     * 7.00 as different.
     */
    private BigDecimal memberId;// 会员id
    private String userName;// 用户名
    private String loginName;// 登录名
    private String email;// 邮箱
    private String phone;// 手机号
    private String password;// 密码
    private String authCode;// 安全码，""为未设置

    public BigDecimal getMemberId() {
        return memberId;
    }

    public String getUserName() {
        return userName;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }

    public String getAuthCode() {
        return authCode;
    }
}
