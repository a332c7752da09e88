/*
 * Follows buyer 1's portrait change from end to end. The test taps the portrait and chooses again
 * from the full-size view's menu, picks a photo in PhotoPickerActivity, answers the crop intent by
 * writing the cropped file itself, and checks the upload. Each step is driven by passing a started
 * intent and its result back through receiveResult. At the end the server's member row, SystemInfo
 * and the local UserSource row must all hold the same new picPath, and the portrait view must show
 * an image.
 */
package com.velvotia.maibei._ui.pcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvotia.maibei.R;
import com.velvotia.maibei.ServerTest;
import com.velvotia.maibei._ui.buyer.activity.PortraitScanActivity;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.db.dao.UserSourceDao;
import com.velvotia.maibei.db.table.UserSource;
import com.velvotia.maibei.global.ApplicationGlobal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;

import javax.imageio.ImageIO;

import me.iwf.photopicker.PhotoPickerActivity;
import standin.StandInServer;

public class PCenterActivityTest extends ServerTest {

    /**
     * Writes a black size×size JPEG, creating the parent folders first.
     */
    private static void writeJpeg(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "jpg", file);
    }

    @Test
    public void portraitIsViewedThenPickedCroppedUploadedAndShown() throws Exception {
        SystemInfo info = SystemInfo.getInstance(MMBApplication.getInstance());
        info.setMemberid("1");
        info.setAccount("王采购");
        // a QQ login keeps the platform's full picture URL
        info.setPicPath(ApplicationGlobal.appUrl + "upload/qq_head.jpg");
        UserSourceDao dao = new UserSourceDao(MMBApplication.getInstance());
        UserSource user = new UserSource();
        user.setType(0);
        user.setMemberid("1");
        // The type 0 row for member 1 is the local row that must later carry the new picpath.
        dao.save(user);
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "me.jpg");
        // An 800×800 picture in the public Pictures folder is the only photo the picker is
        // expected to list.
        writeJpeg(photo, 800);

        PCenterActivity activity = Robolectric.buildActivity(PCenterActivity.class).setup().get();
        assertEquals("王采购", ((TextView) activity.findViewById(R.id.pcenter_username)).getText().toString());

        // the portrait opens full size; "choose again" there leads to the picker
        activity.findViewById(R.id.pcenter_head_portrait).performClick();
        // The portrait opens the full-size view for a result, with the stored picture path as
        // "portraitPath".
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(info.getPicPath(), scan.intent.getStringExtra("portraitPath"));
        PortraitScanActivity scanActivity = Robolectric.buildActivity(PortraitScanActivity.class, scan.intent).setup().get();
        scanActivity.findViewById(R.id.header_more).performClick();
        // The menu behind header_more is a popup window, so its "choose again" entry is found
        // through the application's latest popup.
        TextView reChoose = (TextView) shadowOf(MMBApplication.getInstance()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.re_choose);
        assertEquals("重新选择头像", reChoose.getText().toString());
        reChoose.performClick();
        assertTrue(scanActivity.isFinishing());
        // The scan screen's result code, with no data, is returned to the portrait screen, which
        // then starts the picker.
        shadowOf(activity).receiveResult(scan.intent, shadowOf(scanActivity).getResultCode(), null);

        // the picker lists the device's pictures after its camera cell
        Intent pick = shadowOf(activity).getNextStartedActivity();
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick).setup().get();
        // Position 1 of the grid is clicked because position 0 is the camera cell. The second
        // child of the first child of the root view is then clicked to confirm the choice.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((GridView) root.getChildAt(1)).performItemClick(null, 1, 1);
        ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(Collections.singletonList(photo.getPath()),
                shadowOf(picker).getResultIntent().getStringArrayListExtra("SELECTED_PHOTOS"));
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // the device's crop app writes its square where the intent says and returns
        Intent crop = shadowOf(activity).getNextStartedActivity();
        // The crop request is aimed at the picked photo's own file URI.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.fromFile(photo), crop.getData());
        // Plays the crop app: it writes an outputX-by-outputX JPEG at the EXTRA_OUTPUT path and
        // returns RESULT_OK with an empty intent.
        writeJpeg(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), crop.getIntExtra("outputX", 0));
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());

        waitFor(() -> "修改头像成功".equals(ShadowToast.getTextOfLatestToast()));
        // picPath is stored relative to StandInServer.FILES, and the uploaded file must exist
        // there.
        String picPath = StandInServer.str(StandInServer.first("members", "memberId", 1), "picPath");
        assertTrue(new File(StandInServer.FILES, picPath).isFile());
        assertEquals(picPath, info.getPicPath());
        assertEquals(1, dao.query(Collections.<String, Object>singletonMap("picpath", picPath)).size());
        final ImageView portrait = (ImageView) activity.findViewById(R.id.pcenter_head_portrait);
        // The image loads asynchronously, so the test waits for a drawable.
        waitFor(() -> portrait.getDrawable() != null);
    }
}
