/*
 * Receives the WeChat SDK's callback intent and lets the SDK parse it and call onResp, then
 * closes. For an auth response it broadcasts the code with type 1 on the com.maibei.thirdParty
 * action; other response types are ignored.
 */
package com.velvotia.maibei.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.third.m_thirdlib.data.ThirdDataProvider;

/**
 * 微信回调页：微信授权登录后打开此页，把授权 code 以广播交给登录页
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, ThirdDataProvider.getWeChatAppId(), false).handleIntent(getIntent(), this);
        // The page finishes as soon as the intent is handled; it shows nothing of its own.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            // 微信登录返回信息，LoginActivity 接收
            Intent intent = new Intent("com.maibei.thirdParty");
            intent.putExtra("type", 1);
            intent.putExtra("code", ((SendAuth.Resp) resp).code);
            sendBroadcast(intent);
        }
    }
}
