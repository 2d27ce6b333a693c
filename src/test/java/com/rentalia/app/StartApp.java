/*
 * Runs the app as a walk-through on a fixed 360x740dp xhdpi screen with native graphics, so real
 * drawing can produce the final picture. The stub server lives for the whole class: it is started
 * before the test and stopped after it. The test hops from activity to activity by waiting for
 * each started intent and opening it, then idles briefly and renders the window's decor view into
 * a PNG.
 */
package com.rentalia.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.rentalia.app.testing.AppTestSupport;
import com.rentalia.app.ui.login.UcomiLoginActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README start command (not a test of its own): starts stubs/server, launches the app under
 * Robolectric from the manifest's launcher activity, follows each activity the app starts (using
 * device login if the login screen shows), prints each one and saves a screenshot of the last
 * screen to target/start/screen.png.
 *   mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartApp {

    @BeforeClass
    public static void startServer() {
        System.out.println("start: stubs/server on " + AppTestSupport.start().baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        AppTestSupport.stop();
    }

    @Test
    public void start() throws IOException {
        Activity current = AppTestSupport.open(AppTestSupport.launcherIntent()).get();
        System.out.println("start: reached " + current.getClass().getSimpleName());
        // The walk stops at UcomiMainActivity or after six hops, whichever comes first, so a flow
        // that never reaches main does not loop forever.
        for (int step = 0; step < 6 && !(current instanceof UcomiMainActivity); step++) {
            if (current instanceof UcomiLoginActivity) {
                // The login screen waits for input, so quick_login_view is clicked to make it
                // start the next activity. Other screens are expected to move on by themselves.
                current.findViewById(R.id.quick_login_view).performClick();
            }
            // Waits up to 20 s for the intent that the current activity starts, then opens it as
            // the new current activity.
            Intent next = AppTestSupport.awaitStartedIntent(20_000);
            current = AppTestSupport.open(next).get();
            System.out.println("start: reached " + current.getClass().getSimpleName());
        }
        // Let the first tab load before the picture is taken.
        long until = System.currentTimeMillis() + 2_000;
        // The condition turns true once 2 s of wall-clock time have passed. The 5 s is idleUntil's
        // own limit. until is a local variable, so the lambda can capture it.
        AppTestSupport.idleUntil(() -> System.currentTimeMillis() > until, 5_000);
        System.out.println("start: screenshot " + screenshot(current).getAbsolutePath());
    }

    private static File screenshot(Activity activity) throws IOException {
        // Running pending main-looper work first makes the drawing reflect the latest state.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        // A width of 0 means no layout pass has run yet. The decor is then measured exactly to the
        // display size and laid out at the origin; at w360dp-h740dp-xhdpi that gives 720x1480
        // pixels.
        if (decor.getWidth() == 0) {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        }
        // The bitmap takes the decor's own size, so drawing the decor into a canvas over it
        // captures the whole window.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/start/screen.png");
        // Creates target/start on the first run. The return value is ignored because the folder
        // may already exist.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
