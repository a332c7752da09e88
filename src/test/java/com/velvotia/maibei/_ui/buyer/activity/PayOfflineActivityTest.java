package com.velvotia.maibei._ui.buyer.activity;

import static com.velvotia.maibei._ui.buyer.activity.PurchaseOrderActivityTest.list;
import static com.velvotia.maibei._ui.buyer.activity.PurchaseOrderActivityTest.open;
import static com.velvotia.maibei._ui.buyer.activity.PurchaseOrderActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.velvotia.maibei.R;
import com.velvotia.maibei.ServerTest;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import me.iwf.photopicker.PhotoPickerActivity;
import standin.StandInServer;

public class PayOfflineActivityTest extends ServerTest {

    /**
     * Set by each test before any helper is called, because every helper reads it.
     */
    private PayOfflineActivity activity;

    @Before
    public void logIn() {
        // Runs before every test, so each one starts with member 1 logged in.
        SystemInfo.getInstance(MMBApplication.getInstance()).setMemberid("1");
    }

    private void type(int id, String text) {
        View view = activity.findViewById(id);
        // Some fields are TextInputLayout wrappers, so the inner EditText is taken from them.
        EditText edit = view instanceof TextInputLayout ? ((TextInputLayout) view).getEditText() : (EditText) view;
        edit.setText(text);
    }

