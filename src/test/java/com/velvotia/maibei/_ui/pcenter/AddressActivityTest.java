/*
 * Tests buyer 1's address list and the address edit form against StandInServer's "addresses"
 * table. listed() opens the list and waits for a row count, and row() reads views of rows that
 * have been laid out. The tests cover switching the default address, which is mirrored into
 * SystemInfo, deletion down to the empty state, a pull-to-refresh that can run again after a
 * failure, adding an address through the region dialog, editing it, and the form's field checks.
 */
package com.velvotia.maibei._ui.pcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velvotia.maibei.R;
import com.velvotia.maibei.ServerTest;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.jsonbean.pcenter.CityItem;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

public class AddressActivityTest extends ServerTest {

    /**
     * The SystemInfo singleton that logIn() fills; the tests read the kept default address back
     * from it.
     */
    private SystemInfo info;

    @Before
    public void logIn() {
        info = SystemInfo.getInstance(MMBApplication.getInstance());
        info.setMemberid("1");
    }

    private static AddressActivity listed(final int rows) throws Exception {
        final AddressActivity activity = Robolectric.buildActivity(AddressActivity.class).setup().get();
        // Loading is asynchronous, so the test waits until the adapter reports exactly the
        // expected number of rows.
        waitFor(() -> count(activity) == rows);
        return activity;
    }

