/*
 * Robolectric tests drive the settings tab of the seller main screen. They check that each row
 * starts its own activity, that the update check opens the update page only when the server
 * reports a newer version, and that logout clears the stored seller. Before each test the @Before
 * hook saves member 2 as a type-1 UserSource. settings() builds MainActivity_Seller, clicks the
 * third bottom-navigation item and runs the main looper for 500 ms. Started activities are read
 * back one at a time from the activity shadow, so each tap is paired with one next() call.
 */
package com.velvotia.maibei._ui.seller.fragment;

import static com.velvotia.maibei._ui.login.LoginActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldevex.mmb_baselib.utils.SharedPreferenceUtil;
import com.velvotia.maibei.R;
import com.velvotia.maibei.ServerTest;
import com.velvotia.maibei._ui.buyer.activity.FeedbackAppActivity;
import com.velvotia.maibei._ui.main.AppUpdateActivity;
import com.velvotia.maibei._ui.main.EntranceActivity;
import com.velvotia.maibei._ui.seller.activity.MainActivity_Seller;
import com.velvotia.maibei._ui.seller.activity.SellerAboutMaibeiActivity;
import com.velvotia.maibei._ui.seller.activity.SellerLoginActivity;
import com.velvotia.maibei._ui.seller.activity.SellerPushNotificationActivity;
import com.velvotia.maibei._ui.seller.activity.SellerSettingAccountsActivity;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.db.dao.UserSourceDao;
import com.velvotia.maibei.db.table.UserSource;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandInServer;

public class SellerSettingsFragmentTest extends ServerTest {

    @Before
    public void logInSeller() throws Exception {
        // Member id 2 in SystemInfo plus a saved UserSource row of type 1 make the screen start as
        // a logged-in seller; the logout test expects this row to be deleted.
        SystemInfo.getInstance(MMBApplication.getInstance()).setMemberid("2");
        UserSource user = new UserSource();
        user.setType(1);
        user.setMemberid("2");
        new UserSourceDao(MMBApplication.getInstance()).save(user);
    }

    /** The seller main screen on its settings tab. */
    static MainActivity_Seller settings() {
        MainActivity_Seller a = Robolectric.buildActivity(MainActivity_Seller.class).setup().get();
        ((ViewGroup) a.findViewById(R.id.bottom_navigation)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return a;
    }

    private static String next(MainActivity_Seller a) {
        // getNextStartedActivity takes the intent off the shadow's queue, so successive calls
        // return activities in the order they were started.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void rowsOpenTheirPagesAndPushCanBeTurnedOff() throws Exception {
        MainActivity_Seller a = settings();
        assertEquals("设置", ((TextView) a.findViewById(R.id.header_name)).getText().toString());
        a.findViewById(R.id.seller_settings_check_update).performClick();
        // Because the default is true, this passes only if the click on
        // seller_settings_check_update actually stored receive_push as false.
        assertFalse(SharedPreferenceUtil.getInstance(a).getBooleanValue("receive_push", true));

        tap(a, R.id.seller_rl_account_safety);
        assertEquals(SellerSettingAccountsActivity.class.getName(), next(a));
        tap(a, R.id.seller_rl_settings_feedback);
        assertEquals(FeedbackAppActivity.class.getName(), next(a));
        tap(a, R.id.seller_rl_regarding_app);
        // The about page is built from the very intent the row started, and its version text reads
        // V1.0.
        SellerAboutMaibeiActivity about = Robolectric.buildActivity(SellerAboutMaibeiActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("V1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());

        tap(a, R.id.seller_rl_push_message);
        final SellerPushNotificationActivity push = Robolectric.buildActivity(SellerPushNotificationActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        final RecyclerView list = (RecyclerView) push.findViewById(R.id.push_message_list);
        // The push list fills after a server reply, so the test waits for both rows and then idles
        // 100 ms so position 0 has a laid-out view.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TextView title = (TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.message_listitem_title);
        assertEquals("【买家催货】", title.getText().toString());

        tap(a, R.id.seller_rl_entrance_trans);
        assertEquals(EntranceActivity.class.getName(), next(a));
        // Opening the entrance screen also finishes the seller main screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void checkForUpdatesOpensTheUpdateOnlyForANewerVersion() throws Exception {
        final MainActivity_Seller a = settings();
        tap(a, R.id.seller_r1_settings_check_update);
        // peekNextStartedActivity leaves the intent queued, so waiting on it does not consume the
        // one next() reads below.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(AppUpdateActivity.class.getName(), next(a));
        assertEquals("1.1", MMBApplication.getInstance().appVersion.getAppVersionNum());

        // Lowering the first appVersions row to 1.0 makes the same tap show the up-to-date toast,
        // and no activity is started.
        StandInServer.table("appVersions").get(0).put("appVersionNum", "1.0");
        tap(a, R.id.seller_r1_settings_check_update);
        waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void logoutClearsTheSellerAndGoesToTheLogin() throws Exception {
        MainActivity_Seller a = settings();
        tap(a, R.id.seller_btn_logout);
        // Logout clears the login state and the local UserSource table, then opens the seller
        // login and finishes the main screen.
        assertFalse(SystemInfo.getInstance(a).isLogin());
        assertEquals(0, new UserSourceDao(a).queryAll().size());
        assertEquals(SellerLoginActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());

        // 未登录时“账户与安全”先去登录
        MainActivity_Seller again = settings();
        tap(again, R.id.seller_rl_account_safety);
        assertEquals(SellerLoginActivity.class.getName(), next(again));
    }
}
