// Stand-in for the old WeChat SDK's BaseResp: an answer from WeChat (the app checks its kind).
package com.tencent.mm.sdk.openapi;

public abstract class BaseResp {
}
