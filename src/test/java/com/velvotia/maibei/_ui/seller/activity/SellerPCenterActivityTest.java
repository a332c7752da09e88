/*
 * Tests the seller personal centre and the product-application list under Robolectric against
 * StandInServer data. Before each test, logInSeller writes member 2 into SystemInfo, UserSource
 * and AccountSource, so the screens act as if that seller were logged in. The portrait test runs a
 * pick, then a crop, then an upload, and checks that every one of those stores gets the new
 * picPath. The list tests check the two state tabs, opening a detail page, retrying a failed
 * load-more, and tab contents after the activity is recreated.
 */
package com.velvotia.maibei._ui.seller.activity;

import static com.velvotia.maibei._ui.login.LoginActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvotia.maibei.R;
import com.velvotia.maibei.ServerTest;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.db.dao.AccountSourceDao;
import com.velvotia.maibei.db.dao.UserSourceDao;
import com.velvotia.maibei.db.table.AccountSource;
import com.velvotia.maibei.db.table.UserSource;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import standin.StandInServer;

public class SellerPCenterActivityTest extends ServerTest {

    @Before
    public void logInSeller() throws Exception {
        SystemInfo info = SystemInfo.getInstance(MMBApplication.getInstance());
        info.setMemberid("2");
        info.setAccount("华东电气有限公司");
        UserSource user = new UserSource();
        user.setType(1);
        user.setMemberid("2");
        new UserSourceDao(MMBApplication.getInstance()).save(user);
        // All three local stores are seeded because the portrait test later expects each of them
        // to carry the uploaded path.
        new AccountSourceDao(MMBApplication.getInstance()).save(new AccountSource("2", "seller01", "123456", "", 0));
    }

