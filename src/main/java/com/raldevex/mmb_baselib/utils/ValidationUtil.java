/*
 * Format checks for a mobile number and a password. Null input fails both.
 */
package com.raldevex.mmb_baselib.utils;

/**
 * 输入校验工具类
 */
public class ValidationUtil {

    /**
     * 手机号：1开头的11位数字
     */
    public static boolean isMobileNum(String mobile) {
        // matches tests the whole string, so the value must be exactly 11 digits starting with 1
        // and nothing else.
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /**
     * 密码：6-12位
     */
    public static boolean validatPassword(String password) {
        // Length is counted in chars, with no limit on which characters are used.
        return password != null && password.length() >= 6 && password.length() <= 12;
    }
}
