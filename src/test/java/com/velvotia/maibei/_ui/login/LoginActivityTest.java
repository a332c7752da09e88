/*
 * Holds the login screen tests and the helpers the other login-area tests import. tap clicks a
 * view after idling the main looper, and logIn fills and submits the form. hasChatAccount probes
 * the chat library for the account a login creates, and isStoredBuyer counts buyer rows in the
 * local UserSource table. The tests cover a full login with its side effects, refused input and
 * back-key handling.
 */
package com.velvotia.maibei._ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.velvotia.maibei.R;
import com.velvotia.maibei.ServerTest;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.db.dao.UserSourceDao;
import com.velvotia.maibei.db.table.UserSource;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;

public class LoginActivityTest extends ServerTest {

    /** Taps a view once the previous tap's debounce (ButterKnife re-enables clicks on the main looper) is over. */
    public static void tap(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /** Types the account and password into the login screen and taps log in. */
    static void logIn(LoginActivity activity, String account, String password) {
        ((EditText) activity.findViewById(R.id.login_phone)).setText(account);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        tap(activity, R.id.login_btn_login);
    }

    /** True when the Easemob stand-in has the chat account with the password the login gives it. */
    static boolean hasChatAccount(String memberId) {
        // A one-element array, because the anonymous callback can only write through an
        // effectively final local.
        final boolean[] ok = new boolean[1];
        EMChatManager.getInstance().login("maibei_android_" + memberId, "123456", new EMCallBack() {
            public void onSuccess() {
                ok[0] = true;
            }

            public void onError(int code, String message) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        // Only a success reported before login() returns counts, and a callback run later leaves
        // false. The callers therefore wrap this check in waitFor.
        return ok[0];
    }

    /** True when the stored buyer (UserSource type 0) is that member. */
    static boolean isStoredBuyer(String memberId) throws Exception {
        Map<String, Object> byMember = new HashMap<>();
        byMember.put("memberid", memberId);
        byMember.put("type", 0);
        // Exactly one matching row is required, so both a missing row and a duplicate give false.
        return new UserSourceDao(MMBApplication.getInstance()).query(byMember).size() == 1;
    }

    @Test
    public void loginStoresTheMemberCreatesTheChatAccountAndRegistersThePushChannel() throws Exception {
        // 之前登录过的另一个买家：登录后这一行被替换
        UserSource earlier = new UserSource();
        earlier.setType(0);
        earlier.setMemberid("9");
        new UserSourceDao(MMBApplication.getInstance()).save(earlier);
        // Seeded so the test can check that this channel id reaches member 1's server row.
        MMBApplication.getInstance().setBaidu_channelId("channel-buyer01");

        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(activity, "buyer01", "123456");
        waitFor(() -> activity.isFinishing());

        SystemInfo info = SystemInfo.getInstance(activity);
        assertTrue(info.isLogin());
        assertEquals("1", info.getMemberid());
        assertEquals("王采购", info.getAccount());
        assertEquals("13800000001", info.getPhone());
        assertEquals(1, new UserSourceDao(activity).queryAll().size());
        assertTrue(isStoredBuyer("1"));
        // The chat account and the channel id are waited for rather than asserted at once, since
        // both may land after the screen finishes.
        waitFor(() -> hasChatAccount("1"));
        waitFor(() -> "channel-buyer01".equals(StandInServer.first("members", "memberId", 1).get("channelId")));
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() throws Exception {
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(activity, "", "123456");
        assertEquals("请输入账号或手机号码", ShadowToast.getTextOfLatestToast());
        logIn(activity, "buyer01", "");
        assertEquals("请输入6-12位密码", ShadowToast.getTextOfLatestToast());

        // The account is given as a phone number, paired with a wrong password.
        logIn(activity, "13800000001", "654321");
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // 卖家账号不能登录买家端
        logIn(activity, "seller01", "123456");
        // Four toasts in all: the two empty-field toasts, the wrong-password toast and the seller
        // refusal. The seller refusal shows the same text as the third.
        waitFor(() -> ShadowToast.shownToastCount() == 4);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(SystemInfo.getInstance(activity).isLogin());
    }

    @Test
    public void backAsksForASecondPressAndOtherKeysGoOnToTheSystem() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Back is consumed (true) and shows the press-again toast. Volume up returns false,
        // leaving it to the system.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }
}
