/*
 * Takes the buyer's requirement form through publishing, validation, a failed upload and the
 * customer-service chat, and checks what reaches the server's inquiries table. Each test sets the
 * member, the default address and the tips-dialog flag in SystemInfo before building
 * RequirementActivity, since the screen reads them as it starts. Photos are real JPEG files
 * written into the public pictures directory and handed back as a picker result. Voice is recorded
 * by holding down the popup's button. The small helpers read, set, click and touch views by id,
 * and click idles the main looper after each click.
 */
package com.velvotia.maibei._ui.buyer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.velvotia.maibei.R;
import com.velvotia.maibei.ServerTest;
import com.velvotia.maibei._ui.im.IMActivity;
import com.velvotia.maibei._ui.login.LoginActivity;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.jsonbean.pcenter.CityItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import me.iwf.photopicker.PhotoPickerActivity;
import standin.StandInServer;

public class RequirementActivityTest extends ServerTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, which fires the view's text watchers just as typing would; that is
     * how the character counter updates.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** A click, then the main looper runs (ButterKnife lets the next click through from there). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action) {
        // Down time and event time are both now, and the touch lands at (0, 0) in the view's
        // coordinates.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 0, 0, 0));
    }

    @Test
    public void aRequirementWithTextPhotoAndVoiceIsPublished() throws Exception {
        SystemInfo info = SystemInfo.getInstance(MMBApplication.getInstance());
        info.setMemberid("1");
        // A default address in SystemInfo fills the consignee fields when the form opens.
        info.setAddressUser("1");
        info.setAddressName("王采购");
        info.setAddressPhone("13800000001");
        info.setAddressCity("广东省 深圳市 南山区 粤海街道");
        info.setAddressFull("高新南七道18号");
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "cable.jpg");
        photo.getParentFile().mkdirs();
        // A black 1200×900 image written as JPEG gives the upload a real file to compress and
        // send.
        ImageIO.write(new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB), "jpg", photo);

        RequirementActivity activity = Robolectric.buildActivity(RequirementActivity.class).setup().get();
        // the tips show by themselves on the first open
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The tips are dismissed first so they are no longer the latest dialog later on.
        ShadowDialog.getLatestDialog().findViewById(R.id.release_tips_ok).performClick();
        // consignee, phone and region come from the default address
        assertEquals("王采购", text(activity, R.id.require_address_name));
        assertEquals("13800000001", text(activity, R.id.require_address_phone));
        assertEquals("广东省 深圳市 南山区 粤海街道", text(activity, R.id.require_address_detail));
        assertEquals("高新南七道18号", text(activity, R.id.require_address_full));

        type(activity, R.id.require_content, "铜芯电缆 YJV 3*95 500米");
        // The counter counts characters: 4 + 1 + 3 + 1 + 4 + 1 + 4 = 18 for the text above, out of
        // a limit of 300.
        assertEquals("文字\n(18/300)", text(activity, R.id.require_content_label));

        // the add cell opens the picker for up to 6 photos
        GridView grid = (GridView) activity.findViewById(R.id.require_gridview);
        // With no photos the grid holds only the add cell, so position 0 is that cell.
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(6, pick.getIntExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, 0));
        // The picker's result is handed straight back as if one photo had been chosen; the grid
        // then holds the photo plus the add cell, 2 cells.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        assertEquals("图片\n（1/6)", text(activity, R.id.txt_pic_count));
        assertEquals(2, ((GridView) activity.findViewById(R.id.require_gridview)).getAdapter().getCount());

        // a voice note: hold the popup's button, then let go
        click(activity, R.id.rl_recording_voice);
        // The record popup is found through the application's shadow.
        PopupWindow record = shadowOf(MMBApplication.getInstance()).getLatestPopupWindow();
        View hold = record.getContentView().findViewById(R.id.record_popup_btn);
        touch(hold, MotionEvent.ACTION_DOWN);
        assertEquals("松开 结束", ((TextView) hold).getText().toString());
        // A real 1.6-second wait, since a touch-and-hold is measured in wall-clock time; the
        // note's length then shows as 2".
        Thread.sleep(1600);
        touch(hold, MotionEvent.ACTION_UP);
        assertFalse(record.isShowing());
        assertEquals("2\"", text(activity, R.id.tv_recording_voice));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_recorder_anim).getVisibility());

        // Publishing finishes the form and starts the result screen once the server has taken the
        // inquiry.
        click(activity, R.id.require_btn_publish);
        waitFor(activity::isFinishing);
        assertEquals(ReleaseReqResultActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        List<Map<String, Object>> mine = StandInServer.where("inquiries", "memberId", 1);
        // The last of member 1's inquiries is the one just published.
        Map<String, Object> published = mine.get(mine.size() - 1);
        assertEquals("铜芯电缆 YJV 3*95 500米", published.get("content"));
        assertEquals("王采购", published.get("name"));
        assertEquals("13800000001", published.get("phone"));
        // The stored address joins the region and the street with nothing between them.
        assertEquals("广东省 深圳市 南山区 粤海街道高新南七道18号", published.get("address"));
        List<?> pics = (List<?>) published.get("pics");
        assertEquals(1, pics.size());
        // The files named in pics and record must exist under StandInServer.FILES, showing the
        // photo and voice note were uploaded and not just named.
        assertTrue(new File(StandInServer.FILES, pics.get(0).toString()).length() > 0);
        assertTrue(new File(StandInServer.FILES, published.get("record").toString()).isFile());
        // the compressed copy is gone, the photo stays
        assertFalse(new File(photo.getParent(), "cable_temp.jpg").exists());
        assertTrue(photo.exists());
    }

    @Test
    public void aVisitorChatsWithCustomerService() throws Exception {
        // the tips stay hidden, so a slow run doesn't see them as the latest dialog
        SystemInfo.getInstance(MMBApplication.getInstance()).setHideReleaseTipsDialog(true);
        RequirementActivity activity = Robolectric.buildActivity(RequirementActivity.class).setup().get();
        click(activity, R.id.require_btn_im);
        // The chat button asks a visitor to log in, and its cancel button, labelled 游客登录, takes
        // the visitor path.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("游客登录", ((TextView) dialog.findViewById(R.id.common_dialog_btn_cancel)).getText().toString());
        dialog.findViewById(R.id.common_dialog_btn_cancel).performClick();

        // a visitor account is created, logged in, and the chat opens
        Intent[] next = new Intent[1];
        // The one-slot array carries the started intent out of the lambda, which can only capture
        // effectively final locals.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(IMActivity.class.getName(), next[0].getComponent().getClassName());
        // Visitor login must be complete by the time the chat opens.
        assertTrue(EMChat.getInstance().isLoggedIn());
        IMActivity chat = Robolectric.buildActivity(IMActivity.class, next[0]).setup().get();
        // The chat screen stores itself in a static field when it is created.
        assertSame(chat, IMActivity.activityInstance);
        type(chat, R.id.im_input, "请问电缆多久能到货？");
        click(chat, R.id.im_btn_send);
        assertEquals("", text(chat, R.id.im_input));
        // The message is read back from the chat SDK's conversation rather than from the screen,
        // which shows it was kept there.
        List<EMMessage> kept = EMChatManager.getInstance().getConversation(IMActivity.CUSTOMER_SERVICE).getAllMessages();
        assertEquals(1, kept.size());
        assertEquals("请问电缆多久能到货？", ((TextMessageBody) kept.get(0).getBody()).getMessage());
        // Finishing and idling runs the chat's teardown before a second instance is built from the
        // same intent.
        chat.finish();
        shadowOf(Looper.getMainLooper()).idle();

        // opened again, the conversation still holds the message
        IMActivity again = Robolectric.buildActivity(IMActivity.class, next[0]).setup().get();
        assertEquals(1, ((ListView) again.findViewById(R.id.im_message_list)).getAdapter().getCount());
    }

    @Test
    public void publishingAsksForLoginThenChecksTheForm() throws Exception {
        // the tips stay hidden, so a slow run doesn't see them as the latest dialog
        SystemInfo.getInstance(MMBApplication.getInstance()).setHideReleaseTipsDialog(true);
        // The count is taken before any attempt, so the last assert shows that none of the
        // rejected publishes added an inquiry.
        int inquiries = StandInServer.where("inquiries", "memberId", 1).size();
        RequirementActivity activity = Robolectric.buildActivity(RequirementActivity.class).setup().get();
        // With no member id the first check is login, which the screen starts for a result.
        click(activity, R.id.require_btn_publish);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        SystemInfo.getInstance(MMBApplication.getInstance()).setMemberid("1");
        // From here the checks come one per click in a fixed order: content, phone present, phone
        // format, name, region, then street address.
        click(activity, R.id.require_btn_publish);
        assertEquals("录音、图片和文字至少填写一项", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.require_content, "配电柜 2台");
        click(activity, R.id.require_btn_publish);
        assertEquals("请填写收货人电话", ShadowToast.getTextOfLatestToast());
        // Seven digits fail the phone-format check; the eleven digits typed next pass it.
        type(activity, R.id.require_address_phone, "1380000");
        click(activity, R.id.require_btn_publish);
        assertEquals("请输入正确的收货人电话", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.require_address_phone, "13800000001");
        click(activity, R.id.require_btn_publish);
        assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.require_address_name, "王采购");
        click(activity, R.id.require_btn_publish);
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        // the region is picked with no view focused
        assertNull(activity.getCurrentFocus());
        click(activity, R.id.require_address_detail_layout);
        Dialog regions = ShadowDialog.getLatestDialog();
        ListView list = (ListView) regions.findViewById(R.id.address_dialog_list);
        // Each click in the region dialog loads the next level, and each name is found by scanning
        // the current adapter. A name that is not found is skipped without failing, and the region
        // shown would then be shorter.
        for (String name : new String[] {"江苏省", "苏州市", "姑苏区", "平江街道"}) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (((CityItem) list.getAdapter().getItem(i)).getName().equals(name)) {
                    list.performItemClick(null, i, i);
                    break;
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("江苏省 苏州市 姑苏区 平江街道", text(activity, R.id.require_address_detail));
        click(activity, R.id.require_btn_publish);
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
        // A short real wait plus idling gives a stray request time to reach the server before the
        // count is compared.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(inquiries, StandInServer.where("inquiries", "memberId", 1).size());
    }

    @Test
    public void photosTakenOutAfterAFailedPublishAreNotSent() throws Exception {
        SystemInfo info = SystemInfo.getInstance(MMBApplication.getInstance());
        info.setMemberid("1");
        info.setAddressUser("1");
        info.setAddressName("王采购");
        info.setAddressPhone("13800000001");
        info.setAddressCity("广东省 深圳市 南山区 粤海街道");
        info.setAddressFull("高新南七道18号");
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "drum.jpg");
        photo.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        info.setHideReleaseTipsDialog(true);
        RequirementActivity activity = Robolectric.buildActivity(RequirementActivity.class).setup().get();
        type(activity, R.id.require_content, "电缆盘 10个");
        GridView grid = (GridView) activity.findViewById(R.id.require_gridview);
        grid.performItemClick(null, 0, 0);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(photo.getPath()))));

        // The server is down for the first publish, so it fails with a toast while the photo is
        // still attached. The finally brings the server back even if the wait fails.
        StandInServer.stop();
        try {
            click(activity, R.id.require_btn_publish);
            waitFor(() -> ShadowToast.shownToastCount() > 0);
        } finally {
            StandInServer.start();
        }
        // the photo is taken out in the pager, then the requirement goes without it
        ((GridView) activity.findViewById(R.id.require_gridview)).performItemClick(null, 0, 0);
        // The grid's first cell now holds the photo; reopening it and returning an empty selection
        // removes the photo from the form.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<String>()));
        assertEquals("图片\n（0/6)", text(activity, R.id.txt_pic_count));
        click(activity, R.id.require_btn_publish);
        waitFor(activity::isFinishing);
        List<Map<String, Object>> mine = StandInServer.where("inquiries", "memberId", 1);
        assertEquals("电缆盘 10个", mine.get(mine.size() - 1).get("content"));
        // pics is empty, so the photo removed after the failure was not sent with the second
        // publish.
        assertTrue(((List<?>) mine.get(mine.size() - 1).get("pics")).isEmpty());
    }
}
