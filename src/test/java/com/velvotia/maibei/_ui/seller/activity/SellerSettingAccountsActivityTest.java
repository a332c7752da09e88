/*
 * Tests the seller account settings pages under Robolectric against StandInServer data: changing
 * the login password, changing the bound phone, changing the safe code, and viewing the email
 * page. logInSeller sets up member 2 in SystemInfo and UserSource, and keeps that member's server
 * row in member so tests can read the fields a flow changed. open taps a row on the settings
 * screen and builds the page it starts. checkPassword runs the step-1 password check that the
 * password and safe-code pages share.
 */
package com.velvotia.maibei._ui.seller.activity;

import static com.velvotia.maibei._ui.login.LoginActivityTest.tap;
import static com.velvotia.maibei._ui.seller.activity.SellerLoginActivityTest.text;
import static com.velvotia.maibei._ui.seller.activity.SellerLoginActivityTest.typeCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import com.velvotia.maibei.R;
import com.velvotia.maibei.ServerTest;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.db.dao.UserSourceDao;
import com.velvotia.maibei.db.table.UserSource;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

import standin.StandInServer;

public class SellerSettingAccountsActivityTest extends ServerTest {

    private Map<String, Object> member;

    @Before
    public void logInSeller() throws Exception {
        SystemInfo info = SystemInfo.getInstance(MMBApplication.getInstance());
        info.setMemberid("2");
        info.setPhone("13900000002");
        UserSource user = new UserSource();
        user.setType(1);
        user.setMemberid("2");
        new UserSourceDao(MMBApplication.getInstance()).save(user);
        member = StandInServer.first("members", "memberId", 2);
    }

    /** Taps an account row and opens the page it starts. */
    private static <T extends Activity> ActivityController<T> open(int row, Class<T> page) {
        // A fresh settings screen is built for each call, so every page is opened from its own row
        // tap.
        SellerSettingAccountsActivity accounts = Robolectric.buildActivity(SellerSettingAccountsActivity.class).setup().get();
        tap(accounts, row);
        return Robolectric.buildActivity(page, shadowOf(accounts).getNextStartedActivity()).setup();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Checks the login password on a step-1 page: a wrong one is shown in the field, the right one moves on. */
    private static void checkPassword(final Activity a, int layout, int next) throws Exception {
        final TextInputLayout field = (TextInputLayout) a.findViewById(layout);
        // The wrong password is reported as an error on the TextInputLayout, not as a toast.
        field.getEditText().setText("000000");
        tap(a, next);
        waitFor(() -> "密码不正确，请重新输入。".equals(String.valueOf(field.getError())));
        field.getEditText().setText("123456");
        tap(a, next);
        // The page has moved on once the step-1 layout is no longer in the view tree.
        waitFor(() -> a.findViewById(layout) == null);
    }

    @Test
    public void theLoginPasswordIsCheckedAndChanged() throws Exception {
        final SellerSettingAccountPasswordActivity a = open(R.id.settings_account_password, SellerSettingAccountPasswordActivity.class).get();
        checkPassword(a, R.id.seller_password_step1_oldpassword_layout, R.id.seller_password_step1_next);
        type(a, R.id.seller_password_step2_newpassword, "new456");
        type(a, R.id.seller_password_step2_confirmpassword, "new456");
        tap(a, R.id.seller_password_step2_complete);
        waitFor(() -> a.isFinishing());
        // The new password shows up in the server's member row and in exactly one local UserSource
        // row.
        assertEquals("new456", member.get("password"));
        assertEquals(1, new UserSourceDao(a).query(Collections.<String, Object>singletonMap("password", "new456")).size());
    }

    /** Changes the bound phone: a code to the old phone, then one to the new phone, then binds it. */
    private static ActivityController<SellerSettingsAccountPhoneActivity> bindPhone(final String phone) throws Exception {
        ActivityController<SellerSettingsAccountPhoneActivity> page = open(R.id.settings_account_phone, SellerSettingsAccountPhoneActivity.class);
        final SellerSettingsAccountPhoneActivity a = page.get();
        // The page masks the bound phone read from SystemInfo, which logInSeller set.
        assertEquals("已绑定手机号：139****0002", text(a, R.id.find_phone_num));
        tap(a, R.id.find_phone_btn_send_code);
        // The send-code button turning disabled marks the code for the old phone as sent.
        waitFor(() -> !a.findViewById(R.id.find_phone_btn_send_code).isEnabled());
        type(a, R.id.modify_phone_step1_code, StandInServer.str(StandInServer.first("smsCodes", "phone", "13900000002"), "code"));
        tap(a, R.id.modify_phone_step1_next);
        waitFor(() -> a.findViewById(R.id.modify_phone_step2_new_num) != null);
        type(a, R.id.modify_phone_step2_new_num, phone);
        tap(a, R.id.modify_phone_step2_send_code);
        // The code for the new number is read only after the server has recorded an smsCodes row
        // for it.
        waitFor(() -> StandInServer.first("smsCodes", "phone", phone) != null);
        type(a, R.id.modify_phone_step2_code, StandInServer.str(StandInServer.first("smsCodes", "phone", phone), "code"));
        tap(a, R.id.modify_phone_step2_next);
        return page;
    }

    @Test
    public void theBoundPhoneIsChangedWithACodeToEachPhone() throws Exception {
        // The first run uses a number already bound to another account, and the server rejects it
        // with a toast.
        ActivityController<SellerSettingsAccountPhoneActivity> taken = bindPhone("13900000003");
        waitFor(() -> "该手机号码已被其他账号绑定".equals(ShadowToast.getTextOfLatestToast()));
        ActivityController<SellerSettingsAccountPhoneActivity> page = bindPhone("13900000009");
        final SellerSettingsAccountPhoneActivity a = page.get();
        waitFor(() -> a.isFinishing());
        assertEquals("手机号码绑定成功", ShadowToast.getTextOfLatestToast());
        // The new number reaches both the server row and SystemInfo.
        assertEquals("13900000009", member.get("phone"));
        assertEquals("13900000009", SystemInfo.getInstance(a).getPhone());
        // 页面销毁时倒计时停止
        taken.pause().stop().destroy();
        page.pause().stop().destroy();
    }

    @Test
    public void theSafeCodeIsChangedAfterTheLoginPassword() throws Exception {
        final SellerSettingsAccountSafecodeActivity a = open(R.id.settings_account_safecode, SellerSettingsAccountSafecodeActivity.class).get();
        checkPassword(a, R.id.seller_safecode_step1_oldpassword_layout, R.id.seller_safecode_step1_next);
        assertEquals("修改安全码", text(a, R.id.header_name));
        // The code is typed twice: once to set it and once to confirm it.
        typeCode(a, "9753");
        typeCode(a, "9753");
        waitFor(() -> a.isFinishing());
        assertEquals("9753", member.get("authCode"));
        // The page finishes with result code 2 for whatever started it.
        assertEquals(2, shadowOf(a).getResultCode());
    }

    @Test
    public void theEmailPageGivesTheHotline() {
        SellerSettingsAccountEmailActivity a = open(R.id.settings_account_email, SellerSettingsAccountEmailActivity.class).get();
        assertEquals("修改邮箱", text(a, R.id.header_name));
        // The email page shows the current email and the hotline text. It stays open and offers no
        // change flow.
        assertEquals(View.VISIBLE, a.findViewById(R.id.modify_email_step2_oldemail).getVisibility());
        assertEquals("如有疑问请致电客服：400-555-0100", text(a, R.id.modify_email_step2_400));
        assertFalse(a.isFinishing());
    }
}
