/*
 * Tests phone registration. sendCode types a phone, taps send and reads the code from
 * StandInServer's smsCodes table. The tests then fill in the code and password and check toasts,
 * the members table, the result handed back and the terms screen. The success test closes the loop
 * by delivering the register result to the login activity. That activity fills its fields from the
 * result and logs the new member in.
 */
package com.velvotia.maibei._ui.login;

import static com.velvotia.maibei._ui.login.LoginActivityTest.hasChatAccount;
import static com.velvotia.maibei._ui.login.LoginActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.widget.TextView;

import com.velvotia.maibei.R;
import com.velvotia.maibei.ServerTest;
import com.velvotia.maibei.base.SystemInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.StandInServer;

public class RegisterActivityTest extends ServerTest {

    /**
     * The fields here are TextInputLayout wrappers, so the text goes into their inner EditText.
     * Unlike the forgot-password helper, this one does not idle the looper first.
     */
    private static void type(RegisterActivity activity, int id, String text) {
        ((TextInputLayout) activity.findViewById(id)).getEditText().setText(text);
    }

    /** Types the phone, asks for a code and returns the code the stand-in server sent to it. */
    private static String sendCode(final RegisterActivity activity, String phone) throws Exception {
        type(activity, R.id.register_phone, phone);
        tap(activity, R.id.register_btn_send);
        // Next becoming enabled marks the reply, and only then is the code row read.
        waitFor(() -> activity.findViewById(R.id.register_btn_next).isEnabled());
        return (String) StandInServer.first("smsCodes", "phone", phone).get("code");
    }

    @Test
    public void registerByPhoneReturnsToLoginWhichLogsTheNewMemberIn() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.login_register);
        Intent toRegister = shadowOf(login).getNextStartedActivity();
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup();
        final RegisterActivity activity = controller.get();

        String code = sendCode(activity, "13700000003");
        final TextView send = (TextView) activity.findViewById(R.id.register_btn_send);
        assertFalse(send.isEnabled());
        // The button counts down after a send, and text showing 59 means the first tick has run.
        waitFor(() -> send.getText().toString().equals("请等待59秒……"));
        type(activity, R.id.register_code, code);
        type(activity, R.id.register_password, "abc123");
        tap(activity, R.id.register_btn_next);
        waitFor(() -> activity.isFinishing());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> member = StandInServer.first("members", "phone", "13700000003");
        assertEquals("abc123", member.get("password"));
        // Result code 3 with an intent. This same code and intent are later handed to the login
        // screen, which fills in phone and password from them.
        assertEquals(3, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        controller.destroy();

        shadowOf(login).receiveResult(toRegister, 3, result);
        assertEquals("13700000003", ((TextView) login.findViewById(R.id.login_phone)).getText().toString());
        assertEquals("abc123", ((TextView) login.findViewById(R.id.login_password)).getText().toString());
        waitFor(() -> login.isFinishing());
        // The expected member id is read from the newly created server row rather than written as
        // a literal.
        assertEquals(StandInServer.str(member, "memberId"), SystemInfo.getInstance(login).getMemberid());
        waitFor(() -> hasChatAccount(StandInServer.str(member, "memberId")));
    }

    @Test
    public void invalidInputAWrongCodeAndATakenPhoneAreRefusedAndTheTermsOpen() throws Exception {
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        final RegisterActivity activity = controller.get();
        // The member count before any attempt. It is compared at the end to show the taken phone
        // added no row.
        int members = StandInServer.db.get("members").size();

        type(activity, R.id.register_phone, "1380000");
        tap(activity, R.id.register_btn_send);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // No code row exists for the seven-digit number.
        assertNull(StandInServer.first("smsCodes", "phone", "1380000"));

        String code = sendCode(activity, "13800000001");
        // Refusals come in a fixed order. First comes an empty code, then a missing password while
        // a wrong code is filled in, then the wrong code once the password is valid. All are
        // asserted without a wait, so each is decided during the click.
        tap(activity, R.id.register_btn_next);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // The same differing-code choice as before: a sent 482913, for example, gets 000000.
        type(activity, R.id.register_code, code.equals("000000") ? "111111" : "000000");
        tap(activity, R.id.register_btn_next);
        assertEquals("请输入6-12位密码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.register_password, "abc123");
        tap(activity, R.id.register_btn_next);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // 验证码正确，但手机号码已注册：显示服务器的提示
        type(activity, R.id.register_code, code);
        tap(activity, R.id.register_btn_next);
        // Only the server's reply for an already registered phone comes later, hence the wait
        // here.
        waitFor(() -> "该手机号码已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(members, StandInServer.db.get("members").size());
        assertFalse(activity.isFinishing());

        tap(activity, R.id.register_agreement);
        Intent terms = shadowOf(activity).getNextStartedActivity();
        // The terms link starts AgreementActivity, which is then built from that intent so its
        // header can be checked.
        assertEquals(AgreementActivity.class.getName(), terms.getComponent().getClassName());
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, terms).setup().get();
        assertEquals("服务条款", ((TextView) agreement.findViewById(R.id.header_name)).getText().toString());
        controller.destroy();
    }
}