    private static void writeJpeg(File file, int size) throws Exception {
        // mkdirs creates the picture or crop directory, because ImageIO.write cannot create
        // missing parent folders.
        file.getParentFile().mkdirs();
        // ImageIO writes an all-black square JPEG that is size pixels on each side.
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "jpg", file);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The list of an applications tab, found as the pager tags its page. */
    private static RecyclerView applyList(SellerApplyListActivity a, int tab) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>". A lookup
        // by that tag returns the fragment the manager really holds, including one restored after
        // a recreate.
        Fragment page = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.porder_pager + ":" + tab);
        return (RecyclerView) page.getView().findViewById(R.id.recycler_order);
    }

    @Test
    public void aPickedAndCroppedPortraitIsUploadedAndKept() throws Exception {
        SellerPCenterActivity a = Robolectric.buildActivity(SellerPCenterActivity.class).setup().get();
        assertEquals("华东电气有限公司", text(a.getWindow().getDecorView(), R.id.pcenter_username));
        tap(a, R.id.pcenter_headimage_layout);
        Intent pick = shadowOf(a).getNextStartedActivity();
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "me.jpg");
        writeJpeg(photo, 800);
        // The picker returns its choice as a string list of paths under SELECTED_PHOTOS. Here that
        // list holds the single 800-pixel file.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(photo.getPath()))));

        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // 裁剪没有留下图片：提示失败，不上传
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitFor(() -> "头像图片处理失败，请重新选择".equals(ShadowToast.getTextOfLatestToast()));
        // A 500-pixel JPEG is written at the crop intent's EXTRA_OUTPUT path, then the same result
        // is delivered again so the upload goes ahead.
        writeJpeg(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 500);
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());

        waitFor(() -> "修改头像成功".equals(ShadowToast.getTextOfLatestToast()));
        // The uploaded file exists under StandInServer.FILES at the path the server stored.
        // SystemInfo, the UserSource row and the AccountSource row all carry that same path.
        String picPath = StandInServer.str(StandInServer.first("members", "memberId", 2), "picPath");
        assertTrue(new File(StandInServer.FILES, picPath).isFile());
        assertEquals(picPath, SystemInfo.getInstance(a).getPicPath());
        assertEquals(1, new UserSourceDao(a).query(Collections.<String, Object>singletonMap("picpath", picPath)).size());
        assertEquals(picPath, new AccountSourceDao(a).queryAll().get(0).getPicPath());
        final ImageView portrait = (ImageView) a.findViewById(R.id.pcenter_head_portrait);
        // The portrait image is loaded after the upload, so the test waits for the drawable.
        waitFor(() -> portrait.getDrawable() != null);
    }

    @Test
    public void productApplicationsAreListedByStateAndOneOpens() throws Exception {
        SellerPCenterActivity pcenter = Robolectric.buildActivity(SellerPCenterActivity.class).setup().get();
        tap(pcenter, R.id.apply_manager_layout);
        final SellerApplyListActivity a = Robolectric.buildActivity(SellerApplyListActivity.class,
                shadowOf(pcenter).getNextStartedActivity()).setup().get();
        TabLayout tabs = (TabLayout) a.findViewById(R.id.tab_layout);
        assertEquals("未审核", tabs.getTabAt(0).getText());
        assertEquals("已审核", tabs.getTabAt(1).getText());
        final ViewPager pager = (ViewPager) a.findViewById(R.id.porder_pager);
        final RecyclerView[] lists = new RecyclerView[2];
        for (int tab = 0; tab < 2; tab++) {
            lists[tab] = (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.recycler_order);
        }
        // Tab 0 (unreviewed) holds one application, and tab 1 (reviewed) holds two.
        waitFor(() -> lists[0].getAdapter().getItemCount() == 1 && lists[1].getAdapter().getItemCount() == 2);
        // Advancing the clock by 100 ms lets the RecyclerViews lay out their rows. Before that,
        // findViewByPosition would return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View pending = lists[0].getLayoutManager().findViewByPosition(0);
        assertEquals("申请内容：申请参与【KX-GS 2*1.5 】的电缆报价", text(pending, R.id.apply_item_content));
        assertEquals("处理状态：未审核", text(pending, R.id.apply_item_status));
        View refused = lists[1].getLayoutManager().findViewByPosition(0);
        assertEquals("处理状态：审核不通过", text(refused, R.id.apply_item_status));
        assertEquals("处理状态：审核通过", text(lists[1].getLayoutManager().findViewByPosition(1), R.id.apply_item_status));

        // Clicking the rejected application's card starts the detail page. Idling runs the click's
        // posted work first.
        refused.findViewById(R.id.card_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SellerApplyDetailActivity detail = Robolectric.buildActivity(SellerApplyDetailActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        View d = detail.getWindow().getDecorView();
        assertEquals("审核不通过", text(d, R.id.seller_apply_detail_status));
        assertEquals("申请参与【YJV22 3*240 8.7/15kV】的电缆报价", text(d, R.id.seller_apply_detail_content));
        // The detail page shows the same time text as the list row.
        assertEquals(text(refused, R.id.apply_item_time), text(d, R.id.seller_apply_detail_time));
    }

    /** Six pending applications: two pages of five. */
    private static void sixPending() {
        for (int i = 0; i < 5; i++) {
            // Copies application 3 into a new HashMap, so the original row is left unchanged, and
            // gives the copies ids 10 to 14.
            Map<String, Object> app = new HashMap<>(StandInServer.first("productApplications", "applicationId", 3));
            app.put("applicationId", 10 + i);
            StandInServer.table("productApplications").add(app);
        }
    }

    @Test
    public void aLoadMoreThatFailedLoadsTheSamePageAgain() throws Exception {
        sixPending();
        final SellerApplyListActivity a = Robolectric.buildActivity(SellerApplyListActivity.class).setup().get();
        final RecyclerView pending = applyList(a, 0);
        waitFor(() -> pending.getAdapter().getItemCount() == 5 && applyList(a, 1).getAdapter().getItemCount() == 2);
        // With the server stopped, the load-more request fails and shows a network toast. The
        // finally block restarts the server even when the wait fails.
        StandInServer.stop();
        try {
            // Scrolling to the fifth row, the last on the first page, triggers load-more.
            pending.smoothScrollToPosition(4);
            waitFor(() -> "网络异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            StandInServer.start();
        }
        sixPending();
        // Returning to the top and idling lets the next scroll to the end trigger load-more again.
        pending.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pending.smoothScrollToPosition(4);
        // The retry succeeds once the tab reaches six items.
        waitFor(() -> pending.getAdapter().getItemCount() == 6);
    }

    @Test
    public void recreatedApplicationTabsKeepTheirState() throws Exception {
        ActivityController<SellerApplyListActivity> page = Robolectric.buildActivity(SellerApplyListActivity.class).setup();
        // recreate destroys the activity and builds a new instance. page.get() then returns that
        // new instance, whose tabs are found by their pager tags.
        page.recreate();
        final SellerApplyListActivity a = page.get();
        waitFor(() -> applyList(a, 0).getAdapter().getItemCount() == 1 && applyList(a, 1).getAdapter().getItemCount() == 2);
    }
}
