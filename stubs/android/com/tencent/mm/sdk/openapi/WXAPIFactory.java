// Stand-in for the old WeChat SDK's WXAPIFactory: makes an IWXAPI. No WeChat app can be switched to
// here, so the handle registers nothing and only writes each sign-in request to the log. An answer to a
// sign-in is an intent whose String extra "code" is the auth code; handleIntent hands it on as a SendAuth.Resp.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String registerAppId) {
                return false;
            }

            @Override
            public boolean sendReq(SendAuth.Req req) {
                Log.i("WXAPI", "sendReq appId=" + appId + " scope=" + req.scope + " state=" + req.state);
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra("code")) {
                    return false;
                }
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.code = intent.getStringExtra("code");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
