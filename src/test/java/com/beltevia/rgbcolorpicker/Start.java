/*
 * Runs the app's start under Robolectric as a user would. It resolves the launcher activity from
 * the package manager, clicks the consent form's positive button, and idles the main looper so the
 * stub's answer and the 500 ms wait run. It then builds whichever activity the splash started.
 * save renders each window into a PNG under target/, which must already exist or FileOutputStream
 * throws.
 */
package com.beltevia.rgbcolorpicker;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start, with Robolectric as the Android host: launches the launcher activity, answers the
 * consent form, follows the app to MainActivity and writes each screen to target/*.png.
 * Run it with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        save(form.getWindow().getDecorView(), "splash");
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle runs the work the click posted, and idleFor then lets the 500 ms delayed start
        // happen.
        shadowOf(getMainLooper()).idle();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        // Robolectric records the started intent without launching it, so the next activity is
        // built here from that same intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        save(main.getWindow().getDecorView(), "main");
    }

    private static void save(View view, String name) throws IOException {
        // createBitmap throws for a zero width or height, so the view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(name + ": target/" + name + ".png");
    }
}
