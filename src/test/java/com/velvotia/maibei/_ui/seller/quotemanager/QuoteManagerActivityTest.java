/*
 * Robolectric tests cover QuoteManagerActivity's three tabs of a seller's quotes (new requests,
 * quoted, and past awards) and the QuoteManagerAdapter rows they show. open sets the member id
 * before building the activity, so each seller sees their own data. page, list and row reach a
 * tab's fragment view and its laid-out rows. Other tests page the history tab by scrolling and
 * pulling down, check that a failed page load is retried for the same page, and bind one holder to
 * two requests to see that the first countdown stops.
 */
package com.velvotia.maibei._ui.seller.quotemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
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
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvotia.maibei.R;
import com.velvotia.maibei.ServerTest;
import com.velvotia.maibei._ui.seller.quotemanager.adapter.QuoteManagerAdapter;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.jsonbean.seller.business.CmallQuoteExtBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;

public class QuoteManagerActivityTest extends ServerTest {

    private QuoteManagerActivity open(String memberid) {
        // The member id must be set before the activity is built, since the lists it loads belong
        // to the current member.
        SystemInfo.getInstance(MMBApplication.getInstance()).setMemberid(memberid);
        return Robolectric.buildActivity(QuoteManagerActivity.class).setup().get();
    }

    private static View page(QuoteManagerActivity a, int tab) {
        ViewPager pager = (ViewPager) a.findViewById(R.id.quote_pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    private static RecyclerView list(QuoteManagerActivity a, int tab) {
        return (RecyclerView) page(a, tab).findViewById(R.id.recycler_order);
    }

    /** Row i of a tab, laid out. */
    private static View row(QuoteManagerActivity a, int tab, int i) {
        // The idle lets freshly loaded rows be laid out, since findViewByPosition returns null for
        // rows not yet placed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list(a, tab).getLayoutManager().findViewByPosition(i);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsListTheSellersRequestsWithCountdownQuotedCountAndAward() throws Exception {
        final QuoteManagerActivity a = open("2");
        TabLayout tabs = (TabLayout) a.findViewById(R.id.tab_layout);
        assertEquals("新询价", tabs.getTabAt(0).getText());
        assertEquals("已报价", tabs.getTabAt(1).getText());
        assertEquals("历史中标", tabs.getTabAt(2).getText());
        // Seller 2 has one new request, one quoted request and five awards on the first history
        // page.
        waitFor(() -> list(a, 0).getAdapter().getItemCount() == 1 && list(a, 1).getAdapter().getItemCount() == 1
                && list(a, 2).getAdapter().getItemCount() == 5);

        View open = row(a, 0, 0);
        assertEquals("XJ1001", text(open, R.id.quote_item_serial));
        assertEquals("江苏省南京市鼓楼区中山路100号", text(open, R.id.quote_item_location));
        // The pattern leaves only the seconds open because the countdown moves while the test
        // runs. The message argument shows the actual text if the check fails.
        assertTrue(text(open, R.id.quote_item_time), text(open, R.id.quote_item_time).matches("1天23时59分\\d\\d秒"));
        assertEquals("已报价数量：0/2", text(open, R.id.quote_item_more));
        assertEquals("已报价数量：1/3", text(row(a, 1, 0), R.id.quote_item_more));
        // 历史中标：最新的询价在前，XJ1004 中标，XJ1003 未中标
        assertEquals("XJ1004", text(row(a, 2, 0), R.id.quote_item_serial));
        assertEquals("报价单状态：中标成功", text(row(a, 2, 0), R.id.quote_item_time_label));
        assertEquals("报价单状态：未中标", text(row(a, 2, 1), R.id.quote_item_time_label));
        // The empty view stays hidden on a tab that has rows.
        assertEquals(View.GONE, page(a, 0).findViewById(R.id.recycler_empty).getVisibility());

        row(a, 0, 0).findViewById(R.id.card_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SellerQuoteDetailActivity.class.getName(), next.getComponent().getClassName());
        // Clicking a new-request row passes its quote id as a string, with quoteType 0.
        assertEquals("1", next.getStringExtra("quoteId"));
        assertEquals(0, next.getIntExtra("quoteType", -1));

        // seller03 只有一张未报价的新询价：另两页显示空视图
        final QuoteManagerActivity b = open("4");
        waitFor(() -> page(b, 2).findViewById(R.id.recycler_empty).getVisibility() == View.VISIBLE
                && page(b, 1).findViewById(R.id.recycler_empty).getVisibility() == View.VISIBLE
                && list(b, 0).getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, page(b, 0).findViewById(R.id.recycler_empty).getVisibility());
    }

    /** 第六张历史报价：XJ1005 上的一张已报价单 */
    private static void addSixthHistoryQuote() {
        // Quote 13 on inquiry 5 for member 2 has one item, 18, priced at 4 against inquiry item 9.
        // It gives seller 2 a sixth history entry, one more than the first page shows.
        Map<String, Object> quote = new HashMap<>();
        quote.put("quoteId", 13);
        quote.put("inquiryId", 5);
        quote.put("memberId", 2);
        StandInServer.db.get("quotes").add(quote);
        Map<String, Object> item = new HashMap<>();
        item.put("quoteItemId", 18);
        item.put("quoteId", 13);
        item.put("inquiryItemId", 9);
        item.put("salerPrice", 4);
        item.put("availableflag", "2");
        StandInServer.db.get("quoteItems").add(item);
    }

    @Test
    public void loadMoreAppendsTheNextPageOfFiveAndRefreshStartsAgainFromPageOne() throws Exception {
        addSixthHistoryQuote();
        final QuoteManagerActivity a = open("2");
        final RecyclerView history = list(a, 2);
        waitFor(() -> history.getAdapter().getItemCount() == 5);
        // Scrolling to the last of the five rows asks for the next page. Reaching six rows shows
        // that its single row was appended rather than swapped in.
        history.smoothScrollToPosition(4);
        waitFor(() -> history.getAdapter().getItemCount() == 6);
        history.scrollToPosition(5);
        assertEquals("XJ1008", text(row(a, 2, 5), R.id.quote_item_serial));

        // 在顶部下拉：重新请求第一页，列表换成前五行
        history.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The down at y 10 and the up at y 300 form a 290-pixel downward pull on the list while it
        // sits at the top.
        history.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        history.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 300, 0));
        waitFor(() -> history.getAdapter().getItemCount() == 5);
        assertEquals("XJ1005", text(row(a, 2, 0), R.id.quote_item_serial));
    }

