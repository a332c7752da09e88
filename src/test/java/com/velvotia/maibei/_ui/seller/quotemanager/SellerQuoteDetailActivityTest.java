/*
 * Robolectric tests drive SellerQuoteDetailActivity, where a seller prices a request's items and
 * submits a quote, along with ApplyQuoteActivity for items the seller cannot yet quote, and the
 * older QuoteManager_Detail screen. open logs in seller 2 and waits for the total text, which
 * marks the detail as loaded. holder and row scroll to an item whose adapter position is one
 * higher, because the header is position 0. Results are read from the screen, toasts and dialogs,
 * StandInServer's tables, and call, which posts a form to the server URL as another client would.
 * Tests that stop the server restart it in finally.
 */
package com.velvotia.maibei._ui.seller.quotemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velvotia.maibei.R;
import com.velvotia.maibei.ServerTest;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.global.ApplicationGlobal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

public class SellerQuoteDetailActivityTest extends ServerTest {

    private SellerQuoteDetailActivity open(String quoteId, int quoteType) throws Exception {
        SystemInfo info = SystemInfo.getInstance(MMBApplication.getInstance());
        info.setMemberid("2");
        info.setAccount("seller01");
        info.setPhone("13900000002");
        Intent intent = new Intent(MMBApplication.getInstance(), SellerQuoteDetailActivity.class)
                .putExtra("quoteId", quoteId).putExtra("quoteType", quoteType);
        final SellerQuoteDetailActivity a = Robolectric.buildActivity(SellerQuoteDetailActivity.class, intent).setup().get();
        // The total text stays empty until the quote has loaded, so a non-empty total marks the
        // detail as ready.
        waitFor(() -> !text(a, R.id.seller_quote_detail_total).isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return a;
    }

    /** The list holder of row i (the header is item 0), scrolled into view. */
    private static RecyclerView.ViewHolder holder(SellerQuoteDetailActivity a, int i) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.seller_quote_detail_recycler);
        // The adapter position is i + 1 because the header takes position 0. Scrolling first makes
        // the holder exist, since findViewHolderForAdapterPosition returns null for rows that are
        // not laid out.
        list.scrollToPosition(i + 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(i + 1);
    }

