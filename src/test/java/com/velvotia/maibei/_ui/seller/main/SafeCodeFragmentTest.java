/*
 * Robolectric tests drive SafeCodeActivity in two modes chosen by its type extra. Type 1 sets a
 * new safe code by typing it twice. Type 0 checks the stored code and, after three misses, leads
 * through the login password to a new code. Before each test seller 2 is logged in locally and on
 * StandInServer with code 1357, and codes are entered with typeCode from the login tests. Dialogs
 * are answered by clicking a button on the latest shown dialog, and server results are awaited
 * through toasts, the activity finishing or views changing.
 */
package com.velvotia.maibei._ui.seller.main;

import static com.velvotia.maibei._ui.seller.activity.SellerLoginActivityTest.typeCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.velvotia.maibei.R;
import com.velvotia.maibei.ServerTest;
import com.velvotia.maibei._ui.seller.activity.MainActivity_Seller;
import com.velvotia.maibei._ui.seller.activity.SellerLoginActivity;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.db.dao.UserSourceDao;
import com.velvotia.maibei.db.table.UserSource;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import standin.StandInServer;

public class SafeCodeFragmentTest extends ServerTest {

    /** Seller 2 logged in with the safe code 1357. */
    @Before
    public void logInSeller() throws Exception {
        SystemInfo info = SystemInfo.getInstance(MMBApplication.getInstance());
        info.setMemberid("2");
        info.setAccount("华东电气有限公司");
        info.setAuthCode("1357");
        // The server's member row holds the same code as SystemInfo, and the reset test later
        // reads the new code back from this row.
        StandInServer.first("members", "memberId", 2).put("authCode", "1357");
        UserSource user = new UserSource();
        user.setType(1);
        user.setMemberid("2");
        new UserSourceDao(MMBApplication.getInstance()).save(user);
    }

    private static SafeCodeActivity open(int type) {
        Intent intent = new Intent(MMBApplication.getInstance(), SafeCodeActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(SafeCodeActivity.class, intent).setup().get();
    }

    private static String text(SafeCodeActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void clickDialog(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        // Idling the main looper runs work the click posted, such as swapping the layout or
        // finishing, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void twoDifferentEntriesStartTheNewCodeOver() throws Exception {
        SafeCodeActivity a = open(1);
        ((EditText) a.findViewById(R.id.safe_code_main)).setText("11");
        assertEquals("●", text(a, R.id.safe_code_2));
        assertEquals("", text(a, R.id.safe_code_3));
        typeCode(a, "1111");
        // 2222 does not match the first entry 1111, so the screen shows the mismatch toast and
        // starts over at the first entry.
        typeCode(a, "2222");
        assertEquals("两次输入的安全锁密码不一致，请重新设置", ShadowToast.getTextOfLatestToast());
        assertEquals("请重新设置您的安全锁密码", text(a, R.id.safe_code_title));
        // After the restart 2222 is the first entry, and the title asks for it a second time.
        typeCode(a, "2222");
        assertEquals("请再输入一遍您的安全锁密码", text(a, R.id.safe_code_title));
        // 服务器拒绝：提示，清空后可再输一遍
        StandInServer.table("members").remove(StandInServer.first("members", "memberId", 2));
        // With member 2 gone from the members table, the server refuses the matching second entry.
        // The toast shows the server's message, the boxes are emptied and the screen stays open.
        typeCode(a, "2222");
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(a, R.id.safe_code_1));
        assertFalse(a.isFinishing());
    }

    @Test
    public void threeWrongCodesLeadToTheLoginPasswordAndANewCode() throws Exception {
        SafeCodeActivity a = open(0);
        // 0000, 1111 and 2222 all differ from 1357. The first miss shows the wrong-code toast, and
        // the third shows the three-misses toast and a dialog.
        typeCode(a, "0000");
        assertEquals("您的安全码输入错误，请重新输入", ShadowToast.getTextOfLatestToast());
        typeCode(a, "1111");
        typeCode(a, "2222");
        assertEquals("安全码输入错误3次，请重新校验您的帐号安全。", ShadowToast.getTextOfLatestToast());
        // Confirming the dialog keeps the activity open and switches it to the login password
        // check.
        clickDialog(R.id.common_dialog_btn_ok);
        assertFalse(a.isFinishing());
        assertEquals("验证登录密码", text(a, R.id.header_name));

        TextInputLayout layout = (TextInputLayout) a.findViewById(R.id.seller_safecode_step1_oldpassword_layout);
        layout.getEditText().setText("654321");
        a.findViewById(R.id.seller_safecode_step1_next).performClick();
        // A wrong password, 654321, shows up as the input layout's error, not as a toast.
        // String.valueOf turns a null error into the text null, so the wait keeps going.
        waitFor(() -> "密码不正确，请重新输入。".equals(String.valueOf(layout.getError())));
        layout.getEditText().setText("123456");
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.seller_safecode_step1_next).performClick();
        // The right password, 123456, brings the code input back as the reset step.
        waitFor(() -> a.findViewById(R.id.safe_code_main) != null);
        assertEquals("重置安全码", text(a, R.id.header_name));
        // Entering 8642 twice stores it in the server member row and the local UserSource row,
        // finishes the screen and opens the seller main screen.
        typeCode(a, "8642");
        typeCode(a, "8642");
        waitFor(() -> a.isFinishing());
        assertEquals("8642", StandInServer.str(StandInServer.first("members", "memberId", 2), "authCode"));
        assertEquals(1, new UserSourceDao(a).query(Collections.<String, Object>singletonMap("authcode", "8642")).size());
        assertEquals(MainActivity_Seller.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgetCanBeCancelledAndChangeAccountGoesBackToTheLogin() {
        SafeCodeActivity a = open(0);
        a.findViewById(R.id.safe_code_forget).performClick();
        assertEquals("重置安全锁密码", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_title)).getText().toString());
        // Cancelling the forget dialog leaves the code entry on screen as it was.
        clickDialog(R.id.common_dialog_btn_cancel);
        assertFalse(a.isFinishing());
        assertTrue(a.findViewById(R.id.safe_code_main) instanceof EditText);

        a.findViewById(R.id.safe_code_change).performClick();
        assertTrue(a.isFinishing());
        assertEquals(SellerLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
