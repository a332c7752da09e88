// Stand-in for the Tencent QQ SDK's UserInfo: getUserInfo answers at once with a local profile JSON
// (nickname, gender, province, city, figureurl_qq_2) for the signed-in openid, since the QQ service
// is not rebuilt here.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    private QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        String openId = token.getOpenId();
        JSONObject profile = new JSONObject();
        try {
            profile.put("nickname", "QQ用户" + openId.substring(openId.length() - 4));
            profile.put("gender", "男");
            profile.put("province", "");
            profile.put("city", "");
            profile.put("figureurl_qq_2", "");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        listener.onComplete(profile);
    }
}
