/*
 * Tests the seller home for member 2. It checks the header, the account name and six counters for
 * today's quotes, won bids, deals, deal amount, awaiting payment and awaiting shipment, and checks
 * which screen each entry opens. It also covers the bid-notice tab, including a refresh that works
 * again after a failed one, and the first row of both tabs on the seller message screen.
 */
package com.velvotia.maibei._ui.seller.activity;

import static com.velvotia.maibei._ui.login.LoginActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvotia.maibei.R;
import com.velvotia.maibei.ServerTest;
import com.velvotia.maibei._ui.seller.order.SellerOrderListMain;
import com.velvotia.maibei._ui.seller.quotemanager.QuoteManagerActivity;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.StandInServer;

public class MainActivity_SellerTest extends ServerTest {

    @Before
    public void logInSeller() {
        SystemInfo info = SystemInfo.getInstance(MMBApplication.getInstance());
        info.setMemberid("2");
        info.setAccount("华东电气有限公司");
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole decor view, so it also finds views in fragments.
     */
    private static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The row views of a list, after a layout pass. */
    private static View row(RecyclerView list, int position) {
        // Advances the looper by 100 ms so the row at that position is laid out; otherwise
        // findViewByPosition returns null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String next(MainActivity_Seller a) {
        // Reading the next started activity also removes it from the queue, so each tap in the
        // test is checked against its own navigation.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeShowsTheAccountAndTodaysCountersAndLeadsOn() throws Exception {
        final MainActivity_Seller a = Robolectric.buildActivity(MainActivity_Seller.class).setup().get();
        assertEquals("供应商首页", text(a, R.id.header_name));
        assertEquals("华东电气有限公司", text(a, R.id.user_company));
        final RecyclerView counters = (RecyclerView) a.findViewById(R.id.seller_home_num_list);
        assertEquals(6, counters.getAdapter().getItemCount());
        // The counters show "0" before the server data arrive, so the test waits for the first
        // counter to change before checking all six.
        waitFor(() -> !"0".equals(text(row(counters, 0), R.id.user_data_item_num)));
        // 今天：报价单3、订单DD2001、付款15200；DD2001待付款，DD2005待发货
        String[] names = {"今日报价单数", "今日中标单数", "实际成交单数", "实际成交金额", "待付款", "待发货"};
        // The amount is formatted with two decimals: 15200 appears as "15200.00".
        String[] nums = {"1", "1", "1", "15200.00", "1", "1"};
        for (int i = 0; i < 6; i++) {
            assertEquals(names[i], text(row(counters, i), R.id.user_data_item_name));
            assertEquals(nums[i], text(row(counters, i), R.id.user_data_item_num));
        }

        tap(a, R.id.seller_home_quotemanager);
        assertEquals(QuoteManagerActivity.class.getName(), next(a));
        tap(a, R.id.seller_home_trade);
        assertEquals(SellerOrderListMain.class.getName(), next(a));
        tap(a, R.id.header_messages);
        assertEquals(SellerMessageActivity.class.getName(), next(a));
        tap(a, R.id.user_image);
        assertEquals(SellerPCenterActivity.class.getName(), next(a));
    }

    @Test
    public void theSecondTabListsTheLatestBidWonAndLost() throws Exception {
        final MainActivity_Seller a = Robolectric.buildActivity(MainActivity_Seller.class).setup().get();
        ((ViewGroup) a.findViewById(R.id.bottom_navigation)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("中标公告", text(a, R.id.header_name));
        final RecyclerView notices = (RecyclerView) a.findViewById(R.id.recycler_message);
        waitFor(() -> notices.getAdapter().getItemCount() > 0);
        View won = row(notices, 0);
        assertEquals("中标公告", text(won, R.id.notice_listitem_title));
        assertEquals("恭喜您，您参与报价的订单XJ1004，已中标。", text(won, R.id.notice_listitem_content));
        // The time text has 19 characters, the length of the pattern yyyy-MM-dd HH:mm:ss.
        assertEquals(19, text(won, R.id.notice_listitem_time).length());
        View lost = row(notices, 1);
        assertEquals("未中标", text(lost, R.id.notice_listitem_title));
        assertEquals("很遗憾，您参与报价的订单XJ1003，未能中标。", text(lost, R.id.notice_listitem_content));
        assertEquals(View.GONE, a.findViewById(R.id.recycler_empty).getVisibility());

        // 下拉刷新失败后还能再下拉刷新
        StandInServer.stop();
        Dialog failed;
        try {
            pull(notices);
            // The loading dialog of the failed pull is kept so that the dialog of the next pull
            // can be told apart from it.
            failed = ShadowDialog.getLatestDialog();
            waitFor(() -> !failed.isShowing());
        } finally {
            StandInServer.start();
        }
        pull(notices);
        // A new loading dialog shows that the second pull started a fresh refresh after the
        // failure.
        assertNotSame(failed, ShadowDialog.getLatestDialog());
    }

    /**
     * A touch down at y=10 and up at y=300 drags the list downward, which starts a
     * pull-to-refresh.
     */
    private static void pull(View list) {
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 300, 0));
    }

    @Test
    public void messagesShowTheMessageAndAnnouncementTabs() throws Exception {
        SellerMessageActivity a = Robolectric.buildActivity(SellerMessageActivity.class).setup().get();
        TabLayout tabs = (TabLayout) a.findViewById(R.id.tab_layout);
        assertEquals("消息", tabs.getTabAt(0).getText());
        assertEquals("公告", tabs.getTabAt(1).getText());
        ViewPager pager = (ViewPager) a.findViewById(R.id.message_pager);
        // Each ViewPager page is a fragment with its own recycler_order list. Only the title of
        // the first row is checked for each tab.
        for (int tab = 0; tab < 2; tab++) {
            RecyclerView list = (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView()
                    .findViewById(R.id.recycler_order);
            assertEquals(tab == 0 ? "您有新的询价单待报价" : "系统维护公告", text(row(list, 0), R.id.message_listitem_title));
        }
    }
}