    private static int count(AddressActivity activity) {
        RecyclerView.Adapter adapter = ((RecyclerView) activity.findViewById(R.id.address_list)).getAdapter();
        // Returns -1 while no adapter is set, so a wait for 0 rows cannot pass before the list has
        // loaded.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** A view of the list's row, once the list has laid out. */
    private static View row(AddressActivity activity, int position, int id) {
        // findViewByPosition returns null for a position that has not been laid out yet, so the
        // looper is advanced by 100 ms first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.address_list);
        return list.getLayoutManager().findViewByPosition(position).findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Clicks the entry whose CityItem name matches, passing the index as both position and id. The
     * test fails if no entry has that name.
     */
    private static void pick(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((CityItem) list.getAdapter().getItem(i)).getName().equals(name)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        fail("no region " + name);
    }

    @Test
    public void addressesAreListedMadeDefaultAndDeletedUntilNoneAreLeft() throws Exception {
        AddressActivity activity = listed(2);
        assertEquals("王采购", text(row(activity, 0, R.id.address_item_name)));
        assertEquals("广东省 深圳市 南山区 粤海街道", text(row(activity, 0, R.id.address_item_address)));
        assertTrue(((CheckBox) row(activity, 0, R.id.addres_item_isDefault)).isChecked());
        // the default address is kept for the requirement form
        assertEquals("王采购", info.getAddressName());
        assertEquals("广东省 深圳市 南山区 粤海街道", info.getAddressCity());
        assertEquals("高新南七道18号", info.getAddressFull());

        // Tapping the second row's checkbox makes it the default. The server clears isDefault on
        // address 1, and SystemInfo switches to the second receiver and phone.
        row(activity, 1, R.id.addres_item_isDefault).performClick();
        waitFor(() -> "李仓管".equals(info.getAddressName()));
        assertEquals("13800000011", info.getAddressPhone());
        assertEquals("0", StandInServer.str(StandInServer.first("addresses", "addressId", 1), "isDefault"));
        assertEquals("1", StandInServer.str(StandInServer.first("addresses", "addressId", 2), "isDefault"));

        // Always deletes row 0. left is the number of rows expected afterwards: 1 after the first
        // pass, 0 after the second.
        for (int left = 1; left >= 0; left--) {
            row(activity, 0, R.id.address_item_delete).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("确认要删除这条收货地址信息吗？", text(dialog.findViewById(R.id.common_dialog_content)));
            dialog.findViewById(R.id.common_dialog_btn_ok).performClick();
            final int rows = left;
            // Waits for both the server-side row count and the success toast, so the next pass
            // does not start early.
            waitFor(() -> StandInServer.where("addresses", "memberId", 1).size() == rows
                    && "删除地址成功".equals(ShadowToast.getTextOfLatestToast()));
            // Once the last row is gone the list is hidden, so the row count is only awaited while
            // rows remain.
            if (left > 0) {
                waitFor(() -> count(activity) == rows);
            }
        }
        waitFor(() -> activity.findViewById(R.id.address_empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.address_list).getVisibility());
    }

    @Test
    public void aPullToRefreshThatFailsCanBePulledAgain() throws Exception {
        final AddressActivity activity = listed(2);
        View list = activity.findViewById(R.id.address_list);
        StandInServer.stop();
        try {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 300, 0));
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            StandInServer.start();
        }
        StandInServer.table("addresses").remove(StandInServer.first("addresses", "addressId", 2));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 300, 0));
        waitFor(() -> count(activity) == 1);
    }

    @Test
    public void anAddressIsAddedWithTheRegionPickedAndThenEdited() throws Exception {
        AddressActivity list = listed(2);
        list.findViewById(R.id.address_btn_new).performClick();
        AddressEditActivity add = Robolectric.buildActivity(AddressEditActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        type(add, R.id.address_receiver, "张收货");
        type(add, R.id.address_phone, "13800000022");
        type(add, R.id.address_fulladdress, "工业八路6号");
        type(add, R.id.address_zipcode, "518067");
        // The region dialog narrows step by step: province, city, then district. The title shows
        // the path so far, and picking the street closes the dialog and fills the region field.
        add.findViewById(R.id.address_new_city_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView regions = (ListView) dialog.findViewById(R.id.address_dialog_list);
        pick(regions, "广东省");
        pick(regions, "深圳市");
        pick(regions, "南山区");
        assertEquals("广东省 深圳市 南山区", text(dialog.findViewById(R.id.address_dialog_title)));
        pick(regions, "蛇口街道");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("广东省 深圳市 南山区 蛇口街道", text(add.findViewById(R.id.address_new_city)));
        add.findViewById(R.id.address_btn_save).performClick();
        waitFor(add::isFinishing);
        assertEquals("新增收货地址成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> added = StandInServer.first("addresses", "receiver", "张收货");
        assertEquals("1", StandInServer.str(added, "memberId"));
        assertEquals("蛇口街道", StandInServer.str(added, "addressName"));
        assertEquals("工业八路6号", StandInServer.str(added, "fullAddress"));
        // A newly added address is not made the default.
        assertEquals("0", StandInServer.str(added, "isDefault"));

        // the list shows it; its edit button opens the form filled in
        AddressActivity again = listed(3);
        // Row 0 is the address with addressId 1, as the phone, the region and the server check
        // after saving show.
        row(again, 0, R.id.address_item_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent editIntent = shadowOf(again).getNextStartedActivity();
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class, editIntent).setup().get();
        assertEquals("13800000001", text(edit.findViewById(R.id.address_phone)));
        assertEquals("广东省 深圳市 南山区 粤海街道", text(edit.findViewById(R.id.address_new_city)));
        type(edit, R.id.address_receiver, "王经理");
        edit.findViewById(R.id.address_btn_save).performClick();
        waitFor(edit::isFinishing);
        Map<String, Object> edited = StandInServer.first("addresses", "addressId", 1);
        assertEquals("王经理", StandInServer.str(edited, "receiver"));
        assertEquals("粤海街道", StandInServer.str(edited, "addressName"));
        // Editing keeps the default flag and the street name. The row count stays at 3, so saving
        // an edit updates the row and adds none.
        assertEquals("1", StandInServer.str(edited, "isDefault"));
        assertEquals(3, StandInServer.where("addresses", "memberId", 1).size());
    }

    @Test
    public void theFormNamesTheFirstMissingOrWrongField() throws Exception {
        AddressEditActivity form = Robolectric.buildActivity(AddressEditActivity.class).setup().get();
        String[] toasts = {"手机号码输入有误", "请填写收货人姓名", "请填写具体收货地址", "请填写邮政编码", "请选择所在地区"};
        int[] fields = {R.id.address_phone, R.id.address_receiver, R.id.address_fulladdress, R.id.address_zipcode};
        String[] values = {"13800000022", "张收货", "工业八路6号", "518067"};
        // one digit short
        type(form, R.id.address_phone, "1380000002");
        for (int i = 0; i < toasts.length; i++) {
            form.findViewById(R.id.address_btn_save).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            // The fifth check, for the region, has no field to type into, so the loop only types
            // for the first four.
            if (i < fields.length) {
                type(form, fields[i], values[i]);
            }
        }
        List<Map<String, Object>> rows = StandInServer.table("addresses");
        // This counts the whole addresses table, which still holds 3 rows, so nothing was
        // inserted.
        assertEquals(3, rows.size());
        assertFalse(form.isFinishing());
    }
}
