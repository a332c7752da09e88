/*
 * Response bean carrying a single token string on top of the BaseBean fields.
 */
package com.velvotia.maibei.jsonbean.app;

import com.velvotia.maibei.jsonbean.BaseBean;

/**
 * 获取Token返回Bean
 */
public class Token extends BaseBean {

    private String token;

    public String getToken() {
        return token;
    }
}
