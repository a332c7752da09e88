/*
 * Wraps the Easemob chat SDK. init stores a preferences handle and registers a connection listener
 * that reports a sign-in from another device to the application. The setters save the current IM
 * credentials, and logout clears them once the SDK confirms. init must run before the setters or a
 * successful logout, since they use the preferences it creates.
 */
package com.velvotia.maibei.im.domain;

import android.content.Context;
import android.content.SharedPreferences;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChatManager;
import com.velvotia.maibei.base.MMBApplication;

/**
 * 环信 IM 帮助类：保存当前 IM 账号，退出登录；账号在别处登录时强制下线
 */
public class IMHelper {

    private static final String PREF_NAME = "im_helper";
    private static final String KEY_USER_NAME = "current_user_name";
    private static final String KEY_PASSWORD = "current_password";

    /**
     * Created eagerly at class load, so getInstance needs no locking.
     */
    private static IMHelper instance = new IMHelper();

    private SharedPreferences preferences;

    public static IMHelper getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Stays null until init; calling setCurrentUserName or setCurrentPassword before init
        // throws NullPointerException.
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Each init call adds another listener, so after two calls a single conflict is reported
        // twice.
        EMChatManager.getInstance().addConnectionListener(new EMConnectionListener() {

            @Override
            public void onConnected() {
            }

            @Override
            public void onDisconnected(int error) {
                // -1014：账号在其他设备登录
                if (error == -1014) {
                    // Other disconnect codes, such as a lost network, are ignored here.
                    MMBApplication.getInstance().accountConflict();
                }
            }
        });
    }

    public void setCurrentUserName(String userName) {
        preferences.edit().putString(KEY_USER_NAME, userName).commit();
    }

    public void setCurrentPassword(String password) {
        preferences.edit().putString(KEY_PASSWORD, password).commit();
    }

    /**
     * 退出 IM
     *
     * @param unbindDeviceToken 是否解绑设备推送（本应用 IM 不绑定设备推送）
     * @param callback 可为 null
     */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        EMChatManager.getInstance().logout(new EMCallBack() {

            @Override
            public void onSuccess() {
                // Credentials are cleared only on success; on error they stay stored, and the
                // callback receives the SDK's code and message.
                preferences.edit().remove(KEY_USER_NAME).remove(KEY_PASSWORD).commit();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }
}
