/*
 * Runs the app's start-up under Robolectric with native graphics: it starts StandInServer, sets up
 * LauncherActivity, then follows each activity that the current one starts. Every screen reached
 * has its visible non-empty texts printed and is saved as a PNG under target/. A screen's
 * guidance_start button, if present, is clicked to move on; a screen without one, or no new
 * activity within the wait, ends the run.
 */
package com.velvotia.maibei;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvotia.maibei._ui.main.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import standin.StandInServer;

/**
 * Starts the program (README): the stand-in server, then LauncherActivity through its real start-up,
 * following it to the screens it opens (on a first run the guide, whose start button leads to the
 * entrance). Prints each screen's visible texts and writes a PNG of it under target/. Not part of the
 * test run: `mvn -q test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        // setup() drives create, start, post-create, resume and visible, so the launcher's
        // start-up code runs as it does on a device.
        Activity screen = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        show(screen);
        while ((screen = follow(screen)) != null) {
            show(screen);
            View start = screen.findViewById(R.id.guidance_start);
            if (start == null) {
                break;
            }
            // The click should start the next activity, which the next follow call picks up from
            // this screen's shadow.
            start.performClick();
        }
    }

    private static Activity follow(Activity from) throws Exception {
        // Up to 300 rounds of 50 ms looper time plus 20 ms real sleep, so delayed posts fire and
        // background threads get wall time to reply.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // getNextStartedActivity returns and consumes the oldest intent this activity started,
            // or null when there is none.
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                // The intent's explicit component names the class to build; the intent itself is
                // passed so its extras reach the new activity.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                return Robolectric.buildActivity(type, next).setup().get();
            }
            Thread.sleep(20);
        }
        // null ends the loop in start: no activity was opened within the wait.
        return null;
    }

    private static void show(Activity screen) throws Exception {
        // Pending main-thread work runs first so the layout and texts reflect the finished
        // start-up.
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.getWindow().getDecorView();
        System.out.println("== " + screen.getClass().getSimpleName());
        printTexts(root);
        // The bitmap takes the decor view's laid-out size; the native graphics mode makes draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = "target/start-" + screen.getClass().getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file);
    }

    private static void printTexts(View view) {
        // Invisible and gone subtrees are skipped whole, so only texts a user could see are
        // printed, depth first in child order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
