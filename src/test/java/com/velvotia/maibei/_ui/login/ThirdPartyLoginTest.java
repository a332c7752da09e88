/*
 * Tests sign-in through QQ and WeChat. For QQ, the login screen is tapped until it starts signing
 * in. A bound identity then logs its member straight in, while an unbound one opens
 * BindAccountActivity, whose result is fed back to the login screen. StandInServer's platforms
 * table holds each identity's openId and bound memberId. The WeChat test checks only the callback
 * activity's broadcast and that a login screen listens for it.
 */
package com.velvotia.maibei._ui.login;

import static com.velvotia.maibei._ui.login.LoginActivityTest.isStoredBuyer;
import static com.velvotia.maibei._ui.login.LoginActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.velvotia.maibei.R;
import com.velvotia.maibei.ServerTest;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.jsonbean.pcenter.LoginReturnBean;
import com.velvotia.maibei.jsonbean.pcenter.Sso3PlatForm;
import com.velvotia.maibei.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import standin.StandInServer;

public class ThirdPartyLoginTest extends ServerTest {

    /** Taps the QQ button until it signs in: while QQ's session from an earlier sign-in lasts, a tap only signs out of QQ. */
    private static void tapQQ(LoginActivity activity) {
        // If the first tap left no message 28 queued on the login handler, it only ended the
        // earlier QQ session, so a second tap starts the sign-in.
        tap(activity, R.id.login_btn_qq);
        if (!activity.mHandler.hasMessages(28)) {
            tap(activity, R.id.login_btn_qq);
        }
    }

    private static void bind(BindAccountActivity activity, String account, String password) {
        ((EditText) activity.findViewById(R.id.bind_account)).setText(account);
        ((EditText) activity.findViewById(R.id.bind_password)).setText(password);
        tap(activity, R.id.bind_btn);
    }

    @Test
    public void aBoundQQIdentityLogsInItsMember() throws Exception {
        // 本机的 QQ 身份（QQ 的替身按此 openid 登录）已在种子数据中绑定买家 1
        RuntimeEnvironment.getApplication().getSharedPreferences("tencent_local", Context.MODE_PRIVATE).edit()
                .putString("openid_YOUR_QQ_APP_ID", "QQ0000BUYER01").commit();
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tapQQ(login);
        waitFor(() -> login.isFinishing());

        assertEquals("1", SystemInfo.getInstance(login).getMemberid());
        assertEquals("王采购", SystemInfo.getInstance(login).getAccount());
        assertTrue(isStoredBuyer("1"));
        // The sign-in also updates the nickname on the platform row.
        assertEquals("QQ用户ER01", StandInServer.first("platforms", "openId", "QQ0000BUYER01").get("nickName"));
    }

    @Test
    public void anUnboundQQIdentityIsBoundToAnExistingAccount() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tapQQ(login);
        final Intent[] next = new Intent[1];
        // The lambda stores the started intent in the array so it can be read after waitFor
        // returns. It is polled until the login screen has started an activity.
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(BindAccountActivity.class.getName(), next[0].getComponent().getClassName());
        // The QQ tap passes platFormType 1 to the bind screen.
        assertEquals(1, next[0].getIntExtra("platFormType", 0));
        String openId = ((Sso3PlatForm) next[0].getSerializableExtra("platForm")).getOpenId();
        final Map<String, Object> platform = StandInServer.first("platforms", "openId", openId);
        // An empty memberId marks the identity as not yet bound.
        assertEquals("", platform.get("memberId"));

        final BindAccountActivity activity = Robolectric.buildActivity(BindAccountActivity.class, next[0]).setup().get();
        bind(activity, "", "");
        assertEquals("请输入账号或手机号码", ShadowToast.getTextOfLatestToast());
        bind(activity, "buyer01", "");
        assertEquals("请输入6-12位密码", ShadowToast.getTextOfLatestToast());
        bind(activity, "buyer01", "654321");
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Binding with the phone number and the right password is accepted, and the platform row
        // then points at member 1.
        bind(activity, "13800000001", "123456");
        waitFor(() -> activity.isFinishing());
        assertEquals("1", StandInServer.str(platform, "memberId"));
        assertEquals(5, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("buyer01", ((LoginReturnBean) result.getSerializableExtra("ssoMember")).getMember().getLoginName());

        // Feeding the bind result (code 5) back makes the login screen finish at once with result
        // 2 and member 1 signed in, so no wait is needed.
        shadowOf(login).receiveResult(next[0], 5, result);
        assertTrue(login.isFinishing());
        assertEquals(2, shadowOf(login).getResultCode());
        assertEquals("1", SystemInfo.getInstance(login).getMemberid());
    }

    @Test
    public void theWeChatCallbackHandsTheAuthCodeToTheLogin() throws Exception {
        // The callback screen finishes during setup, after broadcasting the code with type 1.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("code", "WXCODE01")).setup().get();
        assertTrue(entry.isFinishing());
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The last broadcast sent is taken as the callback's.
        Intent broadcast = sent.get(sent.size() - 1);
        assertEquals("com.maibei.thirdParty", broadcast.getAction());
        assertEquals(1, broadcast.getIntExtra("type", 0));
        assertEquals("WXCODE01", broadcast.getStringExtra("code"));
        shadowOf(Looper.getMainLooper()).idle();

        // 登录页等着这个广播（之后的调用去微信自己的服务器，这里不重建）
        Robolectric.buildActivity(LoginActivity.class).setup();
        // hasReceiverForIntent checks that, once the login screen is set up, a registered receiver
        // matches the broadcast.
        assertTrue(shadowOf(app).hasReceiverForIntent(broadcast));
    }
}
