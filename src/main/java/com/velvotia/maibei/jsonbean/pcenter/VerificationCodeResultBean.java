/*
 * Response carrying the verification code string on top of the BaseBean fields.
 */
package com.velvotia.maibei.jsonbean.pcenter;

import com.velvotia.maibei.jsonbean.BaseBean;

/**
 * 短信验证码返回Bean
 */
public class VerificationCodeResultBean extends BaseBean {

    private String code;// 验证码

    public String getCode() {
        return code;
    }
}
