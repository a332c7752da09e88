/*
 * Checks the order detail screen opened from the first order row, and the choice of offering
 * expediting. The order bean the list row passes in the "data" extra is kept and used to derive
 * the expected dates. The detail screen is built from the intent the order list actually started,
 * so both the extras and the rendering are covered. The order-list helpers come from
 * PurchaseOrderActivityTest.
 */
package com.velvotia.maibei._ui.buyer.activity;

import static com.velvotia.maibei._ui.buyer.activity.PurchaseOrderActivityTest.list;
import static com.velvotia.maibei._ui.buyer.activity.PurchaseOrderActivityTest.open;
import static com.velvotia.maibei._ui.buyer.activity.PurchaseOrderActivityTest.row;
import static com.velvotia.maibei._ui.buyer.activity.PurchaseOrderActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raldevex.mmb_baselib.utils.DateUtil;
import com.raldevex.mmb_baselib.utils.StringUtil;
import com.velvotia.maibei.R;
import com.velvotia.maibei.ServerTest;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.jsonbean.buyer.CmallOrderItemListBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;

public class OrderDetailActivityTest extends ServerTest {

    @Test
    public void anOrderShowsItsHeaderItemsAndTotal() throws Exception {
        SystemInfo.getInstance(MMBApplication.getInstance()).setMemberid("1");
        PurchaseOrderActivity orders = open(0);
        row(list(orders, 0, 1), 0).findViewById(R.id.card_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        // The serialized order is the source of the expected creation dates below.
        CmallOrderItemListBean order = (CmallOrderItemListBean) intent.getSerializableExtra("data");

        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // Gives delayed main-thread work 100 ms to run, so the list is laid out before its rows
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("待付款", text(activity.getWindow().getDecorView(), R.id.header_name));
        RecyclerView items = (RecyclerView) activity.findViewById(R.id.pending_payment_recycler);
        View header = row(items, 0);
        assertEquals("DD2001", text(header, R.id.order_detail_header_serial));
        assertEquals(order.getCreateDate(), text(header, R.id.order_detail_header_time));
        // The company name is shown masked, the same way StringUtil.hideCompanyName masks it.
        assertEquals(StringUtil.hideCompanyName("华东电气有限公司"), text(header, R.id.order_detail_header_company));
        assertEquals("待付款", text(header, R.id.order_detail_header_status));
        View item = row(items, 1);
        assertEquals("1", text(item, R.id.order_detail_item_index));
        // The item row must span the whole width of the list.
        assertEquals(items.getWidth(), item.getWidth());
        assertEquals("YJV", text(item, R.id.order_detail_item_model));
        assertEquals("4*25", text(item, R.id.order_detail_item_spec));
        // The delivery date is the line's creation date plus 15 days, as computed by
        // DateUtil.dateStringAfter.
        assertEquals(DateUtil.dateStringAfter(order.getItem().get(0).getCreateDate(), 15), text(item, R.id.order_detail_item_delivery));
        assertEquals("800", text(item, R.id.order_detail_item_num));
        assertEquals("43.26", text(item, R.id.order_detail_item_price));
        // The subtotal is quantity times price: 800 × 43.26 = 34608.00.
        assertEquals("34608.00", text(item, R.id.order_detail_item_subtotal));
        assertEquals("800米", text(item, R.id.order_detail_item_shippedLastestNum));
        assertEquals("0米", text(item, R.id.order_detail_item_shippedHasNum));
        assertEquals(View.GONE, item.findViewById(R.id.order_detail_item_require_layout).getVisibility());
        // Row 0 is the header, so the adapter holds the header plus two order lines.
        assertEquals(2, items.getAdapter().getItemCount() - 1);
        // The total adds the second line's 4020.00 to the first line's subtotal, 34608.00 +
        // 4020.00 = 38628.00.
        assertEquals("待付款总计: ¥38628.00", text(activity.getWindow().getDecorView(), R.id.order_detail_total));
        assertEquals(View.GONE, activity.findViewById(R.id.order_detail_btn1).getVisibility());

        // 付款 opens the offline payment of this order
        activity.findViewById(R.id.order_detail_btn2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayOfflineActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1", pay.getStringExtra("orderId"));
        // The payment screen receives the order id and the total, formatted with two decimals.
        assertEquals("38628.00", pay.getStringExtra("price"));
    }

    @Test
    public void expeditingIsOfferedWhenAnyLineIsDueNotOnlyTheLast() throws Exception {
        SystemInfo.getInstance(MMBApplication.getInstance()).setMemberid("1");
        // DD2003 (18 days old, its line delivered in 20 days) gets a last line delivered in 30 days
        Map<String, Object> line = new HashMap<>();
        // The added line belongs to order 3 and ships nothing yet. It extends the order beyond the
        // line that is already due.
        line.put("orderItemId", 7);
        line.put("orderId", 3);
        line.put("quoteItemId", 6);
        line.put("shippedHasNum", 0);
        StandInServer.table("orderItems").add(line);
        PurchaseOrderActivity orders = open(1);
        View row = row(list(orders, 1, 2), 0);
        // The list row already offers expediting for this order, and the detail screen must agree.
        assertEquals(View.VISIBLE, row.findViewById(R.id.order_item_btn1).getVisibility());
        row.findViewById(R.id.card_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.order_detail_btn1).getVisibility());
    }
}
