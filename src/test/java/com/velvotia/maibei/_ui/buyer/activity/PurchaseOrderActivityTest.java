/*
 * Drives the buyer's orders screen against the tables StandInServer holds, with member 1 logged in
 * before every test. Each test opens the screen on a tab through open and then reads that tab's
 * RecyclerView through list. list waits for an exact row count and lets layout settle, so row can
 * find a laid-out view by position. Tests add rows to the orders, orderItems and payments tables
 * before opening the screen, because the screen reads those tables when it loads. An added order
 * with a receiveDate is counted as completed, one with a payment as awaiting receipt, and one with
 * neither as awaiting payment.
 */
package com.velvotia.maibei._ui.buyer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velvotia.maibei.R;
import com.velvotia.maibei.ServerTest;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;

public class PurchaseOrderActivityTest extends ServerTest {

    private PurchaseOrderActivity activity;

    @Before
    public void logIn() {
        // Member 1 owns the orders these tests count, so the id is set before open builds the
        // activity and its first requests go out.
        SystemInfo.getInstance(MMBApplication.getInstance()).setMemberid("1");
    }

    /** Opens the orders screen on a tab (as the buyer home's counters do). */
    static PurchaseOrderActivity open(int pageIndex) {
        // pageIndex picks the tab selected at start. setup() runs the activity through create,
        // start and resume, so its pager and tabs exist when it returns.
        Intent intent = new Intent(MMBApplication.getInstance(), PurchaseOrderActivity.class).putExtra("pageIndex", pageIndex);
        return Robolectric.buildActivity(PurchaseOrderActivity.class, intent).setup().get();
    }