    private static View row(SellerQuoteDetailActivity a, int i) {
        return holder(a, i).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void submit(SellerQuoteDetailActivity a) {
        a.findViewById(R.id.seller_quote_detail_btn).performClick();
    }

    /** A form post to the stand-in server, as another client would make it. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> call(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ApplicationGlobal.appUrl + path).openConnection();
        // With setDoOutput set, writing the form to the output stream makes HttpURLConnection send
        // it as the body of a POST.
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // Gson reads the JSON into plain maps and lists and turns every number into a Double,
        // which is why the tests compare against 100.0 and 50000.0.
        return new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), Map.class);
    }

    @Test
    public void typedPricesGiveSubtotalAndTotalAndTheSubmittedQuoteReachesTheBuyer() throws Exception {
        final SellerQuoteDetailActivity a = open("1", 0);
        View header = ((RecyclerView) a.findViewById(R.id.seller_quote_detail_recycler)).getLayoutManager().findViewByPosition(0);
        assertEquals("XJ1001", text(header, R.id.seller_quote_detail_header_serial));
        // For quoteType 0 the header counts the items still to be quoted, here 2.
        assertEquals("待报价产品数量", text(header, R.id.seller_quote_detail_header_label));
        assertEquals("2", text(header, R.id.seller_quote_detail_header_count));
        // startsWith skips the seconds, which change while the test runs.
        assertTrue(text(header, R.id.seller_quote_detail_header_time).startsWith("1天23时59分"));
        View first = row(a, 0);
        assertEquals("型号：YJV", text(first, R.id.sqd_item_model));
        assertEquals("采购数量：500米", text(first, R.id.sqd_item_num));

        // Submitting before any price is typed gives the choose-items toast instead of the confirm
        // dialog.
        submit(a);
        assertEquals("请选择要报价的明细", ShadowToast.getTextOfLatestToast());

        ((EditText) first.findViewById(R.id.sqd_item_price)).setText("100");
        shadowOf(Looper.getMainLooper()).idle();
        // A price of 100 for 500 metres gives a subtotal of 100 × 500 = 50000. It also ticks the
        // row's checkbox and sets the page total to the same sum.
        assertEquals("50000", text(first, R.id.sqd_item_subtotal));
        assertTrue(((CheckBox) first.findViewById(R.id.sqd_item_checkbox)).isChecked());
        assertEquals("总计：￥", text(a, R.id.seller_quote_detail_total_label));
        assertEquals("50000", text(a, R.id.seller_quote_detail_total));

        submit(a);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog states the number of ticked rows and their sum, 1 item and 50000, before the
        // quote is confirmed.
        assertEquals("您参与了1件商品的报价，共计50000元，是否确认提交报价？", text(dialog.findViewById(android.R.id.content), R.id.common_dialog_content));
        dialog.findViewById(R.id.common_dialog_btn_ok).performClick();
        waitFor(() -> a.isFinishing());
        assertEquals("报价成功", ShadowToast.getTextOfLatestToast());

        // 采购商的已报价列表里，XJ1001 有了这家的报价
        Map<String, Object> quoted = call("buyer/quotedList.html", "memberid=1&pageNum=1&perNum=10");
        boolean found = false;
        for (Map<String, Object> inquiry : (List<Map<String, Object>>) quoted.get("myList")) {
            for (Map<String, Object> item : (List<Map<String, Object>>) inquiry.get("item")) {
                if ("XJ1001".equals(inquiry.get("inquirySerial")) && "华东电气有限公司".equals(item.get("memberName"))) {
                    assertEquals(100.0, item.get("salerPrice"));
                    assertEquals(50000.0, item.get("salerTotal"));
                    found = true;
                }
            }
        }
        assertTrue(found);
    }

    @Test
    public void reusedRowsKeepTheirPricesAndAFailedSubmitToastsTheServerMessage() throws Exception {
        // quoteType 1 opens quote 3 as already quoted. The header counts quoted items, the first
        // row is marked quoted, and the total starts at 6800.00.
        final SellerQuoteDetailActivity a = open("3", 1);
        View header = ((RecyclerView) a.findViewById(R.id.seller_quote_detail_recycler)).getLayoutManager().findViewByPosition(0);
        assertEquals("已报价产品数量", text(header, R.id.seller_quote_detail_header_label));
        assertEquals("1", text(header, R.id.seller_quote_detail_header_count));
        assertEquals("已报价", text(row(a, 0), R.id.sqd_item_label));
        assertEquals("6800.00", text(a, R.id.seller_quote_detail_total));
        // Rows 1 and 2 show the under-review and the refused application messages, and the refused
        // row's price field is disabled.
        assertEquals("您申请的KX-GS的扩大生产范围请求正在审核中，请您耐心等候。", text(row(a, 1), R.id.sqd_item_glass));
        assertEquals("您申请的YJV22的扩大生产范围请求未审核通过，详情请咨询客服电话：400-000-0000。", text(row(a, 2), R.id.sqd_item_glass));
        assertFalse(row(a, 2).findViewById(R.id.sqd_item_price).isEnabled());

        // 滚动时第一行的 holder 被拿去显示审核中的一行，再回到第一行：第一行的报价不变
        RecyclerView.ViewHolder h = holder(a, 0);
        // These positions include the header: binding to 2 shows item 1, the under-review row, and
        // binding to 1 returns the holder to item 0.
        RecyclerView.Adapter adapter = ((RecyclerView) a.findViewById(R.id.seller_quote_detail_recycler)).getAdapter();
        adapter.bindViewHolder(h, 2);
        shadowOf(Looper.getMainLooper()).idle();
        // The total is still 6800.00 after the rebind, so the review row's empty price was not
        // written into the first row's price.
        assertEquals("6800.00", text(a, R.id.seller_quote_detail_total));
        assertEquals(View.VISIBLE, h.itemView.findViewById(R.id.card_item_unable).getVisibility());
        adapter.bindViewHolder(h, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("6800.00", text(a, R.id.seller_quote_detail_total));
        assertEquals(View.GONE, h.itemView.findViewById(R.id.card_item_unable).getVisibility());
        assertTrue(h.itemView.findViewById(R.id.sqd_item_price).isEnabled());
        // Once bound back, the holder shows the first row's price 6.8 again, in an enabled field.
        assertEquals("6.8", text(h.itemView, R.id.sqd_item_price));

        // 提交前这一项被改成审核中：服务器拒绝，提示它的原因
        StandInServer.db.get("quoteItems").get(3).put("availableflag", "1");
        // Submitting the changed quote still opens the confirm dialog. The server's refusal is
        // shown as its own message, and the page stays open.
        submit(a);
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_btn_ok).performClick();
        waitFor(() -> "该产品暂不能报价".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }

    @Test
    public void applyingToQuoteAnItemPutsItUnderReviewAndListsTheApplication() throws Exception {
        SellerQuoteDetailActivity a = open("1", 0);
        View bv = row(a, 1);
        // Row 1 is the BV item the seller has no capacity for, and clicking its overlay opens
        // ApplyQuoteActivity.
        assertTrue(text(bv, R.id.sqd_item_glass).startsWith("由于您的验厂资料中未有可生产BV的产能"));
        bv.findViewById(R.id.card_item_unable).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ApplyQuoteActivity.class.getName(), next.getComponent().getClassName());

        final ApplyQuoteActivity apply = Robolectric.buildActivity(ApplyQuoteActivity.class, next).setup().get();
        EditText content = (EditText) apply.findViewById(R.id.apply_quote_content);
        // The application text is prefilled with the product in brackets, and an apply time is
        // shown.
        assertEquals("申请参与【BV 2.5 450/750V】的电缆报价", content.getText().toString());
        assertTrue(((TextView) apply.findViewById(R.id.apply_quote_time)).getText().toString().startsWith("申请时间："));
        content.setText("申请参与BV 2.5 450/750V的报价，可供国标铜芯线");
        apply.findViewById(R.id.apply_quote_btn_commit).performClick();
        waitFor(() -> apply.isFinishing());
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());

        // 申请记录的是改过的文字，出现在待处理的申请列表里
        Map<String, Object> apps = call("sellerCenter/offer/getProductApplicationList.html", "memberid=2&rescource=0&pageNum=1&perNum=10");
        Map<String, Object> newest = ((List<Map<String, Object>>) apps.get("applist")).get(0);
        assertEquals("申请参与BV 2.5 450/750V的报价，可供国标铜芯线", newest.get("applicationContent"));
        List<Map<String, Object>> stored = StandInServer.db.get("productApplications");
        // The last stored application row records BV as its model.
        assertEquals("BV", stored.get(stored.size() - 1).get("productModel"));

        // 重新打开：这一行成了审核中
        SellerQuoteDetailActivity again = open("1", 0);
        View review = row(again, 1);
        assertEquals("您申请的BV的扩大生产范围请求正在审核中，请您耐心等候。", text(review, R.id.sqd_item_glass));
        // The BV row now keeps its overlay, and its price field stays disabled.
        assertEquals(View.VISIBLE, review.findViewById(R.id.card_item_unable).getVisibility());
        assertFalse(review.findViewById(R.id.sqd_item_price).isEnabled());
    }

    @Test
    public void aRowCheckedBeforeItsPriceIsNotSentALoneDecimalPointIsNoPriceYetAndANetworkErrorIsTold() throws Exception {
        final SellerQuoteDetailActivity a = open("1", 0);
        View first = row(a, 0);
        // Ticking the box before typing a price still leaves nothing to send, so the same toast as
        // with no ticked rows appears.
        first.findViewById(R.id.sqd_item_checkbox).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        submit(a);
        assertEquals("请选择要报价的明细", ShadowToast.getTextOfLatestToast());

        EditText price = (EditText) first.findViewById(R.id.sqd_item_price);
        price.setText(".");
        // A lone decimal point is not taken as a price, so the subtotal is left blank.
        assertEquals("", text(first, R.id.sqd_item_subtotal));
        price.setText(".5");
        shadowOf(Looper.getMainLooper()).idle();
        // .5 × 500 metres = 250.0, printed with a decimal place, unlike 50000 for the whole-number
        // price in the first test.
        assertEquals("250.0", text(first, R.id.sqd_item_subtotal));

        StandInServer.stop();
        try {
            // With the server down, the confirmed submit fails with the network toast and the page
            // stays open.
            submit(a);
            ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_btn_ok).performClick();
            waitFor(() -> "网络异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            StandInServer.start();
        }
        assertFalse(a.isFinishing());
    }

    @Test
    public void aFailedApplicationIsToldAndTheRetrySendsOnlyTheRequestThatFailed() throws Exception {
        SellerQuoteDetailActivity a = open("1", 0);
        row(a, 1).findViewById(R.id.card_item_unable).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final ApplyQuoteActivity apply = Robolectric.buildActivity(ApplyQuoteActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // The first commit runs with the server stopped and only produces the network toast.
        StandInServer.stop();
        try {
            apply.findViewById(R.id.apply_quote_btn_commit).performClick();
            waitFor(() -> "网络异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            StandInServer.start();
        }

        // 报价单暂时不归这家：登记报价项被拒，产品申请照收
        final List<Map<String, Object>> apps = StandInServer.table("productApplications");
        final int before = apps.size();
        Map<String, Object> quote = StandInServer.table("quotes").get(0);
        // put returns the previous memberId, which is kept in owner so the quote can be handed
        // back after the refused attempt.
        Object owner = quote.put("memberId", 3);
        apply.findViewById(R.id.apply_quote_btn_commit).performClick();
        // The wait needs both the refusal toast and one new application row, since this attempt
        // stores the application and then fails on the quote item.
        waitFor(() -> "报价单不存在".equals(ShadowToast.getTextOfLatestToast()) && apps.size() == before + 1);
        quote.put("memberId", owner);
        apply.findViewById(R.id.apply_quote_btn_commit).performClick();
        waitFor(() -> apply.isFinishing());
        // With the owner restored, the retry finishes the page, and the application count is still
        // before + 1. So the retry did not send the application again.
        assertEquals(before + 1, apps.size());
    }

    private static QuoteManager_Detail openOld(String quoteId, int page) throws Exception {
        SystemInfo.getInstance(MMBApplication.getInstance()).setMemberid("2");
        Intent intent = new Intent(MMBApplication.getInstance(), QuoteManager_Detail.class)
                .putExtra("quote_manager_serialid", quoteId).putExtra("quote_manager_state", "1").putExtra("quote_manager_page", page);
        final QuoteManager_Detail d = Robolectric.buildActivity(QuoteManager_Detail.class, intent).setup().get();
        waitFor(() -> oldList(d).getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return d;
    }

    private static RecyclerView oldList(QuoteManager_Detail d) {
        return (RecyclerView) d.findViewById(R.id.container_inner_detail);
    }

    private static View oldRow(QuoteManager_Detail d, int i) {
        // The old detail list has no header row, so row i is adapter position i.
        return oldList(d).findViewHolderForAdapterPosition(i).itemView;
    }

    /** Types a unit price into row i of the old detail and checks the row. */
    private static void quoteOld(QuoteManager_Detail d, int i, String price) {
        ((EditText) oldRow(d, i).findViewById(R.id.edit_detail_unit_price)).setText(price);
        // The price is typed first and the checkbox clicked after, so the row is ticked with that
        // price.
        oldRow(d, i).findViewById(R.id.quote_child_checkbox).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theOldDetailSendsEachCheckedRowsOwnPriceOnceAndForgetsTheRowsAfterTheQuote() throws Exception {
        final List<Map<String, Object>> items = StandInServer.table("quoteItems");
        // Rows 0 to 2 of quote 3 map to quoteItems 3 to 5, as the price checks after the submit
        // show. Items 4 and 5 get availableflag 2 before the page opens.
        items.get(4).put("availableflag", "2");
        items.get(5).put("availableflag", "2");
        final QuoteManager_Detail d = openOld("3", 0);
        ((EditText) oldRow(d, 0).findViewById(R.id.edit_detail_unit_price)).setText(".");
        // In the old screen a lone decimal point gives a subtotal of 0 rather than a blank.
        assertEquals("0", text(oldRow(d, 0), R.id.txt_detail_subtotal));
        // 三行依次报 5、7、5 元并勾选，再取消第三行
        quoteOld(d, 0, "5");
        quoteOld(d, 1, "7");
        quoteOld(d, 2, "5");
        oldRow(d, 2).findViewById(R.id.quote_child_checkbox).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The total counts rows 0 and 1 only, because unticking row 2 drops its price of 5.
        assertEquals("7100 元", text(d, R.id.txt_qm_total_apply_failure));

        d.findViewById(R.id.txt_qm_event).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tip_btn_confirm).performClick();
        // Once item 4 has a price, the quote has reached the server. The stored prices are
        // BigDecimal, and item 5, which was unticked, gets none.
        waitFor(() -> items.get(4).get("salerPrice") != null);
        assertEquals(new BigDecimal("5"), items.get(3).get("salerPrice"));
        assertEquals(new BigDecimal("7"), items.get(4).get("salerPrice"));
        assertEquals(null, items.get(5).get("salerPrice"));

        // 重新载入后没有勾选的行：再点报价不出对话框
        waitFor(() -> "7".equals(text(oldRow(d, 1), R.id.edit_detail_unit_price)));
        int shown = ShadowDialog.getShownDialogs().size();
        d.findViewById(R.id.txt_qm_event).performClick();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void reusedRowsOfTheOldDetailKeepTheirChecksAClosedDealShowsUnquotedRowsAndADraggedButtonStays() throws Exception {
        StandInServer.table("quoteItems").get(4).put("availableflag", "2");
        // Item 4 starts with a stored price of 3 before the page opens.
        StandInServer.table("quoteItems").get(4).put("salerPrice", 3);
        final QuoteManager_Detail d = openOld("3", 0);
        oldRow(d, 0).findViewById(R.id.quote_child_checkbox).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Ticking row 0 alone gives a total of 6800.00.
        assertEquals("6800.00 元", text(d, R.id.txt_qm_total_apply_failure));
        // 滚动时第一行的 holder 被拿去显示第二行：第一行仍算勾选，holder 换成未勾选的样子
        RecyclerView.ViewHolder h = oldList(d).findViewHolderForAdapterPosition(0);
        // Binding row 0's holder to position 1 leaves row 0 counted in the total, while the holder
        // is redrawn as unticked, with model text in #797979.
        oldList(d).getAdapter().bindViewHolder(h, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("6800.00 元", text(d, R.id.txt_qm_total_apply_failure));
        assertEquals(Color.parseColor("#797979"), ((TextView) h.itemView.findViewById(R.id.detail_model_content)).getCurrentTextColor());

        // 拖动“顶部”按钮后松手：不滚到顶部，按钮留着
        ScrollView scroll = (ScrollView) d.findViewById(R.id.scroll_detail);
        // Scrolling to the bottom and lifting a finger on the scroll view makes the movable top
        // button appear.
        scroll.fullScroll(View.FOCUS_DOWN);
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View top = d.findViewById(R.id.btn_fab_movable);
        assertEquals(View.VISIBLE, top.getVisibility());
        top.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Between down and up, the button moves 50 pixels along each axis.
        top.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 60, 60, 0));
        top.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 60, 60, 0));
        top.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, top.getVisibility());

        // 已成交页：这家没报的一行（JKLYJ 以外又询了一项）照常列出
        Map<String, Object> extra = new HashMap<>();
        extra.put("inquiryItemId", 13);
        extra.put("inquiryId", 3);
        extra.put("inquiryModel", "BVV");
        extra.put("num", 100);
        extra.put("unit", "米");
        extra.put("deliver", 20);
        StandInServer.table("inquiryItems").add(extra);
        // Page index 3 opens quote 5 as a closed deal, and the added item 13 appears as row 1 with
        // its amount of 100.
        QuoteManager_Detail deal = openOld("5", 3);
        assertEquals("100", text(oldRow(deal, 1), R.id.txt_detail_amount));
    }
}
