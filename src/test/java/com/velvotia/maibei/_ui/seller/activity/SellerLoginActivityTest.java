/*
 * Tests seller login under Robolectric against StandInServer data: a wrong password, a first login
 * that sets the safe code, and a remembered account that logs in with an existing safe code and
 * can then be deleted. logIn drives the form and checks that the next screen is SafeCodeActivity.
 * Its "type" extra is 1 when the member has no safe code yet and 0 when one exists. typeCode and
 * text are static helpers that other seller tests reuse.
 */
package com.velvotia.maibei._ui.seller.activity;

import static com.velvotia.maibei._ui.login.LoginActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velvotia.maibei.R;
import com.velvotia.maibei.ServerTest;
import com.velvotia.maibei._ui.main.EntranceActivity;
import com.velvotia.maibei._ui.seller.main.SafeCodeActivity;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.db.dao.AccountSourceDao;
import com.velvotia.maibei.db.dao.UserSourceDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandInServer;

public class SellerLoginActivityTest extends ServerTest {

    /** Types the account and password into the seller login and waits until it has moved on to the safe code. */
    static Intent logIn(SellerLoginActivity activity, String account, String password) throws Exception {
        ((EditText) activity.findViewById(R.id.seller_login_phone)).setText(account);
        ((EditText) activity.findViewById(R.id.seller_login_password)).setText(password);
        tap(activity, R.id.seller_login_btn_login);
        // The login screen finishes itself only after the server accepts the credentials. A
        // rejected login leaves it open.
        waitFor(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SafeCodeActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Types a 4-digit code into the safe code screen; it is checked half a second later. */
    public static void typeCode(android.app.Activity activity, String code) {
        ((EditText) activity.findViewById(R.id.safe_code_main)).setText(code);
        // idleFor moves the main looper's clock forward by the full delay, so the check posted
        // after the text change has run when typeCode returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void firstLoginFromTheEntranceSetsTheSafeCodeTwiceAndOpensTheSellerHome() throws Exception {
        EntranceActivity entrance = Robolectric.buildActivity(EntranceActivity.class).setup().get();
        // The seller button on the entrance starts the login. The login is then built from that
        // intent, as a user would reach it.
        entrance.findViewById(R.id.entrance_seller).performClick();
        Intent login = shadowOf(entrance).getNextStartedActivity();
        SellerLoginActivity activity = Robolectric.buildActivity(SellerLoginActivity.class, login).setup().get();

        ((EditText) activity.findViewById(R.id.seller_login_phone)).setText("seller01");
        ((EditText) activity.findViewById(R.id.seller_login_password)).setText("654321");
        tap(activity, R.id.seller_login_btn_login);
        // The wrong password only raises a toast and keeps the screen open, so the same activity
        // is reused for the successful login.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        Intent next = logIn(activity, "seller01", "123456");
        SystemInfo info = SystemInfo.getInstance(activity);
        // After success, SystemInfo holds the member id and the company name as its account. There
        // is exactly one UserSource row, and the remembered account keeps the typed login name.
        assertEquals("2", info.getMemberid());
        assertEquals("华东电气有限公司", info.getAccount());
        assertEquals(1, new UserSourceDao(activity).queryAll().size());
        assertEquals("seller01", new AccountSourceDao(activity).queryAll().get(0).getAccount());

        // 没有安全码：设置两遍
        assertEquals(1, next.getIntExtra("type", -1));
        SafeCodeActivity safe = Robolectric.buildActivity(SafeCodeActivity.class, next).setup().get();
        assertEquals("当前登录账号：华东电气有限公司", text(safe, R.id.safe_code_company));
        assertEquals("设置安全码", text(safe, R.id.header_name));
        typeCode(safe, "2580");
        // After the first entry, only the prompt changes, asking for the same code again.
        assertEquals("请再输入一遍您的安全锁密码", text(safe, R.id.safe_code_title));
        typeCode(safe, "2580");
        waitFor(() -> safe.isFinishing());
        assertEquals("安全锁密码设置成功", ShadowToast.getTextOfLatestToast());
        // The confirmed code reaches both the server's member row and SystemInfo, then the seller
        // home opens.
        assertEquals("2580", StandInServer.str(StandInServer.first("members", "memberId", 2), "authCode"));
        assertEquals("2580", info.getAuthCode());
        assertEquals(MainActivity_Seller.class.getName(), shadowOf(safe).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRememberedAccountFillsTheFormAndCanBeDeletedAndTheSafeCodeIsAskedAtLogin() throws Exception {
        // Giving member 3 a safe code makes its login take the enter-code path, type 0.
        StandInServer.first("members", "memberId", 3).put("authCode", "1357");
        // A first login records the account. The list row shows seller02 although the phone number
        // was typed, so the remembered name differs from the typed text.
        logIn(Robolectric.buildActivity(SellerLoginActivity.class).setup().get(), "13900000003", "123456");

        SellerLoginActivity activity = Robolectric.buildActivity(SellerLoginActivity.class).setup().get();
        final ListView accounts = (ListView) activity.findViewById(R.id.seller_login_account_list);
        // The remembered-accounts list stays hidden until the history toggle is tapped.
        assertEquals(View.GONE, accounts.getVisibility());
        tap(activity, R.id.seller_login_show_history);
        assertEquals(View.VISIBLE, accounts.getVisibility());
        assertEquals(1, accounts.getAdapter().getCount());
        View row = accounts.getAdapter().getView(0, null, accounts);
        assertEquals("seller02", ((TextView) row.findViewById(R.id.account_listitem_name)).getText().toString());
        // Picking a row fills both the account and the password fields, then hides the list again.
        accounts.performItemClick(row, 0, 0);
        assertEquals("seller02", text(activity, R.id.seller_login_phone));
        assertEquals("123456", text(activity, R.id.seller_login_password));
        assertEquals(View.GONE, accounts.getVisibility());

        // 已有安全码：输入安全码进入
        Intent next = logIn(activity, "seller02", "123456");
        assertEquals(0, next.getIntExtra("type", -1));
        SafeCodeActivity safe = Robolectric.buildActivity(SafeCodeActivity.class, next).setup().get();
        // In enter mode, the forgot-code link is visible.
        assertEquals(View.VISIBLE, safe.findViewById(R.id.safe_code_forget).getVisibility());
        typeCode(safe, "1357");
        // A correct code finishes the screen within typeCode's delay, so no extra wait is needed.
        assertTrue(safe.isFinishing());
        assertEquals(MainActivity_Seller.class.getName(), shadowOf(safe).getNextStartedActivity().getComponent().getClassName());

        // 删除记住的账号
        SellerLoginActivity again = Robolectric.buildActivity(SellerLoginActivity.class).setup().get();
        ListView list = (ListView) again.findViewById(R.id.seller_login_account_list);
        // Taps the delete button of the only row, then idles so the posted removal runs. With no
        // remembered account left, the history toggle is disabled.
        list.getAdapter().getView(0, null, list).findViewById(R.id.account_listitem_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, new AccountSourceDao(again).queryAll().size());
        assertFalse(again.findViewById(R.id.seller_login_show_history).isEnabled());
    }
}
