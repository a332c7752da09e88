package com.velvotia.maibei._ui.buyer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.raldevex.mmb_baselib.utils.SharedPreferenceUtil;
import com.velvotia.maibei.R;
import com.velvotia.maibei.ServerTest;
import com.velvotia.maibei._ui.buyer.fragment.CustomizationFragment;
import com.velvotia.maibei._ui.buyer.fragment.MyOrdersFragment;
import com.velvotia.maibei._ui.buyer.fragment.ReleasingCenterFragment;
import com.velvotia.maibei._ui.login.LoginActivity;
import com.velvotia.maibei._ui.login.LoginActivityTest;
import com.velvotia.maibei._ui.main.EntranceActivity;
import com.velvotia.maibei._ui.more.SysSettingsActivity;
import com.velvotia.maibei._ui.pcenter.AddressActivity;
import com.velvotia.maibei._ui.pcenter.MessageActivity;
import com.velvotia.maibei._ui.pcenter.PCenterActivity;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import standin.StandInServer;

public class MainActivity_BuyerTest extends ServerTest {

    /**
     * Each of the four arrays lists its views in pager order: index i of a count view must open
     * the quote or order screen on page i, and the num views are read in the same order as the
     * cached strings.
     */
    private static final int[] QUOTE_COUNTS = {R.id.b_tab_baojiazhong, R.id.b_tab_yibaojia, R.id.b_tab_liubiao};
    private static final int[] ORDER_COUNTS = {R.id.b_tab_daifukuan, R.id.b_tab_daishouhuo, R.id.b_tab_yiwancheng};
    private static final int[] QUOTE_NUMS = {R.id.b_tab_baojiazhong_num, R.id.b_tab_yibaojia_num, R.id.b_tab_liubiao_num};
    private static final int[] ORDER_NUMS = {R.id.b_tab_daifukuan_num, R.id.b_tab_daishouhuo_num, R.id.b_tab_yiwancheng_num};

