// Stand-in for the old WeChat SDK's SendAuth: the sign-in request (scope, state) sent to WeChat, and
// WeChat's answer with the auth code.
package com.tencent.mm.sdk.openapi;

public class SendAuth {

    public static class Req {

        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {

        public String code;
    }
}
