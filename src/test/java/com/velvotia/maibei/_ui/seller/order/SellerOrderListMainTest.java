/*
 * Robolectric tests check SellerOrderListMain, which splits seller 2's orders over four pager tabs
 * by payment stage, and SellerOrderDetailActivity opened from one of them. The helpers reach each
 * tab's fragment through the pager adapter, find its recycler_order list, and read the first row
 * after a short idle so that it is laid out. The second test recreates the activity. It then finds
 * the restored fragment by the tag the pager gives it, to show that the tab still lists its own
 * stage's order.
 */
package com.velvotia.maibei._ui.seller.order;

import static org.junit.Assert.assertEquals;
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

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class SellerOrderListMainTest extends ServerTest {

    private static View page(SellerOrderListMain a, int tab) {
        ViewPager pager = (ViewPager) a.findViewById(R.id.seller_order_pager);
        // The adapter's getItem supplies the fragment for a tab, and that fragment's view must
        // already exist for the lookups in list to work.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    private static RecyclerView list(SellerOrderListMain a, int tab) {
        return (RecyclerView) page(a, tab).findViewById(R.id.recycler_order);
    }

    private static View firstRow(RecyclerView list) {
        // The 100 ms idle lets the layout manager place rows; findViewByPosition returns null for
        // a position that is not laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.getLayoutManager().findViewByPosition(0);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void ordersAreListedByPaymentStageAndOneOpensWithItsLines() throws Exception {
        SystemInfo.getInstance(MMBApplication.getInstance()).setMemberid("2");
        final SellerOrderListMain a = Robolectric.buildActivity(SellerOrderListMain.class).setup().get();
        TabLayout tabs = (TabLayout) a.findViewById(R.id.tab_layout);
        assertEquals("待收款", tabs.getTabAt(0).getText());
        assertEquals("款清", tabs.getTabAt(3).getText());
        // Each of the four stage tabs loads on its own, so the test waits until every list holds
        // seller 2's single order for that stage.
        waitFor(() -> list(a, 0).getAdapter().getItemCount() == 1 && list(a, 1).getAdapter().getItemCount() == 1
                && list(a, 2).getAdapter().getItemCount() == 1 && list(a, 3).getAdapter().getItemCount() == 1);

        View unpaid = firstRow(list(a, 0));
        assertEquals("XJ1004", text(unpaid, R.id.order_listitem_serial));
        // The content puts each order line on its own line, joined by a newline.
        assertEquals("YJV 4*25 0.6/1kV\nRVV 3*1.5 300/500V", text(unpaid, R.id.order_listitem_content));
        assertEquals("待付款：￥37500.00", text(unpaid, R.id.order_listitem_price));
        assertEquals(View.GONE, unpaid.findViewById(R.id.order_listitem_btn).getVisibility());
        // Tabs 1 and 2 show paid over total, 50000 of 126000.00 and 35200 of 35200.00, while tab 3
        // shows only the order total.
        assertEquals("付款情况：￥50000/￥126000.00", text(firstRow(list(a, 1)), R.id.order_listitem_price));
        assertEquals("付款情况：￥35200/￥35200.00", text(firstRow(list(a, 2)), R.id.order_listitem_price));
        assertEquals("订单总额：￥16500.00", text(firstRow(list(a, 3)), R.id.order_listitem_price));

        firstRow(list(a, 1)).findViewById(R.id.card_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        // The order opened from tab 1 carries status 1 in its intent.
        assertEquals(1, next.getIntExtra("status", -1));
        SellerOrderDetailActivity detail = Robolectric.buildActivity(SellerOrderDetailActivity.class, next).setup().get();
        RecyclerView lines = (RecyclerView) detail.findViewById(R.id.seller_order_detail_list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Position 0 of the detail list is the header, and order lines start at position 1.
        View header = lines.getLayoutManager().findViewByPosition(0);
        assertEquals("首期款待确认", text(header, R.id.order_header_status));
        View line = lines.getLayoutManager().findViewByPosition(1);
        assertEquals("YJV", text(line, R.id.order_detail_item_model));
        assertEquals(lines.getWidth(), line.getWidth());
        assertEquals("600", text(line, R.id.order_detail_item_num));
        assertEquals("210", text(line, R.id.order_detail_item_price));
        // The subtotal 126000.00 is 600 × 210, the same total the list row showed.
        assertEquals("126000.00", text(line, R.id.order_detail_item_subtotal));
        assertEquals("付款情况：￥50000/￥126000.00", ((TextView) detail.findViewById(R.id.seller_order_detail_buttom_text)).getText().toString());
    }

    @Test
    public void recreatedTabsKeepTheirOwnOrders() throws Exception {
        SystemInfo.getInstance(MMBApplication.getInstance()).setMemberid("2");
        ActivityController<SellerOrderListMain> page = Robolectric.buildActivity(SellerOrderListMain.class).setup();
        page.recreate();
        final RecyclerView firstStage = (RecyclerView) page.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.seller_order_pager + ":1").getView().findViewById(R.id.recycler_order);
        waitFor(() -> firstStage.getAdapter().getItemCount() == 1);
        assertEquals("付款情况：￥50000/￥126000.00", text(firstRow(firstStage), R.id.order_listitem_price));
    }
}