    /** Taps a bottom tab. */
    private static void tab(MainActivity_Buyer activity, int position) {
        ((ViewGroup) activity.findViewById(R.id.bottom_navigation)).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the page fragment that currently fills the container.
     */
    private static Fragment shown(MainActivity_Buyer activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The animation the page got with the last switch (in for the new page, out for the one left). */
    private static int slide(Fragment page) {
        // Reads the support Fragment's private next-animation field by reflection. This value is
        // the animation resource id set by the latest transaction that touched the page.
        return ReflectionHelpers.<Integer>getField(page, "mNextAnim");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The three counts as "a,b,c". */
    private static String counts(Activity activity, int[] ids) {
        // Reads the three views in array order to give the same "a,b,c" shape as the cached
        // preference value.
        return text(activity, ids[0]) + "," + text(activity, ids[1]) + "," + text(activity, ids[2]);
    }

    /** Taps a view and returns the screen it starts, checking which one it is. */
    private static Intent opens(Activity activity, int id, Class<?> screen) {
        LoginActivityTest.tap(activity, id);
        // getNextStartedActivity removes the intent it returns. A null result means nothing was
        // started, and the test then fails on getComponent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String cached(String key) {
        // Returns null when the key has never been written.
        return SharedPreferenceUtil.getInstance(MMBApplication.getInstance()).getStringValue(key, null);
    }

    @Test
    public void entranceOpensTheBuyerHomeWhoseFirstTabStartsARequirement() throws Exception {
        EntranceActivity entrance = Robolectric.buildActivity(EntranceActivity.class).setup().get();
        // The home screen is built from the very intent the entrance started, so any extras the
        // entrance adds reach it.
        Intent home = opens(entrance, R.id.entrance_buyer, MainActivity_Buyer.class);
        MainActivity_Buyer activity = Robolectric.buildActivity(MainActivity_Buyer.class, home).setup().get();

        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.bottom_navigation);
        assertEquals(3, tabs.getChildCount());
        String[] labels = {"采购定制", "发布中心", "买家中心"};
        for (int i = 0; i < 3; i++) {
            // The label is the second child of each tab's layout.
            assertEquals(labels[i], ((TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(1)).getText().toString());
        }
        assertTrue(shown(activity) instanceof CustomizationFragment);
        opens(activity, R.id.customization_btn_requirement, RequirementActivity.class);
    }

    @Test
    public void aClosedHomeStopsListeningToTheChatConnection() {
        // The live listener list inside the chat manager singleton is read by reflection, so later
        // changes to it are visible through this reference.
        List<?> listeners = ReflectionHelpers.getField(EMChatManager.getInstance(), "connectionListeners");
        ActivityController<MainActivity_Buyer> home = Robolectric.buildActivity(MainActivity_Buyer.class).setup();
        Object listener = ReflectionHelpers.getField(home.get(), "connectionListener");
        assertTrue(listeners.contains(listener));
        // Runs the full teardown lifecycle; the home must have removed its own listener by the
        // time destroy returns.
        home.pause().stop().destroy();
        assertFalse(listeners.contains(listener));
    }

    @Test
    public void tabsSwapNewPagesSlidingTowardsTheChosenTab() throws Exception {
        MainActivity_Buyer activity = Robolectric.buildActivity(MainActivity_Buyer.class).setup().get();
        Fragment customization = shown(activity);
        // Moving from tab 0 to tab 2 goes right, so the old page gets left_out and the new page
        // gets right_in. Moving back to tab 1 below reverses this, giving right_out and left_in.
        tab(activity, 2);
        Fragment orders = shown(activity);
        assertTrue(orders instanceof MyOrdersFragment);
        assertEquals(R.anim.left_out, slide(customization));
        assertEquals(R.anim.right_in, slide(orders));
        tab(activity, 1);
        Fragment quotes = shown(activity);
        assertTrue(quotes instanceof ReleasingCenterFragment);
        assertEquals(R.anim.right_out, slide(orders));
        assertEquals(R.anim.left_in, slide(quotes));
        // the chosen tab again keeps its page
        tab(activity, 1);
        // Re-tapping the current tab must not replace its fragment.
        assertSame(quotes, shown(activity));
        tab(activity, 0);
        assertTrue(shown(activity) instanceof CustomizationFragment);
        assertEquals(R.anim.left_in, slide(shown(activity)));
        // a page is made anew each time
        tab(activity, 2);
        // A new MyOrdersFragment is created rather than the earlier instance being reused, and it
        // still gets right_in because the move from 0 to 2 goes right.
        assertNotSame(orders, shown(activity));
        assertEquals(R.anim.right_in, slide(shown(activity)));
    }

    @Test
    public void afterLoginTheReleasingCentreShowsTheAccountPortraitAndQuoteCountsOpeningTheirTabs() throws Exception {
        // the portrait is kept on the server under a relative path
        File portrait = new File(StandInServer.FILES, "upload/portrait/buyer01.jpg");
        portrait.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", portrait);
        StandInServer.first("members", "memberId", 1).put("picPath", "upload/portrait/buyer01.jpg");

        ActivityController<MainActivity_Buyer> home = Robolectric.buildActivity(MainActivity_Buyer.class).setup();
        final MainActivity_Buyer activity = home.get();
        tab(activity, 1);
        // While logged out, tapping the user name starts the login screen. That intent is reused
        // to run the login for real.
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                opens(activity, R.id.user_name, LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText("buyer01");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        LoginActivityTest.tap(login, R.id.login_btn_login);
        waitFor(() -> login.isFinishing());
        // Pausing and resuming makes the home page refresh on resume, now for the logged-in
        // member.
        home.pause().resume();

        assertEquals("王采购", text(activity, R.id.user_name));
        // The counts arrive asynchronously, so the test polls for them and then checks that the
        // same string was cached.
        waitFor(() -> "2,7,1".equals(counts(activity, QUOTE_NUMS)));
        assertEquals("2,7,1", cached("mmb_quote_count"));
        final ImageView picture = (ImageView) activity.findViewById(R.id.user_image);
        // The portrait loads in the background, so the test waits until the ImageView has a
        // drawable.
        waitFor(() -> picture.getDrawable() != null);

        for (int i = 0; i < 3; i++) {
            // Each quote count opens QuoteCustomActivity, and the built screen must land on the
            // matching pager page i.
            Intent quotes = opens(activity, QUOTE_COUNTS[i], QuoteCustomActivity.class);
            QuoteCustomActivity screen = Robolectric.buildActivity(QuoteCustomActivity.class, quotes).setup().get();
            assertEquals(i, ((ViewPager) screen.findViewById(R.id.quote_pager)).getCurrentItem());
        }
        opens(activity, R.id.header_messages, MessageActivity.class);
        opens(activity, R.id.header_more, SysSettingsActivity.class);
        opens(activity, R.id.user_image, PCenterActivity.class);
    }

    @Test
    public void buyerCentreShowsOrderCountsOpeningTheirTabsAndItsEntries() throws Exception {
        // Marks member 1 as logged in directly, without going through the login screen.
        SystemInfo info = SystemInfo.getInstance(MMBApplication.getInstance());
        info.setMemberid("1");
        info.setAccount("王采购");
        final MainActivity_Buyer activity = Robolectric.buildActivity(MainActivity_Buyer.class).setup().get();
        // 发布中心 then 买家中心 at once: the quote count reply comes to the page already left
        ((ViewGroup) activity.findViewById(R.id.bottom_navigation)).getChildAt(1).performClick();
        tab(activity, 2);
        // Even though its page was already left, the late quote reply still has to be written to
        // the cache.
        waitFor(() -> "2,7,1".equals(cached("mmb_quote_count")));
        assertEquals("王采购", text(activity, R.id.user_name));
        waitFor(() -> "1,2,2".equals(counts(activity, ORDER_NUMS)));
        assertEquals("1,2,2", cached("mmb_order_count"));

        for (int i = 0; i < 3; i++) {
            Intent orders = opens(activity, ORDER_COUNTS[i], PurchaseOrderActivity.class);
            PurchaseOrderActivity screen = Robolectric.buildActivity(PurchaseOrderActivity.class, orders).setup().get();
            assertEquals(i, ((ViewPager) screen.findViewById(R.id.porder_pager)).getCurrentItem());
        }
        opens(activity, R.id.ll_my_address, AddressActivity.class);
        opens(activity, R.id.ll_after_service, ProgressOfInquiryActivity.class);
        opens(activity, R.id.ll_feedback, FeedbackAppActivity.class);
        opens(activity, R.id.header_more, SysSettingsActivity.class);
        opens(activity, R.id.header_messages, MessageActivity.class);
        opens(activity, R.id.user_image, PCenterActivity.class);
    }

    @Test
    public void loggedOutBothCentresShowZerosAndAskToLogInExceptForSettingsAndFeedback() throws Exception {
        // counts cached for an earlier account
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance(MMBApplication.getInstance());
        // Stale values from another account: while logged out they have to be replaced by zeros on
        // the screen and in the cache.
        prefs.putStringValue("mmb_quote_count", "2,7,1");
        prefs.putStringValue("mmb_order_count", "1,2,2");
        MainActivity_Buyer activity = Robolectric.buildActivity(MainActivity_Buyer.class).setup().get();

        tab(activity, 1);
        assertEquals("登录/注册", text(activity, R.id.user_name));
        assertEquals("0,0,0", counts(activity, QUOTE_NUMS));
        assertEquals("0,0,0", cached("mmb_quote_count"));
        // Each of these entries on the releasing-centre page leads to the login screen while no
        // one is logged in.
        for (int id : new int[] {R.id.header_messages, R.id.header_more, R.id.b_tab_yibaojia, R.id.user_image}) {
            opens(activity, id, LoginActivity.class);
        }

        tab(activity, 2);
        assertEquals("登录/注册", text(activity, R.id.user_name));
        assertEquals("0,0,0", counts(activity, ORDER_NUMS));
        assertEquals("0,0,0", cached("mmb_order_count"));
        for (int id : new int[] {R.id.header_messages, R.id.b_tab_daifukuan, R.id.ll_my_address, R.id.ll_after_service}) {
            opens(activity, id, LoginActivity.class);
        }
        // On the buyer-centre page, settings and feedback open their own screens even without a
        // login.
        opens(activity, R.id.header_more, SysSettingsActivity.class);
        opens(activity, R.id.ll_feedback, FeedbackAppActivity.class);
    }
}
