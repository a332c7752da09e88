/*
 * One activity class plays two roles, chosen by the int extra "page". With no extra, or 0, it is
 * the settings menu. With any nonzero value it becomes a sub-page that hides the menu and hosts a
 * fragment in R.id.content. Menu clicks start a new instance of this same class with page set to 1
 * or 2, and logout clears stored login info and the buyer user rows before opening the login
 * screen.
 */
package com.velvotia.maibei._ui.more;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.login.LoginActivity;
import com.velvotia.maibei.base.BaseActivity;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.db.dao.UserSourceDao;
import com.velvotia.maibei.db.table.UserSource;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 买家设置：修改密码、修改手机号码、退出登录。
 * 修改密码、修改手机号码各自打开一个新的设置页（extra "page" 1、2），在 R.id.content 中承载对应的 Fragment，完成后关闭回到设置
 */
public class SysSettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_settings);
        int page = getIntent().getIntExtra("page", 0);
        if (page != 0) {
            findViewById(R.id.sys_settings_menu).setVisibility(View.GONE);
            // Skipped on re-creation, because the fragment manager restores the fragment that was
            // already added.
            if (savedInstanceState == null) {
                // Page 1 gets the password fragment; every other nonzero value, such as 2, gets
                // the phone-number fragment.
                Fragment fragment = page == 1 ? new ModifyPasswordFragment() : new ModifyPhoneNumberStep1Fragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
            }
            // Sub-pages return here, before the header is set and before the menu listeners are
            // attached.
            return;
        }
        setHeaderName(R.string.title_sys_settings, null, true);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.sys_settings_password:
                        startActivity(new Intent(SysSettingsActivity.this, SysSettingsActivity.class).putExtra("page", 1));
                        break;
                    case R.id.sys_settings_phone:
                        startActivity(new Intent(SysSettingsActivity.this, SysSettingsActivity.class).putExtra("page", 2));
                        break;
                    case R.id.sys_settings_logout:
                        logout();
                        break;
                }
            }
        };
        findViewById(R.id.sys_settings_password).setOnClickListener(click);
        findViewById(R.id.sys_settings_phone).setOnClickListener(click);
        findViewById(R.id.sys_settings_logout).setOnClickListener(click);
    }

    /**
     * 退出登录：清除登录信息和买家用户记录，回到登录页
     */
    private void logout() {
        // Login info is cleared first, so it is gone even if the database step below fails.
        SystemInfo.getInstance(this).clearLoginInfo();
        UserSourceDao userDao = new UserSourceDao(MMBApplication.getInstance());
        try {
            Map<String, Object> map = new HashMap<String, Object>();
            // Type 0 selects the buyer user records, according to this method's doc.
            map.put("type", 0);
            List<UserSource> currentUserList = userDao.query(map);
            if (currentUserList != null && currentUserList.size() > 0) {
                // A null or empty query result skips the delete.
                userDao.delete(currentUserList);
            }
        } catch (SQLException e) {
            // A database error is only logged, and logout still continues to the login screen.
            e.printStackTrace();
        }
        startActivity(new Intent(this, LoginActivity.class));
        // Finishing removes the settings screen, so pressing Back from login does not return to
        // it.
        finish();
    }
}
