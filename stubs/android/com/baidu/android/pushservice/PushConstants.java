// Stand-in for Baidu push's PushConstants: the login type constant PushManager.startWork takes.
package com.baidu.android.pushservice;

public class PushConstants {

    // 以 API Key 方式绑定
    public static final int LOGIN_TYPE_API_KEY = 0;
}
