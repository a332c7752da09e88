/*
 * Holds the result flag and message common to API responses, exposed only through getters;
 * serialVersionUID 1 keeps the serialized form fixed.
 */
package com.velvotia.maibei.jsonbean;

import java.io.Serializable;

/**
 * 接口返回基础Bean
 */
public class BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String result;// 返回结果，"1"为成功
    private String msg;// 返回信息

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
