/*
 * Exercises the buyer's inquiry screens: the three-tab quote list (quoting, quoted, lost) and the
 * detail screens its cards open, all backed by the tables StandInServer holds. open sets the
 * member id and then builds the activity. page and list reach a tab's fragment view through the
 * pager's adapter, and row scrolls to a position and lets layout run before it looks the view up.
 * follow clicks a view, checks which activity was started and builds that activity from the same
 * intent, so each detail screen receives exactly the extras the list sent. Tests add inquiries
 * through the map-building row(Object...) before opening the screen, since the lists load on
 * start.
 */
package com.velvotia.maibei._ui.buyer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velvotia.maibei.R;
import com.velvotia.maibei.ServerTest;
import com.velvotia.maibei._ui.buyer.adapter.QuotingListAdapter;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.jsonbean.buyer.QuotingListMylistBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

public class QuoteCustomActivityTest extends ServerTest {

    /**
     * The member id is set first because the lists request that member's inquiries as soon as
     * setup runs. Member 1 has inquiries in every tab; member 2, in the empty-view tests, has
     * none.
     */
    private static QuoteCustomActivity open(String memberid, int pageIndex) {
        SystemInfo.getInstance(MMBApplication.getInstance()).setMemberid(memberid);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuoteCustomActivity.class);
        return Robolectric.buildActivity(QuoteCustomActivity.class, intent.putExtra("pageIndex", pageIndex)).setup().get();
    }

    private static View page(QuoteCustomActivity a, int tab) {
        ViewPager pager = (ViewPager) a.findViewById(R.id.quote_pager);
        // Tab 0 is quoting, 1 is quoted and 2 is lost, in the order the first test asserts.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    private static RecyclerView list(QuoteCustomActivity a, int tab) {
        return (RecyclerView) page(a, tab).findViewById(R.id.recycler_order);
    }

    /** Row i of a list, scrolled to and laid out. */
    private static View row(RecyclerView list, int i) {
        // findViewByPosition returns null for rows that are not laid out, so the list is scrolled
        // there and given 100 ms of looper time first.
        list.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.getLayoutManager().findViewByPosition(i);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Clicks a view and starts the activity it asked for. */
    private static <T extends Activity> T follow(Activity from, View view, Class<T> to) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the intent off Robolectric's queue, so each follow sees
        // only the start its own click caused. The class check fails fast when a click opens the
        // wrong screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(to, next).setup().get();
    }

    /** A drag down from the top of a list. */
    private static void pull(RecyclerView list) {
        // The list is put at its top first, where a downward drag reads as a pull to refresh.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A down at y 10 and an up at y 300 make a 290-pixel downward drag in two events, with no
        // move events between them and both stamped at time 0.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 300, 0));
    }

    /**
     * Builds a table row from alternating keys and values; for example, row("num", 100, "unit",
     * "米") gives {num=100, unit=米}. An odd number of arguments throws
     * ArrayIndexOutOfBoundsException on the last key, a non-String key throws ClassCastException,
     * and a repeated key keeps its last value.
     */
    private static Map<String, Object> row(Object... fields) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            m.put((String) fields[i], fields[i + 1]);
        }
        return m;
    }

    @Test
    public void quotingTabCountsDownAndItsDetailShowsItemsCountdownAndPrices() throws Exception {
        final QuoteCustomActivity a = open("1", 0);
        TabLayout tabs = (TabLayout) a.findViewById(R.id.tab_layout);
        assertEquals("报价中", tabs.getTabAt(0).getText());
        assertEquals("已报价", tabs.getTabAt(1).getText());
        assertEquals("流标", tabs.getTabAt(2).getText());
        final RecyclerView quoting = list(a, 0);
        // Member 1 has two inquiries still quoting; once rows exist the empty view stays hidden.
        waitFor(() -> quoting.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, page(a, 0).findViewById(R.id.recycler_empty).getVisibility());
        View newest = row(quoting, 0);
        assertEquals("询价单号：XJ1002", text(newest, R.id.txt_sure_order_serial));
        assertEquals("KVV 4*1.5 450/750V\nKX-GS 2*1.5 \nYJV22 3*240 8.7/15kV", text(newest, R.id.txt_product_content));
        // Seconds are matched by pattern because the clock keeps running between the load and the
        // check; the day part shows XJ1002 closes just under three days ahead.
        assertTrue(text(newest, R.id.quote_listitem_time).matches("2天23时59分\\d\\d秒"));

        // Row 1 is the older XJ1001, so the detail that opens must show its serial and not the
        // newest card's.
        final QuotingDetailActivity d = follow(a, row(quoting, 1).findViewById(R.id.card_item), QuotingDetailActivity.class);
        final RecyclerView prices = (RecyclerView) d.findViewById(R.id.quoting_detail_price_list);
        waitFor(() -> prices.getAdapter().getItemCount() == 1);
        assertEquals("询价单号：XJ1001", text(d, R.id.quoting_detail_serial));
        assertTrue(text(d, R.id.quoting_detail_countdown).matches("1天23时59分\\d\\d秒"));
        RecyclerView items = (RecyclerView) d.findViewById(R.id.quoting_detail_list);
        assertEquals(2, items.getAdapter().getItemCount());
        assertEquals("型号：YJV", text(row(items, 0), R.id.detail_item_model));
        assertEquals("国标，铜芯", text(row(items, 0), R.id.detail_item_require));
        assertEquals("发货天数：15天", text(row(items, 0), R.id.detail_item_deliver));
        // A line with no requirement hides the whole requirement row instead of showing it empty.
        assertEquals(View.GONE, row(items, 1).findViewById(R.id.detail_item_require_layout).getVisibility());
        // 苏南线缆的报价：(98.5×500 + 3.2×2000)×1.03
        assertEquals("苏南线缆科技有限公司：57319.50", text(row(prices, 0), R.id.detail_price_content));
        // Worked through for the price row above: 98.5×500 = 49250 and 3.2×2000 = 6400, which sum
        // to 55650, and 55650×1.03 = 57319.50, shown with two decimals after the supplier's name.
        assertEquals("已有1家供应商报价", text(d, R.id.quoting_detail_price_label));
    }

    @Test
    public void quotedTabShowsStatusAndSuppliersAndEachSuppliersPrices() throws Exception {
        final QuoteCustomActivity a = open("1", 1);
        final RecyclerView quoted = list(a, 1);
        // Five rows is one full first page of the quoted tab.
        waitFor(() -> quoted.getAdapter().getItemCount() == 5);
        assertEquals("询价中", text(row(quoted, 0), R.id.txt_quoted_time));
        View xj1004 = row(quoted, 2);
        assertEquals("询价单号：XJ1004", text(xj1004, R.id.txt_sure_order_serial));
        assertEquals("完成询价", text(xj1004, R.id.txt_quoted_time));
        assertEquals("共有2个供应商已报价", text(xj1004, R.id.txt_supplier_num));

        final QuotedDetailActivity d = follow(a, xj1004.findViewById(R.id.card_item), QuotedDetailActivity.class);
        final RecyclerView suppliers = (RecyclerView) d.findViewById(R.id.quoted_detail_suppliers);
        waitFor(() -> suppliers.getAdapter().getItemCount() == 2);
        assertEquals("共有2个供应商已报价", text(d, R.id.quoted_detail_supplier_num));
        RecyclerView contents = (RecyclerView) d.findViewById(R.id.quoted_detail_contents);
        assertEquals("RVV 3*1.5 300/500V", text(row(contents, 1), R.id.txt_purchase_requirement));
        // 总价低的在前：华东 (42×800 + 2.6×1500)×1.03，苏南 (45×800 + 2.8×1500)×1.03
        assertEquals("38625.00元", text(row(suppliers, 0), R.id.txt_quote_total));
        // Worked through for the first row's total: 42×800 + 2.6×1500 = 33600 + 3900 = 37500, and
        // ×1.03 gives 38625.00. The other supplier's 36000 + 4200 = 40200 gives 41406.00, so it
        // sorts second.
        assertEquals("2/2", text(row(suppliers, 0), R.id.txt_quote_ratio));
        assertEquals(suppliers.getWidth() - 16, row(suppliers, 0).getWidth()); // 8dp margins at mdpi
        assertEquals("江苏省苏州市", text(row(suppliers, 1), R.id.txt_location));
        assertEquals("41406.00元", text(row(suppliers, 1), R.id.txt_quote_total));

        // Here the whole supplier row is the click target, whereas list cards are clicked on
        // card_item.
        final QuotedDetailSuppliersActivity s = follow(d, row(suppliers, 1), QuotedDetailSuppliersActivity.class);
        final RecyclerView lines = (RecyclerView) s.findViewById(R.id.quote_detail_suppliers_list);
        waitFor(() -> lines.getAdapter().getItemCount() == 2);
        // The company named on the supplier screen must match the recommended-supplier text of the
        // row that was clicked.
        assertEquals(text(row(suppliers, 1), R.id.txt_recommend_supplier), text(s, R.id.supplier_detail_company));
        assertEquals("型号：YJV", text(row(lines, 0), R.id.supplier_detail_item_model));
        // 45 × 1.03 = 46.35 per unit, and 46.35 × 800 = 37080.00 for the line, the same 1.03
        // factor as in the totals.
        assertEquals("单价：￥46.35", text(row(lines, 0), R.id.supplier_detail_item_price));
        assertEquals("小计：￥37080.00", text(row(lines, 0), R.id.supplier_detail_item_subprice));
    }

    @Test
    public void lostInquiryIsAskedForAgainWithTheTickedLines() throws Exception {
        // An extra RVV line on inquiry 5 gives the lost inquiry two lines, so the two rows can be
        // ticked differently.
        StandInServer.db.get("inquiryItems").add(row("inquiryItemId", 13, "inquiryId", 5, "inquiryModel", "RVV",
                "inquirySpec", "2*1.0", "inquiryVoltage", "300/500V", "num", 100, "unit", "米", "deliver", 5));
        final QuoteCustomActivity a = open("1", 2);
        final RecyclerView lost = list(a, 2);
        waitFor(() -> lost.getAdapter().getItemCount() == 1);
        assertEquals("BVR 6 450/750V\nRVV 2*1.0 300/500V", text(row(lost, 0), R.id.txt_product_content));

        LostBidsDetailActivity d = follow(a, row(lost, 0).findViewById(R.id.card_item), LostBidsDetailActivity.class);
        final RecyclerView items = (RecyclerView) d.findViewById(R.id.lostbids_detail_recycler);
        CheckBox all = (CheckBox) d.findViewById(R.id.lost_detail_checkbox);
        View quote = d.findViewById(R.id.lost_detail_btn_quote);
        // Nothing is ticked when the screen opens, so the ask-again button starts disabled.
        assertFalse(quote.isEnabled());
        // 第 0 行是头部
        assertEquals("流标", text(row(items, 0), R.id.lost_detail_state));
        assertEquals("BVR", text(row(items, 1), R.id.txt_model));

        // 单独勾的一行在重新绑定后仍是勾上的
        row(items, 1).findViewById(R.id.lost_item_checkbox).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(quote.isEnabled());
        assertFalse(all.isChecked());
        // notifyDataSetChanged rebinds both rows, and each must come back with the tick it had:
        // row 1 on, row 2 off.
        items.getAdapter().notifyDataSetChanged();
        assertTrue(((CheckBox) row(items, 1).findViewById(R.id.lost_item_checkbox)).isChecked());
        assertFalse(((CheckBox) row(items, 2).findViewById(R.id.lost_item_checkbox)).isChecked());

        // The select-all box ticks every line. A second click clears them all and disables the
        // button, so after the next click only the RVV line is ticked.
        all.performClick();
        items.getAdapter().notifyDataSetChanged();
        assertTrue(((CheckBox) row(items, 2).findViewById(R.id.lost_item_checkbox)).isChecked());
        all.performClick();
        assertFalse(quote.isEnabled());
        row(items, 2).findViewById(R.id.lost_item_checkbox).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RequirementActivity r = follow(d, quote, RequirementActivity.class);
        // Only the ticked line is carried into the new requirement, and each line ends in a
        // newline, hence the trailing one.
        assertEquals("RVV 2*1.0 300/500V\n", text(r, R.id.require_content));
    }

    @Test
    public void quotedListLoadsMoreByFivesAndRefreshesFromPageOne() throws Exception {
        final QuoteCustomActivity a = open("1", 1);
        final RecyclerView quoted = list(a, 1);
        // Scrolling to the last row of the first page fetches page 2, which brings the total to 7.
        waitFor(() -> quoted.getAdapter().getItemCount() == 5);
        quoted.smoothScrollToPosition(4);
        waitFor(() -> quoted.getAdapter().getItemCount() == 7);
        assertEquals("询价单号：XJ1008", text(row(quoted, 6), R.id.txt_sure_order_serial));

        // 在顶部下拉：重新请求第一页
        pull(quoted);
        // Refreshing replaces the list with page 1 instead of adding to it, so the count drops
        // from 7 back to 5 and the newest inquiry is first again.
        waitFor(() -> quoted.getAdapter().getItemCount() == 5);
        assertEquals("询价单号：XJ1002", text(row(quoted, 0), R.id.txt_sure_order_serial));
    }

    @Test
    public void tabsWithoutInquiriesShowTheEmptyView() throws Exception {
        // Member 2 owns no inquiries, so all three tabs finish loading empty. Waiting on all three
        // in one condition lets a slow tab finish before the check.
        final QuoteCustomActivity a = open("2", 0);
        waitFor(() -> page(a, 0).findViewById(R.id.recycler_empty).getVisibility() == View.VISIBLE
                && page(a, 1).findViewById(R.id.recycler_empty).getVisibility() == View.VISIBLE
                && page(a, 2).findViewById(R.id.recycler_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, list(a, 1).getAdapter().getItemCount());
    }

    @Test
    public void countdownEndsInClosedOnTheCardAndInTheDetail() throws Exception {
        // Dates are written in the same pattern the tables use. The new inquiry is created now and
        // closes 5 seconds later, making it the newest of three quoting rows.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        StandInServer.db.get("inquiries").add(row("inquiryId", 9, "inquirySerial", "XJ1009", "memberId", 1,
                "createDate", f.format(new Date(now)), "expireDate", f.format(new Date(now + 5000))));
        StandInServer.db.get("inquiryItems").add(row("inquiryItemId", 13, "inquiryId", 9, "inquiryModel", "BV",
                "inquirySpec", "1.5", "num", 100, "unit", "米", "deliver", 3));
        final QuoteCustomActivity a = open("1", 0);
        final RecyclerView quoting = list(a, 0);
        waitFor(() -> quoting.getAdapter().getItemCount() == 3);
        View card = row(quoting, 0);
        // Under 10 seconds remain, so the countdown shows zero days, hours and minutes.
        assertTrue(text(card, R.id.quote_listitem_time).matches("0天00时00分0\\d秒"));
        // Six seconds of looper time pass the 5-second deadline without real waiting, because the
        // countdown advances as the main looper runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("已截止", text(card, R.id.quote_listitem_time));

        QuotingDetailActivity d = follow(a, card.findViewById(R.id.card_item), QuotingDetailActivity.class);
        // The detail shows the closed state as soon as it opens.
        assertEquals("已截止", text(d, R.id.quoting_detail_countdown));
    }

    /** Four more open inquiries and five more lost ones, older than the seed's: each tab has a second page. */
    private static void olderInquiries() {
        // Creation times are 2001 to 2009 hours ago, older as i grows, so XJ2001 to XJ2009 sort
        // after the earlier inquiries. Inquiries with i up to 4 close an hour from now and stay
        // quoting; the rest closed an hour ago and count as lost. That gives 2 + 4 = 6 quoting and
        // 1 + 5 = 6 lost, each one past a page of 5.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        for (int i = 1; i <= 9; i++) {
            StandInServer.db.get("inquiries").add(row("inquiryId", 10 + i, "inquirySerial", "XJ200" + i, "memberId", 1,
                    "createDate", f.format(new Date(now - (2000 + i) * 3600000L)),
                    "expireDate", f.format(new Date(now + (i <= 4 ? 3600000L : -3600000L)))));
        }
    }

    @Test
    public void aListThatFailsToLoadSaysSoAndAsksForTheSamePageNextTime() throws Exception {
        olderInquiries();
        final QuoteCustomActivity a = open("1", 0);
        // Each tab's last row and total after page 2. olderInquiries adds nothing to the quoted
        // tab, which keeps its 7 rows and ends at XJ1008; the other two tabs end at their oldest
        // added inquiry.
        String[] last = {"XJ2004", "XJ1008", "XJ2009"};
        int[] total = {6, 7, 6};
        for (int tab = 0; tab < 3; tab++) {
            final RecyclerView list = list(a, tab);
            final int n = total[tab];
            waitFor(() -> list.getAdapter().getItemCount() == 5);
            // with the server down a refresh and then a load-more fail: each is told, and the next load-more asks for page 2
            final int toasts = ShadowToast.shownToastCount();
            StandInServer.stop();
            try {
                pull(list);
                // The two failures are told apart by counting toasts rather than by text, since
                // both raise the network message.
                waitFor(() -> ShadowToast.shownToastCount() == toasts + 1);
                assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
                list.smoothScrollToPosition(4);
                waitFor(() -> ShadowToast.shownToastCount() == toasts + 2);
            } finally {
                // The added inquiries are put back after the restart so that page 2 exists when it
                // is asked for.
                StandInServer.start();
                olderInquiries();
            }
            // Neither failed call changed the first page already shown.
            assertEquals(5, list.getAdapter().getItemCount());
            // Called only for its scroll back to the top, so the smooth scroll below travels down
            // to row 4 again.
            row(list, 0);
            list.smoothScrollToPosition(4);
            waitFor(() -> list.getAdapter().getItemCount() == n);
            assertEquals("询价单号：" + last[tab], text(row(list, n - 1), R.id.txt_sure_order_serial));
            pull(list);
            waitFor(() -> list.getAdapter().getItemCount() == 5);
        }
    }

    /**
     * Builds an inquiry bean directly with an empty item list, so a row can be bound without the
     * server.
     */
    private static QuotingListMylistBean inquiry(String serial, long serverDate, long expireDate) {
        QuotingListMylistBean bean = new QuotingListMylistBean();
        bean.setInquirySerial(serial);
        bean.setServerDate(new Date(serverDate));
        bean.setExpireDate(new Date(expireDate));
        bean.setItem(new ArrayList<>());
        return bean;
    }

    @Test
    public void aCountingRowBoundAgainToAClosedInquiryShowsItClosed() throws Exception {
        // Member 2's lists load empty, so when the quoting list's adapter is replaced there are no
        // server rows to mix with the beans.
        final QuoteCustomActivity a = open("2", 0);
        waitFor(() -> page(a, 0).findViewById(R.id.recycler_empty).getVisibility() == View.VISIBLE);
        RecyclerView list = list(a, 0);
        long now = System.currentTimeMillis();
        List<QuotingListMylistBean> beans = new ArrayList<>();
        beans.add(inquiry("XJ3001", now, now + 3600000L));
        // A Handler created on the test thread is bound to the main looper, the one the test
        // idles.
        list.setAdapter(new QuotingListAdapter(new WeakReference<>(a), beans, new Handler()));
        TextView time = (TextView) row(list, 0).findViewById(R.id.quote_listitem_time);
        // With an hour left, the time shows in the counting colour.
        assertEquals(Color.parseColor("#FD4747"), time.getCurrentTextColor());

        // the counting row is bound again, now to an inquiry that has closed
        beans.set(0, inquiry("XJ3002", now, now));
        list.getAdapter().notifyDataSetChanged();
        // Two seconds of looper time give a countdown still running for XJ3001 the chance to write
        // into the rebound row; the row must instead show closed and drop the counting colour.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // assertSame proves the same TextView was reused, which is the case where an earlier
        // countdown could still reach it.
        assertSame(time, row(list, 0).findViewById(R.id.quote_listitem_time));
        assertEquals("已截止", time.getText().toString());
        assertNotEquals(Color.parseColor("#FD4747"), time.getCurrentTextColor());
    }
}