    @Test
    public void aLoadMoreThatFailsIsToldAndTheNextTryFetchesThatSamePage() throws Exception {
        addSixthHistoryQuote();
        final QuoteManagerActivity a = open("2");
        final RecyclerView history = list(a, 2);
        waitFor(() -> history.getAdapter().getItemCount() == 5);
        // With the server stopped, the page request fails and the network toast appears. The
        // finally block restarts the server even if the wait fails, so later steps and tests still
        // reach it.
        StandInServer.stop();
        try {
            history.smoothScrollToPosition(4);
            waitFor(() -> "网络异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            StandInServer.start();
        }
        addSixthHistoryQuote();
        // Going back to the top and down to row 4 again retries the load. Six rows ending in
        // XJ1008 show that the retry asked for the page that failed, not the one after it.
        history.smoothScrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        history.smoothScrollToPosition(4);
        waitFor(() -> history.getAdapter().getItemCount() == 6);
        history.scrollToPosition(5);
        assertEquals("XJ1008", text(row(a, 2, 5), R.id.quote_item_serial));
    }

    @Test
    public void aRowReusedForAClosedRequestStopsTheCountdownItShowedBefore() throws Exception {
        QuoteManagerActivity a = open("2");
        CmallQuoteExtBean open = new CmallQuoteExtBean();
        open.setExpireDate(new Date(System.currentTimeMillis() + 3600000));
        CmallQuoteExtBean closed = new CmallQuoteExtBean();
        closed.setExpireDate(new Date(System.currentTimeMillis() - 60000));
        // The adapter gets both beans directly: one request expiring an hour from now, and one
        // that closed a minute ago.
        RecyclerView.Adapter adapter = new QuoteManagerAdapter(new WeakReference<Context>(a), Arrays.asList(open, closed), new Handler(), 1);
        RecyclerView.ViewHolder h = adapter.createViewHolder(list(a, 1), 0);
        ((ViewGroup) a.findViewById(android.R.id.content)).addView(h.itemView);
        adapter.bindViewHolder(h, 0);
        // A single holder is bound first to the open request, which starts its countdown, and then
        // to the closed one.
        adapter.bindViewHolder(h, 1);
        // Three seconds of looper time let any countdown tick still scheduled from the first
        // binding run. The text must stay 已截止 and must not use the colour #FD4747.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TextView time = (TextView) h.itemView.findViewById(R.id.quote_item_time);
        assertEquals("已截止", time.getText().toString());
        assertTrue(time.getCurrentTextColor() != Color.parseColor("#FD4747"));
    }
}
