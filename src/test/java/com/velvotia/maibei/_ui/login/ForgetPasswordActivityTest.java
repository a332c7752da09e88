/*
 * Drives the forgotten-password flow screen by screen. sendCode fills step one's phone, taps send
 * and reads the code back from StandInServer's smsCodes table, and toStep2 carries on to the
 * new-password fields. Each test then checks toasts, button states and the members table. Views
 * are looked up by id on the live activity, so the step-two ids resolve only after step one's next
 * tap has switched the content. The first test also returns to the login screen that opened the
 * flow and logs in with the new password.
 */
package com.velvotia.maibei._ui.login;

import static com.velvotia.maibei._ui.login.LoginActivityTest.logIn;
import static com.velvotia.maibei._ui.login.LoginActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.velvotia.maibei.R;
import com.velvotia.maibei.ServerTest;
import com.velvotia.maibei.base.SystemInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

public class ForgetPasswordActivityTest extends ServerTest {

    /**
     * Idles the main looper before the lookup, so queued work has run first. That includes the
     * switch to step two after a next tap, so the step-two fields exist when text is typed into
     * them.
     */
    private static void type(ForgetPasswordActivity activity, int id, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Step 1: checks the phone and returns the code the stand-in server sent to it. */
    private static String sendCode(final ForgetPasswordActivity activity, String phone) throws Exception {
        type(activity, R.id.find_password_step1_account, phone);
        tap(activity, R.id.find_password_step1_send);
        // 收到验证码后开始倒计时，发送按钮不可用
        waitFor(() -> !activity.findViewById(R.id.find_password_step1_send).isEnabled());
        return (String) StandInServer.first("smsCodes", "phone", phone).get("code");
    }

    @Test
    public void aVerifiedPhoneSetsANewPasswordThatThenLogsIn() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.login_forgetpassword);
        Intent next = shadowOf(login).getNextStartedActivity();
        // Built from the intent the login tap started, so the activity gets whatever extras that
        // tap put in it.
        ActivityController<ForgetPasswordActivity> controller = Robolectric.buildActivity(ForgetPasswordActivity.class, next).setup();
        final ForgetPasswordActivity activity = controller.get();

        String code = sendCode(activity, "13800000001");
        assertEquals("找回密码", ((TextView) activity.findViewById(R.id.header_name)).getText().toString());
        // Next stays disabled while the code field is empty, and typing the code enables it.
        assertFalse(activity.findViewById(R.id.find_password_step1_next).isEnabled());
        type(activity, R.id.find_password_step1_code, code);
        assertTrue(activity.findViewById(R.id.find_password_step1_next).isEnabled());
        tap(activity, R.id.find_password_step1_next);

        type(activity, R.id.fp_step3_new_password, "newpass1");
        type(activity, R.id.fp_step3_confirm_password, "newpass1");
        tap(activity, R.id.fp_step3_btn_complete);
        waitFor(() -> activity.isFinishing());
        assertEquals("密码设置成功，请牢记您的登录密码", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass1", StandInServer.first("members", "memberId", 1).get("password"));
        // The reset screen is destroyed first; the original login activity is still alive and is
        // then used with the new password.
        controller.destroy();

        logIn(login, "buyer01", "newpass1");
        waitFor(() -> login.isFinishing());
        assertEquals("1", SystemInfo.getInstance(login).getMemberid());
    }

    /** Steps to the new password page with the code sent to buyer 1's phone. */
    private static void toStep2(ForgetPasswordActivity activity) throws Exception {
        type(activity, R.id.find_password_step1_code, sendCode(activity, "13800000001"));
        tap(activity, R.id.find_password_step1_next);
        type(activity, R.id.fp_step3_new_password, "newpass1");
        type(activity, R.id.fp_step3_confirm_password, "newpass1");
    }

    @Test
    public void theNewPasswordPageOutlivesARecreatedScreen() throws Exception {
        ActivityController<ForgetPasswordActivity> controller = Robolectric.buildActivity(ForgetPasswordActivity.class).setup();
        toStep2(controller.get());
        // 旋转屏幕：系统重建第二步，仍为同一会员设置密码
        final ForgetPasswordActivity activity = controller.recreate().get();
        // The fields are typed again because the recreated instance is a new object. The password
        // then landing on member 1 shows the member carried over through recreation.
        type(activity, R.id.fp_step3_new_password, "newpass1");
        type(activity, R.id.fp_step3_confirm_password, "newpass1");
        tap(activity, R.id.fp_step3_btn_complete);
        waitFor(() -> activity.isFinishing());
        assertEquals("newpass1", StandInServer.first("members", "memberId", 1).get("password"));
        controller.destroy();
    }

    @Test
    public void leavingWhileTheResetReplyWaitsToBeHandledIsNoCrash() throws Exception {
        ActivityController<ForgetPasswordActivity> controller = Robolectric.buildActivity(ForgetPasswordActivity.class).setup();
        ForgetPasswordActivity activity = controller.get();
        toStep2(activity);
        tap(activity, R.id.fp_step3_btn_complete);
        FindPasswordStep2Fragment step2 = (FindPasswordStep2Fragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        // 回复已到、其消息尚未处理时用户离开
        for (int i = 0; i < 500 && !step2.handler.hasMessages(26); i++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(20);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        assertTrue(step2.handler.hasMessages(26));
        // The activity is torn down in the order leaving would take. Only afterwards is the looper
        // idled, so the queued message is handled after destruction.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // The server row holds the new password because the request finished before the screen was
        // left.
        assertEquals("newpass1", StandInServer.first("members", "memberId", 1).get("password"));
    }

    @Test
    public void anUnknownPhoneAWrongCodeAndUnequalPasswordsAreRefused() throws Exception {
        ActivityController<ForgetPasswordActivity> controller = Robolectric.buildActivity(ForgetPasswordActivity.class).setup();
        final ForgetPasswordActivity activity = controller.get();

        type(activity, R.id.find_password_step1_account, "138000");
        tap(activity, R.id.find_password_step1_send);
        // Asserted straight after the tap with no wait, so the short number is refused during the
        // click itself.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.find_password_step1_account, "13600000000");
        tap(activity, R.id.find_password_step1_send);
        waitFor(() -> "该手机号码未注册".equals(ShadowToast.getTextOfLatestToast()));
        // No code row exists for the unregistered phone.
        assertTrue(StandInServer.where("smsCodes", "phone", "13600000000").isEmpty());

        String code = sendCode(activity, "13800000001");
        // Picks a code sure to differ from the sent one. A sent 000000 gets 111111, and anything
        // else, say 482913, gets 000000.
        type(activity, R.id.find_password_step1_code, code.equals("000000") ? "111111" : "000000");
        tap(activity, R.id.find_password_step1_next);
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.find_password_step1_code, code);
        tap(activity, R.id.find_password_step1_next);
        type(activity, R.id.fp_step3_new_password, "newpass1");
        type(activity, R.id.fp_step3_confirm_password, "newpass2");
        tap(activity, R.id.fp_step3_btn_complete);
        assertEquals("请输入正确的密码", ShadowToast.getTextOfLatestToast());
        // The mismatch is refused without a wait. Member 1 keeps its seeded 123456 password and
        // the screen stays open.
        assertEquals("123456", StandInServer.first("members", "memberId", 1).get("password"));
        assertFalse(activity.isFinishing());
        controller.destroy();
    }
}
