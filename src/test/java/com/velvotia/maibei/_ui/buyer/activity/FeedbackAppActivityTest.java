package com.velvotia.maibei._ui.buyer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.velvotia.maibei.R;
import com.velvotia.maibei.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.StandInServer;

public class FeedbackAppActivityTest extends ServerTest {

    /**
     * Sets the text straight on the view with that id. TextView.setText notifies text watchers, so
     * listeners such as the character counter react as if the user had typed.
     */
    private static void type(FeedbackAppActivity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void feedbackIsSentWithItsTypeAndPhone() throws Exception {
        FeedbackAppActivity activity = Robolectric.buildActivity(FeedbackAppActivity.class).setup().get();
        activity.findViewById(R.id.feedback_type_layout).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        types.findViewById(R.id.rb_show).performClick();
        // Runs the queued main-thread work so that the dialog dismissal and the type label change
        // have happened before they are asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(types.isShowing());
        assertEquals("显示问题", ((TextView) activity.findViewById(R.id.feedback_type)).getText().toString());
        type(activity, R.id.feedback_content, "订单列表的金额显示不全");
        // The content typed on the next line is 11 characters, so the counter reads 11 out of the
        // 200 limit.
        assertEquals("11/200", ((TextView) activity.findViewById(R.id.feedback_count)).getText().toString());
        type(activity, R.id.phone, "13800000001");
        activity.findViewById(R.id.feedback_btn_commit).performClick();

        // Sending is asynchronous, and the screen only finishes once the reply has come back.
        // waitFor, inherited from ServerTest, polls until then.
        waitFor(activity::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        Map<String, Object> sent = StandInServer.table("feedbacks").get(0);
        // The stored content is the chosen type label and the typed text, joined by a colon.
        assertEquals("显示问题:订单列表的金额显示不全", sent.get("content"));
        assertEquals("13800000001", sent.get("phone"));
        assertEquals("0", sent.get("source"));
    }

    @Test
    public void aWrongPhoneIsRefusedBeforeSending() throws Exception {
        FeedbackAppActivity activity = Robolectric.buildActivity(FeedbackAppActivity.class).setup().get();
        type(activity, R.id.feedback_content, "无法上传图片");
        // Ten digits starting with 2, which fails the phone check before any request is made.
        type(activity, R.id.phone, "2380000000");
        activity.findViewById(R.id.feedback_btn_commit).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StandInServer.table("feedbacks").isEmpty());
        assertFalse(activity.isFinishing());
    }
}
