package com.velvotia.maibei;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.raldevex.mmb_baselib.utils.ExitUtils;
import com.velvotia.maibei.db.DatabaseHelper;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import standin.StandInServer;

/**
 * Base of the tests: the stand-in server runs in-process (started once) and each test starts from its seed state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once per test class, while reset runs before every test.
        StandInServer.start();
    }

    @Before
    public void resetServer() {
        StandInServer.reset();
    }

    /**
     * Tests share the app's singletons: the database helper and the list of open activities start anew. The main
     * looper runs first: a ButterKnife click re-enables all clicks (a static flag) through a task posted there.
     */
    @After
    public void closeApp() {
        // Runs pending main-looper tasks before closing, so none reach the closed database.
        shadowOf(Looper.getMainLooper()).idle();
        // Closing the database lets the next test open it anew.
        DatabaseHelper.getHelper(RuntimeEnvironment.getApplication()).close();
        ExitUtils.getInstance().activityList.clear();
    }

    /** Runs the main looper until the condition holds: replies arrive from Volley's and the app's own threads. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // 500 rounds of 20 ms give about 10 s, plus the time spent idling.
        for (int i = 0; i < 500; i++) {
            // Replies posted from other threads are delivered only when the main looper idles.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in 10 s");
    }
}
