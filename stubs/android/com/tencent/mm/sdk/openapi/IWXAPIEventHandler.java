// Stand-in for the old WeChat SDK's IWXAPIEventHandler: what the app's WXEntryActivity implements to get
// WeChat's answer from IWXAPI.handleIntent.
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {

    void onResp(BaseResp resp);
}