    /** The picker returns this file as the proof photo. */
    private void pick(File photo) {
        activity.findViewById(R.id.pay_offline_image).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // Once a proof has been chosen, tapping the image first opens the full-size viewer.
        // Answering it with RESULT_OK makes the screen start the picker, which is the next intent
        // popped.
        if (picker.getComponent().getClassName().equals(PortraitScanActivity.class.getName())) {
            // a photo is chosen: the viewer's 重新选择付款凭证 answers RESULT_OK
            shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, null);
            picker = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        // The picker's result carries the chosen path as a one-element SELECTED_PHOTOS list.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void submitAndExpect(final String toast) throws Exception {
        // Clears earlier toasts so that an identical message from a previous step cannot satisfy
        // the wait.
        ShadowToast.reset();
        activity.findViewById(R.id.pay_offline_btn).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static File jpeg(String name) throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        file.getParentFile().mkdirs();
        // A 600x800 JPEG, so compression has a real image to work on.
        ImageIO.write(new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    @Test
    public void payingOfflineUploadsTheProofAndTheOrderLeavesToPay() throws Exception {
        File photo = jpeg("proof.jpg");
        PurchaseOrderActivity orders = open(0);
        row(list(orders, 0, 1), 0).findViewById(R.id.order_item_btn1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity = Robolectric.buildActivity(PayOfflineActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        // The total and the prefilled amount to pay both start as the order total.
        assertEquals("38628.00", ((TextView) activity.findViewById(R.id.pay_offline_total)).getText().toString());
        assertEquals("38628.00", ((EditText) activity.findViewById(R.id.pay_offline_paymoney)).getText().toString());

        pick(photo);
        // once chosen, the photo opens full size
        activity.findViewById(R.id.pay_offline_image).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(PortraitScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(photo.getPath(), scan.getStringExtra("certificatePic"));

        // a special VAT invoice asks for the company's data
        activity.findViewById(R.id.rb2).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.pay_offline_layout_invoice_normal).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pay_offline_layout_invoice_tax).getVisibility());
        type(R.id.pay_offline_invoice_company, "南京采购有限公司");
        type(R.id.pay_offline_invoice_taxcode, "91320100MA1234567X");
        type(R.id.pay_offline_invoice_regaddress, "南京市鼓楼区中山路100号");
        type(R.id.pay_offline_invoice_regtel, "025-88888888");
        type(R.id.pay_offline_invoice_bank, "工商银行南京分行");
        type(R.id.pay_offline_invoice_bankaccount, "6222000011112222");
        type(R.id.pay_offline_invoice_address_name, "王采购");
        type(R.id.pay_offline_invoice_address_content, "南京市鼓楼区中山路100号");
        type(R.id.pay_offline_invoice_address_phone, "13800000001");
        // paying by instalments clears the amount
        ((Spinner) activity.findViewById(R.id.pay_offline_paytype)).setSelection(1);
        // Idling delivers the spinner's selection callback, which empties the amount field.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ((EditText) activity.findViewById(R.id.pay_offline_paymoney)).getText().toString());
        type(R.id.pay_offline_paymoney, "20000");

        submitAndExpect("支付成功!");
        assertTrue(activity.isFinishing());
        Map<String, Object> payment = StandInServer.where("payments", "orderId", 1).get(0);
        assertEquals("20000", StandInServer.str(payment, "payMoney"));
        assertEquals("2", StandInServer.str(payment, "receiveType"));
        assertEquals("2", StandInServer.str(payment, "invoicetype"));
        assertEquals("91320100MA1234567X", StandInServer.str(payment, "taxcode"));
        assertEquals("13800000001", StandInServer.str(payment, "receiveTel"));
        assertEquals("南京采购有限公司", StandInServer.str(payment, "company"));
        assertEquals("王采购", StandInServer.str(payment, "receivename"));
        // The proof file has to exist on the server and be non-empty. The next line checks that
        // the local _temp.jpg copy made for the upload is gone afterwards.
        assertTrue(new File(StandInServer.FILES, StandInServer.str(payment, "pic")).length() > 0);
        assertTrue(!new File(photo.getPath().replace(".jpg", "_temp.jpg")).exists());

        // nothing is left to pay
        ViewPager pager = (ViewPager) open(0).findViewById(R.id.porder_pager);
        final View empty = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.recycler_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void payingChecksEachFieldAndShowsWhatTheServerRefuses() throws Exception {
        // Opens payment directly for order 2 with a due amount of 129780.00.
        Intent intent = new Intent(MMBApplication.getInstance(), PayOfflineActivity.class)
                .putExtra("orderId", "2").putExtra("price", "129780.00");
        activity = Robolectric.buildActivity(PayOfflineActivity.class, intent).setup().get();
        submitAndExpect("请选择凭证照片");
        pick(jpeg("second.jpg"));

        type(R.id.pay_offline_paymoney, "");
        submitAndExpect("请填写实付金额");
        // This is one cent above the due amount of 129780.00. The following inputs are 0 and a
        // lone ".", which fails to parse as a number.
        type(R.id.pay_offline_paymoney, "129780.01");
        submitAndExpect("实付金额不可超过应付金额");
        type(R.id.pay_offline_paymoney, "0");
        submitAndExpect("实付金额必须大于0元");
        type(R.id.pay_offline_paymoney, ".");
        submitAndExpect("请填写正确的实付金额");
        // This amount passes every local amount check, so the next missing field is reported.
        type(R.id.pay_offline_paymoney, "100000");
        submitAndExpect("请填写发票收件人姓名");
        type(R.id.pay_offline_invoice_address_name, "王采购");
        type(R.id.pay_offline_invoice_address_phone, "1380000");
        submitAndExpect("请填写正确的发票收件人电话");
        type(R.id.pay_offline_invoice_address_phone, "13800000001");
        submitAndExpect("请填写发票邮寄地址");
        type(R.id.pay_offline_invoice_address_content, "南京市鼓楼区中山路100号");
        // a normal invoice for a company needs its title
        activity.findViewById(R.id.rb4).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pay_offline_invoice_title).getVisibility());
        submitAndExpect("请填写发票抬头");
        activity.findViewById(R.id.rb2).performClick();
        submitAndExpect("请填写公司名称");
        activity.findViewById(R.id.rb1).performClick();
        // With rb1 and rb3 selected, the local checks pass and the request reaches the server.
        activity.findViewById(R.id.rb3).performClick();
        // 50000 of the order is paid already: the server refuses more than the rest
        submitAndExpect("付款金额不正确");
        // Only the payment that was already stored for order 2 remains.
        assertEquals(1, StandInServer.where("payments", "orderId", 2).size());

        // a proof that cannot be compressed is not sent without it
        File noExtension = jpeg("proof");
        // A file without an extension cannot be compressed; the failure shows up as a log line
        // containing that text, which the test waits for.
        pick(noExtension);
        ShadowLog.reset();
        activity.findViewById(R.id.pay_offline_btn).performClick();
        waitFor(() -> {
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                if (item.msg.contains("内存溢出")) {
                    return true;
                }
            }
            return false;
        });
        shadowOf(Looper.getMainLooper()).idle();
        List<Map<String, Object>> payments = StandInServer.where("payments", "orderId", 2);
        // No new payment is stored, and the screen stays open.
        assertEquals(1, payments.size());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aLostNetworkIsShownAndTapsDuringTheCompressionSendOnePayment() throws Exception {
        Intent intent = new Intent(MMBApplication.getInstance(), PayOfflineActivity.class)
                .putExtra("orderId", "1").putExtra("price", "38628.00");
        activity = Robolectric.buildActivity(PayOfflineActivity.class, intent).setup().get();
        pick(jpeg("third.jpg"));
        type(R.id.pay_offline_paymoney, "10000");
        type(R.id.pay_offline_invoice_address_name, "王采购");
        type(R.id.pay_offline_invoice_address_phone, "13800000001");
        type(R.id.pay_offline_invoice_address_content, "南京市鼓楼区中山路100号");
        StandInServer.stop();
        try {
            submitAndExpect("数据读取异常");
            // The progress dialog must have been dismissed after the failure.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            StandInServer.start();
        }
        // a second tap while the photo is compressed
        activity.findViewById(R.id.pay_offline_btn).performClick();
        // Together with the tap inside submitAndExpect, this makes two taps during one
        // compression.
        shadowOf(Looper.getMainLooper()).idle();
        submitAndExpect("支付成功!");
        // Gives any duplicate request time to arrive before the payments are counted.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, StandInServer.where("payments", "orderId", 1).size());
    }
}
