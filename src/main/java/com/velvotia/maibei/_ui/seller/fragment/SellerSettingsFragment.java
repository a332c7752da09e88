/*
 * Seller settings screen: a CheckBox mirrors the receive_push preference, and one click handler
 * routes each row to its action. The actions open the account, push, feedback or about screens,
 * switch to the entrance screen, log out, or check for a newer app version. The version check
 * requests getAppVersion and stores the returned release on MMBApplication. It then compares the
 * release's version number with engine_version segment by segment in isNewer, to choose between
 * AppUpdateActivity and an up-to-date toast.
 */
package com.velvotia.maibei._ui.seller.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.raldevex.mmb_baselib.utils.SharedPreferenceUtil;
import com.raldevex.mmb_baselib.utils.TT;
import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.buyer.activity.FeedbackAppActivity;
import com.velvotia.maibei._ui.main.AppUpdateActivity;
import com.velvotia.maibei._ui.main.EntranceActivity;
import com.velvotia.maibei._ui.seller.activity.SellerAboutMaibeiActivity;
import com.velvotia.maibei._ui.seller.activity.SellerLoginActivity;
import com.velvotia.maibei._ui.seller.activity.SellerPushNotificationActivity;
import com.velvotia.maibei._ui.seller.activity.SellerSettingAccountsActivity;
import com.velvotia.maibei.base.BaseFragment;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.db.dao.UserSourceDao;
import com.velvotia.maibei.db.table.UserSource;
import com.velvotia.maibei.jsonbean.app.AppVersionReturnBean;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.network.JsonBeanRequest;
import com.umeng.analytics.MobclickAgent;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SellerSettingsFragment extends BaseFragment {

    @Bind(R.id.seller_settings_check_update)
    CheckBox seller_settings_check_update;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.seller_settings, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHeaderName(R.string.title_seller_settings, null, false);
        // The preference defaults to true, so the box starts checked until the user turns it off.
        // The saved value is applied before the listener is attached, so restoring it does not
        // trigger a write.
        seller_settings_check_update.setChecked(SharedPreferenceUtil.getInstance(getActivity()).getBooleanValue("receive_push", true));
        seller_settings_check_update.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is written at once, so no separate save step exists.
                SharedPreferenceUtil.getInstance(getActivity()).putBooleanValue("receive_push", isChecked);
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.seller_rl_account_safety, R.id.seller_rl_push_message, R.id.seller_rl_settings_feedback, R.id.seller_r1_settings_check_update, R.id.seller_rl_regarding_app, R.id.seller_rl_clear_cache, R.id.seller_rl_entrance_trans, R.id.seller_btn_logout})
    void click(View view) {
        switch (view.getId()) {
            // Account settings require a login. A logged-in seller goes straight to
            // SellerSettingAccountsActivity; otherwise SellerLoginActivity is started for a result
            // with request code 2.
            case R.id.seller_rl_account_safety:
                Intent intent = new Intent();
                if (SystemInfo.getInstance(getActivity()).isLogin()) {
                    intent.setClass(getActivity(), SellerSettingAccountsActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), SellerLoginActivity.class);
                    startActivityForResult(intent, 2);
                }
                break;
            case R.id.seller_rl_push_message:
                getActivity().startActivity(new Intent(getActivity(), SellerPushNotificationActivity.class));
                break;
            case R.id.seller_rl_settings_feedback:
                getActivity().startActivity(new Intent(getActivity(), FeedbackAppActivity.class));
                break;
            case R.id.seller_r1_settings_check_update:
                checkAppVersion();
                break;
            case R.id.seller_rl_regarding_app:
                startActivity(new Intent(getActivity(), SellerAboutMaibeiActivity.class));
                break;
            case R.id.seller_rl_clear_cache:
                break;
            case R.id.seller_rl_entrance_trans:
                MMBApplication.getInstance().finishAllActivity();
                startActivity(new Intent(getActivity(), EntranceActivity.class));
                break;
            case R.id.seller_btn_logout:
                // Logout first clears the stored login info and then deletes the local UserSource
                // rows whose type is 1. Last, it opens the login screen and finishes the current
                // activity, so Back does not return to the settings.
                SystemInfo.getInstance(getActivity()).clearLoginInfo();
                UserSourceDao userDao = new UserSourceDao(
                        MMBApplication.getInstance());
                try {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("type", 1);
                    List<UserSource> currentUserList = userDao.query(map);
                    // A null or empty query result skips the delete. A SQLException is only
                    // printed, and the logout still completes.
                    if (currentUserList != null && currentUserList.size() > 0) {
                        userDao.delete(currentUserList);
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                startActivity(new Intent(getActivity(), SellerLoginActivity.class));
                getActivity().finish();
                break;
        }
    }

    /**
     * 检查更新：服务器上的版本比当前版本新时打开版本更新页
     */
    private void checkAppVersion() {
        showLoadingDialog();
        JsonBeanRequest<AppVersionReturnBean> request = new JsonBeanRequest<>(InterfaceURL.getAppVersion, new HashMap<String, String>(),
                AppVersionReturnBean.class, new Response.Listener<AppVersionReturnBean>() {
            @Override
            public void onResponse(AppVersionReturnBean response) {
                dismissLoadingDialog();
                // Any result other than "1" counts as failure, and the server's msg is shown as a
                // toast.
                if (!response.getResult().equals("1")) {
                    TT.showShort(getActivity(), response.getMsg());
                    return;
                }
                // The release info is saved on the application before the comparison, whether or
                // not an update screen follows.
                MMBApplication.getInstance().appVersion = response.getAppVersionRelease();
                // For example, server 1.2.1 against engine_version 1.2 gives true and opens
                // AppUpdateActivity. Server 1.2 against 1.2.1 gives false and shows the
                // already-latest toast.
                if (isNewer(response.getAppVersionRelease().getAppVersionNum(), MMBApplication.getInstance().engine_version)) {
                    startActivity(new Intent(getActivity(), AppUpdateActivity.class));
                } else {
                    TT.showShort(getActivity(), "当前已是最新版本");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadingDialog();
                // A network failure only dismisses the dialog and shows the common error text;
                // appVersion is left unchanged.
                TT.showShort(getActivity(), getResources().getString(R.string.common_error_text));
            }
        });
        addToRequestQueue(request);
    }

    /**
     * 逐段比较版本号，如 1.10 比 1.9 新
     */
    private boolean isNewer(String version, String current) {
        // split takes a regex, so the dot is escaped. An unescaped "." would treat every character
        // as a separator.
        String[] a = version.split("\\.");
        String[] b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // Missing segments count as 0. For example, 2.0 against 2 compares 2 with 2, then 0
            // with 0, and returns false. Each segment that is present must parse as an int,
            // otherwise Integer.parseInt throws NumberFormatException.
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                // The first differing segment decides the result. For example, 2.0.9 against 2.1
                // returns false at the second segment, because 0 < 1, and the 9 is never read.
                return x > y;
            }
        }
        // When all segments are equal, the version is not newer.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This name must match the one passed to onPageEnd in onPause so that Umeng pairs the two
        // calls.
        MobclickAgent.onPageStart("卖家设置页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("卖家设置页面");
    }
}
