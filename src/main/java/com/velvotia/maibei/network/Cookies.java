/*
 * Shared static, mutable holders for a session id and a user-agent value.
 */
package com.velvotia.maibei.network;

/**
 * 存请求对应的JSESSIONID
 */
public class Cookies {
    public static String JSESSIONID = null;

    public static String User_Agent = "GORZBm5J8TU=";
}
