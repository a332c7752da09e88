// Stand-in for the Tencent QQ SDK's Tencent: QQ sign-in. The QQ service is not rebuilt here, so
// login answers the listener at once with a local identity for this device: a JSON object with
// openid (kept in SharedPreferences, the same on every login), a fresh access_token and expires_in.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {

    private static final String PREF_NAME = "tencent_local";
    // 本地身份有效期（秒）
    private static final long EXPIRES_IN = 7776000;

    private String appId;
    private String openId;
    private String accessToken;
    private long expiresAt;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expiresAt;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        SharedPreferences preferences = activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String localOpenId = preferences.getString("openid_" + appId, null);
        if (localOpenId == null) {
            localOpenId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            preferences.edit().putString("openid_" + appId, localOpenId).commit();
        }
        JSONObject response = new JSONObject();
        try {
            response.put("openid", localOpenId);
            response.put("access_token", UUID.randomUUID().toString().replace("-", "").toUpperCase());
            response.put("expires_in", String.valueOf(EXPIRES_IN));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        listener.onComplete(response);
    }

    public void logout(Context context) {
        accessToken = null;
        openId = null;
        expiresAt = 0;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public QQToken getQQToken() {
        return new QQToken(openId);
    }

    // login 不经过 QQ 的授权界面，没有要处理的返回
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
