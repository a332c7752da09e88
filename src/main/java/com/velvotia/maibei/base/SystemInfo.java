/*
 * Stores the logged-in user's profile, token, default shipping address and one dialog preference
 * as separate keys in the private "maibei_system_info" file, and each setter commits
 * synchronously. Login state comes from memberid being non-empty. clearLoginInfo wipes the account
 * fields but leaves the token, the address and the dialog flag in place.
 */
package com.velvotia.maibei.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 当前登录用户的信息，保存在SharedPreferences中
 * 字符串默认都是 ""
 */
public class SystemInfo {

    private SharedPreferences sp;

    private SystemInfo(Context context) {
        // Uses the application context, so an instance created from an activity doesn't keep that
        // activity alive.
        sp = context.getApplicationContext().getSharedPreferences("maibei_system_info", Context.MODE_PRIVATE);
    }

    public static SystemInfo getInstance(Context context) {
        // Each call builds a new wrapper, but Android returns the same SharedPreferences object
        // for one file name within a process, so every instance sees the same values.
        return new SystemInfo(context);
    }

    private String get(String key) {
        // Missing keys read as "", which is why isLogin tests for the empty string instead of
        // null.
        return sp.getString(key, "");
    }

    private void put(String key, String value) {
        // commit writes to disk on the calling thread before it returns.
        sp.edit().putString(key, value).commit();
    }

    /**
     * 是否登录：有memberid即为登录
     */
    public boolean isLogin() {
        // Only memberid decides this; with a stored token or account but an empty memberid, the
        // result is false.
        return !"".equals(getMemberid());
    }

    /**
     * 退出登录，清除登录信息
     */
    public void clearLoginInfo() {
        // token, the five address keys and hideReleaseTipsDialog are not removed here, so they can
        // still be read after logout.
        sp.edit().remove("memberid").remove("account").remove("phone").remove("email").remove("password")
                .remove("picPath").remove("authCode").remove("userType").commit();
    }

    public String getToken() {
        return get("token");
    }

    public void setToken(String token) {
        put("token", token);
    }

    public String getMemberid() {
        return get("memberid");
    }

    public void setMemberid(String memberid) {
        put("memberid", memberid);
    }

    public String getAccount() {
        return get("account");
    }

    public void setAccount(String account) {
        put("account", account);
    }

    public String getPhone() {
        return get("phone");
    }

    public void setPhone(String phone) {
        put("phone", phone);
    }

    public void setEmail(String email) {
        put("email", email);
    }

    public void setPassword(String password) {
        put("password", password);
    }

    public String getPicPath() {
        return get("picPath");
    }

    public void setPicPath(String picPath) {
        put("picPath", picPath);
    }

    public String getAuthCode() {
        return get("authCode");
    }

    public void setAuthCode(String authCode) {
        put("authCode", authCode);
    }

    /**
     * @param userType 0 采购商 1 供应商
     */
    public void setUserType(int userType) {
        // Stored as an int, unlike the other profile fields, so reading it back needs getInt;
        // calling getString on this key throws ClassCastException.
        sp.edit().putInt("userType", userType).commit();
    }

    //==================默认收货地址=================
    public String getAddressUser() {
        return get("addressUser");
    }

    public void setAddressUser(String addressUser) {
        put("addressUser", addressUser);
    }

    public String getAddressName() {
        return get("addressName");
    }

    public void setAddressName(String addressName) {
        put("addressName", addressName);
    }

    public String getAddressPhone() {
        return get("addressPhone");
    }

    public void setAddressPhone(String addressPhone) {
        put("addressPhone", addressPhone);
    }

    public String getAddressCity() {
        return get("addressCity");
    }

    public void setAddressCity(String addressCity) {
        put("addressCity", addressCity);
    }

    public String getAddressFull() {
        return get("addressFull");
    }

    public void setAddressFull(String addressFull) {
        put("addressFull", addressFull);
    }

    /**
     * 发布需求时的提示框是否不再显示
     */
    public boolean isHideReleaseTipsDialog() {
        // Defaults to false, so the tips dialog keeps showing until setHideReleaseTipsDialog(true)
        // is called.
        return sp.getBoolean("hideReleaseTipsDialog", false);
    }

    public void setHideReleaseTipsDialog(boolean hide) {
        sp.edit().putBoolean("hideReleaseTipsDialog", hide).commit();
    }
}
