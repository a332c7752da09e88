/*
 * Starts the Baidu push service for the stored Context, authenticating with the API key constant.
 */
package com.velvotia.maibei._sdk.baidu_push;

import android.content.Context;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;

/**
 * 百度推送：以应用的 API Key 启动推送服务
 */
public class BaiduPushUtil {

    private static final String API_KEY = "YOUR_BAIDU_API_KEY";

    private Context context;

    public BaiduPushUtil(Context context) {
        this.context = context;
    }

    public void initPush() {
        // LOGIN_TYPE_API_KEY tells PushManager that the third argument is an API key.
        PushManager.startWork(context, PushConstants.LOGIN_TYPE_API_KEY, API_KEY);
    }
}