    /** The list of a tab once it holds n orders, laid out. */
    static RecyclerView list(PurchaseOrderActivity activity, int tab, final int n) throws Exception {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.porder_pager);
        // Reaches the tab's fragment view through the pager's adapter. Tabs 0, 1 and 2 are to pay,
        // to receive and completed, in the order the first test asserts.
        final RecyclerView list = (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab)
                .getView().findViewById(R.id.recycler_order);
        // The wait is for an exact count, not a minimum. A caller asking for 5 after page 2 has
        // arrived would wait for a count the list never returns to.
        waitFor(() -> list.getAdapter().getItemCount() == n);
        // 100 ms of main-looper time lets the list lay out its new rows; without it
        // findViewByPosition can return null for rows that just arrived.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list;
    }

    static View row(RecyclerView list, int position) {
        // Returns null for a position that is not laid out, so a row further down must be scrolled
        // to first.
        return list.getLayoutManager().findViewByPosition(position);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void ordersAreListedByStateWithTheirTotalsAndPaged() throws Exception {
        // five more completed orders make the completed tab two pages long
        for (int i = 6; i <= 10; i++) {
            // Ids 6 to 10 give serials DD2006 to DD2010, each with a receiveDate and no payment.
            // The completed tab then holds 2 + 5 = 7 orders: a first page of 5 and a second page
            // of 2.
            Map<String, Object> order = new HashMap<>();
            order.put("orderId", i);
            order.put("serial", "DD" + (2000 + i));
            order.put("quoteId", 12);
            order.put("createDate", "2016-01-" + (10 + i) + " 10:00:00");
            order.put("receiveDate", "2016-02-01 10:00:00");
            StandInServer.table("orders").add(order);
            Map<String, Object> item = new HashMap<>();
            item.put("orderItemId", i);
            item.put("orderId", i);
            item.put("quoteItemId", 17);
            item.put("shippedHasNum", 3000);
            StandInServer.table("orderItems").add(item);
        }
        activity = open(0);
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        assertEquals("待付款", tabs.getTabAt(0).getText().toString());
        assertEquals("待收货", tabs.getTabAt(1).getText().toString());
        assertEquals("已完成", tabs.getTabAt(2).getText().toString());

        // Amounts carry two decimals after a state label: 待付款 for unpaid orders, 已付款 for paid ones
        // and 订单总额 for completed ones.
        RecyclerView toPay = list(activity, 0, 1);
        View row = row(toPay, 0);
        assertEquals("订单号：DD2001", text(row, R.id.order_item_serial));
        assertEquals("YJV 4*25 0.6/1kV\nRVV 3*1.5 300/500V", text(row, R.id.order_item_content));
        assertEquals("待付款：￥38628.00", text(row, R.id.order_item_price));
        assertEquals("付款", text(row, R.id.order_item_btn1));
        assertEquals(View.GONE, row.findViewById(R.id.order_item_btn2).getVisibility());

        // Selecting a tab must also move the pager; the next assert checks the two stay linked.
        tabs.getTabAt(1).select();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.porder_pager)).getCurrentItem());
        RecyclerView toReceive = list(activity, 1, 2);
        // Rows run newest first, so DD2003 sits above DD2002 in the to-receive tab.
        assertEquals("订单号：DD2003", text(row(toReceive, 0), R.id.order_item_serial));
        assertEquals("已付款：￥36256.00", text(row(toReceive, 0), R.id.order_item_price));
        assertEquals("订单号：DD2002", text(row(toReceive, 1), R.id.order_item_serial));
        assertEquals("已付款：￥129780.00", text(row(toReceive, 1), R.id.order_item_price));

        tabs.getTabAt(2).select();
        final RecyclerView completed = list(activity, 2, 5);
        assertEquals("订单号：DD2005", text(row(completed, 0), R.id.order_item_serial));
        assertEquals("订单总额：￥46050.00", text(row(completed, 0), R.id.order_item_price));
        assertEquals("订单总额：￥17010.00", text(row(completed, 1), R.id.order_item_price));
        assertEquals(View.GONE, row(completed, 0).findViewById(R.id.order_item_btn1).getVisibility());
        // scrolling to the end loads page 2
        completed.smoothScrollToPosition(4);
        // Scrolling to position 4, the last row of page 1, starts the page-2 request; two seconds
        // of looper time let the smooth scroll finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The result is dropped: the call only waits for 7 rows, the 5 of page 1 plus the 2 left
        // over.
        list(activity, 2, 7);
        // Row 6 is below the visible area after loading, so it is scrolled into view before row()
        // looks it up.
        completed.scrollToPosition(6);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("订单号：DD2006", text(row(completed, 6), R.id.order_item_serial));
    }

    /** Orders enough for a second page in each tab: 6 to pay, 6 to receive, 6 completed. */
    private static void moreOrders() {
        // Ids 6 to 10 get neither a payment nor a receiveDate and stay to pay; 11 to 14 get a
        // payment and go to receive; 15 to 18 get a receiveDate and are completed. Adding 5, 4 and
        // 4 to the 1, 2 and 2 already there gives 6 per tab, one past a page of 5.
        for (int i = 6; i <= 18; i++) {
            Map<String, Object> order = new HashMap<>();
            order.put("orderId", i);
            order.put("serial", "DD" + (2000 + i));
            order.put("quoteId", 12);
            order.put("createDate", "2016-01-" + (10 + i) + " 10:00:00");
            if (i > 14) {
                order.put("receiveDate", "2016-02-01 10:00:00");
            } else if (i > 10) {
                Map<String, Object> payment = new HashMap<>();
                payment.put("orderId", i);
                payment.put("payMoney", 100);
                StandInServer.table("payments").add(payment);
            }
            StandInServer.table("orders").add(order);
            Map<String, Object> item = new HashMap<>();
            item.put("orderItemId", i);
            item.put("orderId", i);
            item.put("quoteItemId", 17);
            item.put("shippedHasNum", 3000);
            StandInServer.table("orderItems").add(item);
        }
    }

    /**
     * Scrolls to row 4 and then reports an idle scroll state by hand, which is the moment the list
     * decides to fetch the next page. With a null toast the caller waits on the row count instead.
     */
    private static void loadMore(RecyclerView list, String toast) throws Exception {
        // The toast is cleared first, so getTextOfLatestToast can only match a toast raised by
        // this load.
        ShadowToast.reset();
        list.scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        if (toast != null) {
            waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void aFailedLoadMoreIsShownAndLoadsTheSamePageNextTime() throws Exception {
        moreOrders();
        activity = open(0);
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        // The same three loads run on each tab: one that fails on the network, one that is
        // refused, then one that succeeds and must still fetch page 2.
        for (int tab = 0; tab < 3; tab++) {
            tabs.getTabAt(tab).select();
            RecyclerView orders = list(activity, tab, 5);
            // With the server down the request fails outright. The finally restarts it, so a
            // failed wait cannot leave later tests without a server.
            StandInServer.stop();
            try {
                loadMore(orders, "网络异常，请稍后再试");
            } finally {
                StandInServer.start();
            }
            // the restart reloads the seed; then the server refuses an unknown member
            moreOrders();
            // Removing member 1 makes the next load-more come back with a login prompt; the member
            // is put back right after, so the third load succeeds.
            Map<String, Object> buyer = StandInServer.first("members", "memberId", 1);
            StandInServer.table("members").remove(buyer);
            loadMore(orders, "请先登录");
            StandInServer.table("members").add(buyer);
            loadMore(orders, null);
            // Six rows shows that neither failed load moved the page counter: the third load still
            // fetched page 2, which holds the one remaining order.
            list(activity, tab, 6);
        }
    }

    @Test
    public void expeditingRemindsTheSeller() throws Exception {
        activity = open(1);
        RecyclerView toReceive = list(activity, 1, 2);
        // Row 1 is DD2002, the order not yet fully shipped, and its first button is the expedite
        // action.
        View button = row(toReceive, 1).findViewById(R.id.order_item_btn1);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        waitFor(() -> "已提醒卖家尽快发货".equals(ShadowToast.getTextOfLatestToast()));
        // An expediteDate written on the server's copy of the order shows the click reached the
        // server, not just that the toast appeared.
        assertFalse(StandInServer.str(StandInServer.first("orders", "serial", "DD2002"), "expediteDate").isEmpty());
    }

    @Test
    public void confirmingReceiptCompletesTheOrder() throws Exception {
        activity = open(1);
        RecyclerView toReceive = list(activity, 1, 2);
        // Row 0 is DD2003, which is fully shipped, so its second button confirms receipt. The
        // dialog it opens only shows after the looper is idled.
        row(toReceive, 0).findViewById(R.id.order_item_btn2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_btn_ok).performClick();
        waitFor(() -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()));
        // Once confirmed, DD2003 leaves the to-receive tab; one row remains, and it is now DD2002.
        list(activity, 1, 1);
        assertEquals("订单号：DD2002", text(row(toReceive, 0), R.id.order_item_serial));
        assertFalse(StandInServer.str(StandInServer.first("orders", "serial", "DD2003"), "receiveDate").isEmpty());
    }

    @Test
    public void receiptCanBeConfirmedOnlyWhenAllIsShipped() throws Exception {
        activity = open(1);
        RecyclerView toReceive = list(activity, 1, 2);
        // DD2003 is shipped in full, DD2002 only half
        assertEquals("确认收货", text(row(toReceive, 0), R.id.order_item_btn2));
        assertEquals(View.VISIBLE, row(toReceive, 0).findViewById(R.id.order_item_btn2).getVisibility());
        assertEquals(View.GONE, row(toReceive, 1).findViewById(R.id.order_item_btn2).getVisibility());

        // Clicking each card starts the order detail with status 1. Only DD2003 at position 0 gets
        // an enabled confirm button there, matching the list, where DD2002's button is hidden.
        for (int position = 0; position < 2; position++) {
            row(toReceive, position).findViewById(R.id.card_item).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent detail = shadowOf(activity).getNextStartedActivity();
            assertEquals(1, detail.getIntExtra("status", -1));
            OrderDetailActivity detailActivity = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
            TextView confirm = (TextView) detailActivity.findViewById(R.id.order_detail_btn2);
            assertEquals("确认收货", confirm.getText().toString());
            assertEquals(position == 0, confirm.isEnabled());
        }
    }
}
