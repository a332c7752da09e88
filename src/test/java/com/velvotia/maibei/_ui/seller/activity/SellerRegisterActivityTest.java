/*
 * Tests the seller registration form, reached from the login screen's register link. fill types
 * company, contact and phone, then taps submit. The form rejects input locally in a fixed order
 * (empty company, empty contact, a short phone) without sending anything. The server refuses a
 * phone that already belongs to a seller, and a valid application finishes the screen and is
 * stored with its fields.
 */
package com.velvotia.maibei._ui.seller.activity;

import static com.velvotia.maibei._ui.login.LoginActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.velvotia.maibei.R;
import com.velvotia.maibei.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.StandInServer;

public class SellerRegisterActivityTest extends ServerTest {

    private static void fill(SellerRegisterActivity a, String company, String name, String phone) {
        ((EditText) a.findViewById(R.id.seller_register_company)).setText(company);
        ((EditText) a.findViewById(R.id.seller_register_name)).setText(name);
        ((EditText) a.findViewById(R.id.seller_register_phone)).setText(phone);
        tap(a, R.id.seller_register_btn);
    }

    @Test
    public void theLoginScreenLeadsToTheApplicationWhichIsCheckedAndSent() throws Exception {
        SellerLoginActivity login = Robolectric.buildActivity(SellerLoginActivity.class).setup().get();
        tap(login, R.id.seller_login_register);
        final SellerRegisterActivity a = Robolectric.buildActivity(SellerRegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();

        // A company name of a single space counts as empty, so the company check ignores blank
        // input.
        fill(a, " ", "张经理", "13700000007");
        assertEquals("请填写企业名称", ShadowToast.getTextOfLatestToast());
        fill(a, "金陵电缆厂", "", "13700000007");
        assertEquals("请填写联系人名称", ShadowToast.getTextOfLatestToast());
        // A seven-digit phone number fails the local format check.
        fill(a, "金陵电缆厂", "张经理", "1370000");
        assertEquals("请填写正确的联系方式", ShadowToast.getTextOfLatestToast());
        // None of the rejected forms created a sellerApplications row.
        assertTrue(StandInServer.table("sellerApplications").isEmpty());

        // 已是供应商的手机号码
        fill(a, "金陵电缆厂", "张经理", "13900000002");
        waitFor(() -> "该手机号码已是供应商".equals(ShadowToast.getTextOfLatestToast()));
        // The server's refusal keeps the screen open so the form can be corrected.
        assertFalse(a.isFinishing());

        fill(a, "金陵电缆厂", "张经理", "13700000007");
        waitFor(() -> a.isFinishing());
        assertEquals("入驻申请已提交，我们会尽快与您联系", ShadowToast.getTextOfLatestToast());
        // The stored row holds the company under companyName and the contact under linkman.
        Map<String, Object> row = StandInServer.first("sellerApplications", "phone", "13700000007");
        assertEquals("金陵电缆厂", row.get("companyName"));
        assertEquals("张经理", row.get("linkman"));
    }
}
