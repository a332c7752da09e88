/*
 * Tests the app-update screen under Robolectric. open() mounts external storage, puts the first
 * "appVersions" row of StandInServer.db into the application's appVersion, and builds
 * AppUpdateActivity. One test taps the upgrade button and checks that the started intent opens a
 * package archive whose bytes match the served file. The other stops StandInServer before the tap,
 * then expects the network-error toast and no started activity.
 */
package com.velvotia.maibei._ui.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velvotia.maibei.R;
import com.velvotia.maibei.ServerTest;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.jsonbean.app.AppVersionRelease;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standin.StandInServer;

public class AppUpdateActivityTest extends ServerTest {

    /** The update screen for the server's version, on a device whose storage is mounted. */
    private static AppUpdateActivity open() {
        // a device's storage is mounted: the package goes under Robolectric's external folder
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // what the settings' update check keeps from getAppVersion
        MMBApplication.getInstance().appVersion = new Gson().fromJson(
                new Gson().toJson(StandInServer.db.get("appVersions").get(0)), AppVersionRelease.class);
        // appVersion is assigned before setup() because the version label is checked as soon as
        // open() returns. The Gson round trip turns the db's map row into an AppVersionRelease by
        // matching its keys to the bean's fields.
        return Robolectric.buildActivity(AppUpdateActivity.class).setup().get();
    }

    @Test
    public void downloadsTheNewVersionFromTheServerAndOpensTheInstaller() throws Exception {
        final AppUpdateActivity activity = open();
        assertEquals("V1.1", ((TextView) activity.findViewById(R.id.upgrade_version)).getText().toString());

        activity.findViewById(R.id.upgrade_btn).performClick();
        final Intent[] install = new Intent[1];
        // No intent has been started until the download completes, so the check is repeated inside
        // waitFor. The one-slot array lets the lambda hand the intent back, because a lambda
        // cannot assign a local variable.
        waitFor(() -> (install[0] = shadowOf(activity).getNextStartedActivity()) != null);

        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The downloaded file's folder sits directly under the external storage directory: the
        // parent of its parent folder is that directory.
        assertEquals(Environment.getExternalStorageDirectory().getPath(),
                new File(install[0].getData().getPath()).getParentFile().getParent());
        // The download must be byte-for-byte the same as the package file served from
        // stubs/server/files.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/upload/app/maibei_1.1.apk").toPath()),
                Files.readAllBytes(new File(install[0].getData().getPath()).toPath()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.upgrade_install).getVisibility());
    }

    @Test
    public void aDownloadThatFailsIsShownAndOpensNoInstaller() throws Exception {
        AppUpdateActivity activity = open();
        // The server is stopped inside the try, and finally starts it again even if the wait for
        // the toast fails.
        StandInServer.stop();
        try {
            activity.findViewById(R.id.upgrade_btn).performClick();
            waitFor(() -> "网络异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            StandInServer.start();
        }
        // A failed download must leave no install intent behind.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
