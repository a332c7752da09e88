/*
 * Launches LauncherActivity twice and follows where each launch navigates. The first launch must
 * open the guide, set the "acewill_isFirstOpen" preference to false and store the newest server
 * token. The preference persists, so the second launch goes to the entrance screen instead.
 */
package com.velvotia.maibei._ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.raldevex.mmb_baselib.utils.SharedPreferenceUtil;
import com.velvotia.maibei.ServerTest;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

public class LauncherActivityTest extends ServerTest {

    private Intent launch() throws Exception {
        final LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        final Intent[] next = new Intent[1];
        waitFor(() -> {
            // Each check advances the main looper by 100 ms, so a start that is posted with a
            // delay gets to run before getNextStartedActivity is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next[0] = shadowOf(activity).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }

    @Test
    public void firstRunShowsGuideLaterRunsTheEntranceAndTheTokenIsStored() throws Exception {
        Intent first = launch();
        assertEquals(GuidanceActivity.class.getName(), first.getComponent().getClassName());
        assertFalse(SharedPreferenceUtil.getInstance(MMBApplication.getInstance()).getBooleanValue("acewill_isFirstOpen", true));
        List<Map<String, Object>> tokens = StandInServer.db.get("tokens");
        // The token arrives asynchronously, so the test waits until it is no longer empty. It is
        // then compared with the last row of the tokens table, which is the one most recently
        // issued.
        waitFor(() -> !SystemInfo.getInstance(MMBApplication.getInstance()).getToken().isEmpty());
        assertEquals(tokens.get(tokens.size() - 1).get("token"), SystemInfo.getInstance(MMBApplication.getInstance()).getToken());

        // The flag is already false here, which is why the same launch now leads to
        // EntranceActivity.
        Intent later = launch();
        assertEquals(EntranceActivity.class.getName(), later.getComponent().getClassName());
    }
}
