/*
 * Drives the system settings screen for buyer 1. It changes the password, rebinds the phone with
 * an SMS code and logs out, and it also covers local input errors, a phone number the server
 * refuses, and a dropped connection. Each sub-page is a second SysSettingsActivity built from the
 * intent that tapping a settings row starts. Results are checked in three places: the
 * StandInServer tables, the toasts, and SystemInfo and UserSourceDao.
 */
package com.velvotia.maibei._ui.more;

import static com.velvotia.maibei._ui.login.LoginActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import com.velvotia.maibei.R;
import com.velvotia.maibei.ServerTest;
import com.velvotia.maibei._ui.login.LoginActivity;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.db.dao.UserSourceDao;
import com.velvotia.maibei.db.table.UserSource;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;

public class SysSettingsActivityTest extends ServerTest {

    /** Buyer 1 logged in, with a seller row stored beside it. */
    @Before
    public void logInBuyer() throws Exception {
        SystemInfo.getInstance(MMBApplication.getInstance()).setMemberid("1");
        SystemInfo.getInstance(MMBApplication.getInstance()).setPhone("13800000001");
        UserSourceDao dao = new UserSourceDao(MMBApplication.getInstance());
        // Saves two rows: type 0 with memberid "1" and type 1 with memberid "2". Logout is
        // expected to remove only the type 0 row, leaving one row.
        for (int type = 0; type < 2; type++) {
            UserSource user = new UserSource();
            user.setType(type);
            user.setMemberid(String.valueOf(type + 1));
            dao.save(user);
        }
    }

    /** Taps a settings row and opens the page it starts. */
    private static ActivityController<SysSettingsActivity> open(SysSettingsActivity settings, int row) {
        tap(settings, row);
        Intent next = shadowOf(settings).getNextStartedActivity();
        // The same activity class shows the password or the phone page according to the started
        // intent, so that intent is fed to a new instance. Idling the looper runs any posted work
        // before the page is used.
        ActivityController<SysSettingsActivity> page = Robolectric.buildActivity(SysSettingsActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * A TextInputLayout is not itself editable, so its inner EditText gets the text. Any other
     * view is treated as a TextView.
     */
    private static void type(SysSettingsActivity page, int id, String text) {
        View view = page.findViewById(id);
        (view instanceof TextInputLayout ? ((TextInputLayout) view).getEditText() : (TextView) view).setText(text);
    }

    /**
     * The phone field becoming disabled is the condition that shows the send request was handled.
     * The code is then read from the first "smsCodes" row for that phone.
     */
    private static String sendCode(final SysSettingsActivity page, String phone) throws Exception {
        type(page, R.id.mpn_num, phone);
        tap(page, R.id.mpn_send_code);
        waitFor(() -> !page.findViewById(R.id.mpn_num).isEnabled());
        return (String) StandInServer.first("smsCodes", "phone", phone).get("code");
    }

    @Test
    public void settingsChangeThePasswordAndThePhoneAndLogOut() throws Exception {
        SysSettingsActivity settings = Robolectric.buildActivity(SysSettingsActivity.class).setup().get();
        assertEquals("设置", ((TextView) settings.findViewById(R.id.header_name)).getText().toString());

        ActivityController<SysSettingsActivity> password = open(settings, R.id.sys_settings_password);
        final SysSettingsActivity passwordPage = password.get();
        assertEquals("修改密码", ((TextView) passwordPage.findViewById(R.id.header_name)).getText().toString());
        type(passwordPage, R.id.mp_step2_new_password, "pass2016");
        type(passwordPage, R.id.mp_step2_confirm_password, "pass2016");
        tap(passwordPage, R.id.mp_step2_btn_complete);
        // The page finishing is the sign that the server call has returned.
        waitFor(() -> passwordPage.isFinishing());
        assertEquals("密码设置成功，请牢记您的登录密码", ShadowToast.getTextOfLatestToast());
        // The server's member row now holds the new password.
        assertEquals("pass2016", StandInServer.first("members", "memberId", 1).get("password"));
        password.destroy();

        ActivityController<SysSettingsActivity> phone = open(settings, R.id.sys_settings_phone);
        final SysSettingsActivity phonePage = phone.get();
        String code = sendCode(phonePage, "13700000009");
        type(phonePage, R.id.mpn_code, code);
        tap(phonePage, R.id.mpn_btn_next);
        waitFor(() -> phonePage.isFinishing());
        assertEquals("手机号码绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13700000009", StandInServer.first("members", "memberId", 1).get("phone"));
        phone.destroy();

        // Logout clears the login, deletes only the type 0 UserSource row, starts LoginActivity
        // and finishes the settings screen, all without a wait.
        tap(settings, R.id.sys_settings_logout);
        assertFalse(SystemInfo.getInstance(settings).isLogin());
        Map<String, Object> byType = new HashMap<>();
        byType.put("type", 0);
        assertTrue(new UserSourceDao(settings).query(byType).isEmpty());
        assertEquals(1, new UserSourceDao(settings).queryAll().size());
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void wrongInputATakenPhoneAndANetworkErrorAreShown() throws Exception {
        SysSettingsActivity settings = Robolectric.buildActivity(SysSettingsActivity.class).setup().get();
        ActivityController<SysSettingsActivity> phone = open(settings, R.id.sys_settings_phone);
        SysSettingsActivity phonePage = phone.get();
        String code = sendCode(phonePage, "13900000002");
        // Picks a six-digit code that differs from the real one: "111111" if the real code is
        // "000000", otherwise "000000".
        type(phonePage, R.id.mpn_code, code.equals("000000") ? "111111" : "000000");
        tap(phonePage, R.id.mpn_btn_next);
        // No wait is needed here, so a wrong code is rejected before any server round trip.
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        // 号码已被卖家 2 使用：显示服务器的提示
        type(phonePage, R.id.mpn_code, code);
        tap(phonePage, R.id.mpn_btn_next);
        waitFor(() -> "该手机号码已被其他账号绑定".equals(ShadowToast.getTextOfLatestToast()));
        // The refused rebind leaves member 1's phone unchanged.
        assertEquals("13800000001", StandInServer.first("members", "memberId", 1).get("phone"));
        phone.destroy();

        SysSettingsActivity passwordPage = open(settings, R.id.sys_settings_password).get();
        type(passwordPage, R.id.mp_step2_new_password, "pass2016");
        type(passwordPage, R.id.mp_step2_confirm_password, "pass2017");
        tap(passwordPage, R.id.mp_step2_btn_complete);
        // Passwords that do not match are rejected locally, just as the wrong code was.
        assertEquals("请输入正确的密码", ShadowToast.getTextOfLatestToast());
        // 网络异常：提示后关闭加载框
        type(passwordPage, R.id.mp_step2_confirm_password, "pass2016");
        StandInServer.stop();
        try {
            tap(passwordPage, R.id.mp_step2_btn_complete);
            waitFor(() -> "网络异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
            // After the failure the loading dialog must be closed and the page must stay open so
            // the user can retry.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(passwordPage.isFinishing());
        } finally {
            StandInServer.start();
        }
    }
}
