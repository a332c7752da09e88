package com.velvotia.maibei._ui.seller.quotemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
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
        waitFor(() -> !text(a, R.id.seller_quote_detail_total).isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return a;
    }

    /** The list holder of row i (the header is item 0), scrolled into view. */
    private static RecyclerView.ViewHolder holder(SellerQuoteDetailActivity a, int i) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.seller_quote_detail_recycler);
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

    private static String text(SellerQuoteDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void submit(SellerQuoteDetailActivity a) {
        a.findViewById(R.id.seller_quote_detail_btn).performClick();
    }

    /** A form post to the stand-in server, as another client would make it. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> call(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ApplicationGlobal.appUrl + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), Map.class);
    }

    @Test
    public void typedPricesGiveSubtotalAndTotalAndTheSubmittedQuoteReachesTheBuyer() throws Exception {
        final SellerQuoteDetailActivity a = open("1", 0);
        View header = ((RecyclerView) a.findViewById(R.id.seller_quote_detail_recycler)).getLayoutManager().findViewByPosition(0);
        assertEquals("XJ1001", text(header, R.id.seller_quote_detail_header_serial));
        assertEquals("待报价产品数量", text(header, R.id.seller_quote_detail_header_label));
        assertEquals("2", text(header, R.id.seller_quote_detail_header_count));
        assertTrue(text(header, R.id.seller_quote_detail_header_time).startsWith("1天23时59分"));
        View first = row(a, 0);
        assertEquals("型号：YJV", text(first, R.id.sqd_item_model));
        assertEquals("采购数量：500米", text(first, R.id.sqd_item_num));

        submit(a);
        assertEquals("请选择要报价的明细", ShadowToast.getTextOfLatestToast());

        ((EditText) first.findViewById(R.id.sqd_item_price)).setText("100");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("50000", text(first, R.id.sqd_item_subtotal));
        assertTrue(((CheckBox) first.findViewById(R.id.sqd_item_checkbox)).isChecked());
        assertEquals("总计：￥", text(a, R.id.seller_quote_detail_total_label));
        assertEquals("50000", text(a, R.id.seller_quote_detail_total));

        submit(a);
        Dialog dialog = ShadowDialog.getLatestDialog();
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
        final SellerQuoteDetailActivity a = open("3", 1);
        View header = ((RecyclerView) a.findViewById(R.id.seller_quote_detail_recycler)).getLayoutManager().findViewByPosition(0);
        assertEquals("已报价产品数量", text(header, R.id.seller_quote_detail_header_label));
        assertEquals("1", text(header, R.id.seller_quote_detail_header_count));
        assertEquals("已报价", text(row(a, 0), R.id.sqd_item_label));
        assertEquals("6800.00", text(a, R.id.seller_quote_detail_total));
        assertEquals("您申请的KX-GS的扩大生产范围请求正在审核中，请您耐心等候。", text(row(a, 1), R.id.sqd_item_glass));
        assertEquals("您申请的YJV22的扩大生产范围请求未审核通过，详情请咨询客服电话：400-000-0000。", text(row(a, 2), R.id.sqd_item_glass));
        assertFalse(row(a, 2).findViewById(R.id.sqd_item_price).isEnabled());

        // 滚动时第一行的 holder 被拿去显示审核中的一行，再回到第一行：第一行的报价不变
        RecyclerView.ViewHolder h = holder(a, 0);
        RecyclerView.Adapter adapter = ((RecyclerView) a.findViewById(R.id.seller_quote_detail_recycler)).getAdapter();
        adapter.bindViewHolder(h, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("6800.00", text(a, R.id.seller_quote_detail_total));
        assertEquals(View.VISIBLE, h.itemView.findViewById(R.id.card_item_unable).getVisibility());
        adapter.bindViewHolder(h, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("6800.00", text(a, R.id.seller_quote_detail_total));
        assertEquals(View.GONE, h.itemView.findViewById(R.id.card_item_unable).getVisibility());
        assertTrue(h.itemView.findViewById(R.id.sqd_item_price).isEnabled());
        assertEquals("6.8", text(h.itemView, R.id.sqd_item_price));

        // 提交前这一项被改成审核中：服务器拒绝，提示它的原因
        StandInServer.db.get("quoteItems").get(3).put("availableflag", "1");
        submit(a);
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_btn_ok).performClick();
        waitFor(() -> "该产品暂不能报价".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }

    @Test
    public void applyingToQuoteAnItemPutsItUnderReviewAndListsTheApplication() throws Exception {
        SellerQuoteDetailActivity a = open("1", 0);
        View bv = row(a, 1);
        assertTrue(text(bv, R.id.sqd_item_glass).startsWith("由于您的验厂资料中未有可生产BV的产能"));
        bv.findViewById(R.id.card_item_unable).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ApplyQuoteActivity.class.getName(), next.getComponent().getClassName());

        final ApplyQuoteActivity apply = Robolectric.buildActivity(ApplyQuoteActivity.class, next).setup().get();
        EditText content = (EditText) apply.findViewById(R.id.apply_quote_content);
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
        assertEquals("BV", stored.get(stored.size() - 1).get("productModel"));

        // 重新打开：这一行成了审核中
        SellerQuoteDetailActivity again = open("1", 0);
        View review = row(again, 1);
        assertEquals("您申请的BV的扩大生产范围请求正在审核中，请您耐心等候。", text(review, R.id.sqd_item_glass));
        assertEquals(View.VISIBLE, review.findViewById(R.id.card_item_unable).getVisibility());
        assertFalse(review.findViewById(R.id.sqd_item_price).isEnabled());
    }
}
