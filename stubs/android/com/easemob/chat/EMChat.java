// Stand-in for the Easemob chat SDK's EMChat: the SDK entry point (app key, logged-in state) over the
// local in-process chat service in EMChatManager.
package com.easemob.chat;

public class EMChat {

    private static EMChat instance = new EMChat();

    public static EMChat getInstance() {
        return instance;
    }

    // 本地服务只服务这一个应用，app key 不区分账号
    public void setAppkey(String appkey) {
    }

    public boolean isLoggedIn() {
        return EMChatManager.getInstance().getCurrentUser() != null;
    }
}
