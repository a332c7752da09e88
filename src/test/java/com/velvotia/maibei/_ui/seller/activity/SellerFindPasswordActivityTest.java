/*
 * Tests the seller forgot-password screen end to end under Robolectric, with StandInServer tables
 * serving the server side. Each test reaches the screen the way a user does, through the login's
 * forgot-password link, and submits an account with find. The server's answer then picks one
 * branch: phone verification followed by a new password, a mail-sent page, or a hotline dialog for
 * an unknown account. Assertions check the text on screen, the rows StandInServer holds and the
 * local UserSource rows.
 */
package com.velvotia.maibei._ui.seller.activity;

import static com.velvotia.maibei._ui.login.LoginActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.velvotia.maibei.R;
import com.velvotia.maibei.ServerTest;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.db.dao.UserSourceDao;
import com.velvotia.maibei.db.table.UserSource;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import standin.StandInServer;

public class SellerFindPasswordActivityTest extends ServerTest {

    /** Opens the screen from the login's "forgot password" and submits the account. */
    private static SellerFindPasswordActivity find(String account) {
        // The screen is built from the intent the login's forgot-password tap actually starts, so
        // it receives exactly the extras that link sends.
        SellerLoginActivity login = Robolectric.buildActivity(SellerLoginActivity.class).setup().get();
        tap(login, R.id.seller_login_forgetpassword);
        SellerFindPasswordActivity a = Robolectric.buildActivity(SellerFindPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        EditText field = (EditText) a.findViewById(R.id.find_step1_edt_account);
        // The account field must start empty, so a prefilled value cannot be what gets submitted.
        assertEquals("", field.getText().toString());
        field.setText(account);
        // find returns right after the tap. The server's answer arrives later, so each caller
        // waits for the view of the branch it expects.
        tap(a, R.id.find_step1_btn_next);
        return a;
    }

    private static String text(SellerFindPasswordActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void clickDialogOk() {
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_btn_ok).performClick();
        // Idling the main looper runs the work posted by the OK click, such as starting a call or
        // dial intent, before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPhoneAccountGetsACodeAndANewPassword() throws Exception {
        // 这台设备上记着该卖家，但没有登录
        UserSource stored = new UserSource();
        // A stored type-1 row for member 2 gives the final local check a record to find. Without
        // it, the query for the new password would return no row.
        stored.setType(1);
        stored.setMemberid("2");
        new UserSourceDao(MMBApplication.getInstance()).save(stored);

        final SellerFindPasswordActivity a = find("seller01");
        // The phone-verification views exist only after the server has answered the account
        // lookup.
        waitFor(() -> a.findViewById(R.id.find_phone_num) != null);
        assertEquals("已绑定手机号：139****0002", text(a, R.id.find_phone_num));
        tap(a, R.id.find_phone_btn_send_code);
        // The send-code button turning disabled is the sign that the code request went out.
        waitFor(() -> !a.findViewById(R.id.find_phone_btn_send_code).isEnabled());
        // The real code is read from the smsCodes row the server recorded for the bound phone.
        String code = StandInServer.str(StandInServer.first("smsCodes", "phone", "13900000002"), "code");
        ((EditText) a.findViewById(R.id.modify_phone_step1_code)).setText("000000".equals(code) ? "111111" : "000000");
        tap(a, R.id.modify_phone_step1_next);
        assertEquals("验证码输入错误", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.modify_phone_step1_code)).setText(code);
        tap(a, R.id.modify_phone_step1_next);
        // Idling lets the switch to the new-password step finish before its header is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("设置新密码", text(a, R.id.header_name));
        ((EditText) a.findViewById(R.id.seller_password_step2_newpassword)).setText("abc123");
        ((EditText) a.findViewById(R.id.seller_password_step2_confirmpassword)).setText("abc124");
        // The two passwords differ (abc123 against abc124), and the screen rejects them with a
        // toast.
        tap(a, R.id.seller_password_step2_complete);
        assertEquals("两次输入的密码不一致，请重新输入！", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.seller_password_step2_confirmpassword)).setText("abc123");
        tap(a, R.id.seller_password_step2_complete);
        // A matching pair is sent to the server, and the screen finishes once the server accepts
        // it.
        waitFor(() -> a.isFinishing());
        assertEquals("密码设置成功，请牢记您的登录密码", ShadowToast.getTextOfLatestToast());
        // No dialog is left showing after the screen finishes.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("abc123", StandInServer.str(StandInServer.first("members", "memberId", 2), "password"));
        // Exactly one local UserSource row now carries the new password, which is the row seeded
        // at the start of this test.
        assertEquals(1, new UserSourceDao(a).query(Collections.<String, Object>singletonMap("password", "abc123")).size());
    }

    @Test
    public void aMailOnlyAccountGetsTheMailSentPageOnlyWhenTheMailIsSent() throws Exception {
        // Emptying member 3's phone leaves the account with mail only, which steers the lookup to
        // the mail branch.
        StandInServer.first("members", "memberId", 3).put("phone", "");
        final SellerFindPasswordActivity a = find("seller02@example.com");
        waitFor(() -> a.findViewById(R.id.modify_email_step2_title) != null);
        assertEquals("邮件已发送", text(a, R.id.header_name));
        assertEquals("验证邮件已发送到seller02@example.com的邮箱中请您前往验证", text(a, R.id.modify_email_step2_title));
        // Exactly one mail record exists for member 3 after the first request.
        assertEquals(1, StandInServer.where("mails", "memberId", 3).size());

        // 客服电话
        Spanned hotline = (Spanned) ((TextView) a.findViewById(R.id.modify_email_step2_400)).getText();
        // Calls onClick on the first clickable span in the hotline text, as a tap on it would.
        // That opens a confirm dialog, and OK starts an ACTION_CALL intent.
        hotline.getSpans(0, hotline.length(), ClickableSpan.class)[0].onClick(a.findViewById(R.id.modify_email_step2_400));
        clickDialogOk();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-555-0100", call.getDataString());
        // The next button on the mail-sent page closes the screen.
        tap(a, R.id.modify_email_step2_next);
        assertTrue(a.isFinishing());

        // 一分钟内再发：服务器拒绝，不显示已发送页面
        final SellerFindPasswordActivity again = find("seller02@example.com");
        // A repeat request for the same account within a minute is refused by the server. Only a
        // toast is shown, the mail-sent page never appears, and no second mail row is added.
        waitFor(() -> "邮件已发送，请一分钟后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(again.findViewById(R.id.modify_email_step2_title));
        assertEquals(1, StandInServer.where("mails", "memberId", 3).size());
    }

    @Test
    public void anUnknownAccountOffersTheHotline() throws Exception {
        SellerFindPasswordActivity a = find("nobody");
        // An unknown account produces the common dialog. Its title view appears only after the
        // server has answered.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_title) != null);
        assertEquals("联系客服", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_title)).getText().toString());
        clickDialogOk();
        Intent dial = shadowOf(a).getNextStartedActivity();
        // This branch starts ACTION_DIAL, while the mail page's hotline starts ACTION_CALL.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        // 没有换页，返回键离开找回密码
        a.onBackPressed();
        // The screen is still on step one, so back finishes it directly.
        assertTrue(a.isFinishing());
    }
}
