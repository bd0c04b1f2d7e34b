/*
 * Launches SplashScreen under Robolectric against the consent stubs and follows five paths:
 * offline, unknown consent, stored consent, a failed consent update and a form error. The
 * ConnectivityManager shadow sets whether the device is online, and the stubs' updateError and
 * formError fields inject failures. Each path is expected to end in a non-cancelable error dialog,
 * a killed process, or MainActivity started after 500 ms with the splash finishing.
 */
package com.beltevia.rgbcolorpicker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Process;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.ads.consent.ConsentInformation;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    /**
     * The stub rebuilds its ConsentInformation whenever the application context differs, so error
     * fields set here reach only this test's activities.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Going online hands the shadow's current network back to it, and going offline clears the
        // active network.
        shadowOf(cm).setActiveNetworkInfo(online ? cm.getActiveNetworkInfo() : null);
    }

    private SplashScreen launch() {
        return Robolectric.buildActivity(SplashScreen.class).setup().get();
    }

    private void click(Button button) {
        button.performClick();
        // Idling runs the work the click posted, including the stub's consent answers.
        shadowOf(getMainLooper()).idle();
    }

    private void assertMainOpens(SplashScreen splash) {
        // Nothing has started yet. Only after 500 ms of looper time is MainActivity expected.
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private AlertDialog assertErrorDialog(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("EEA Initialization Error", shadowOf(dialog).getTitle().toString());
        // The note must only begin with the text, so a message that goes on after it still passes.
        assertTrue(((TextView) dialog.findViewById(R.id.note_text)).getText().toString().startsWith(text));
        return dialog;
    }

    @Test
    public void offlineStartOffersGoingOffline() {
        setOnline(false);
        SplashScreen splash = launch();
        AlertDialog dialog = assertErrorDialog("This app need internet connection");
        // In the offline dialog, the negative button continues to MainActivity without a
        // connection.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertMainOpens(splash);
    }

    @Test
    public void unknownConsentShowsFormAndKeepsTheChoice() {
        // PERSONALIZED is static and outlives each test, so it is reset to make the change to true
        // visible.
        SplashScreen.PERSONALIZED = false;
        SplashScreen splash = launch();
        android.app.AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        // The stub form puts the privacy URL it was given into its message, so this checks the URL
        // the app passes.
        assertTrue(shadowOf(form).getMessage().toString().contains(context.getString(R.string.privacyurl)));
        click(form.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Consent Status : PERSONALIZED", ShadowToast.getTextOfLatestToast());
        assertTrue(SplashScreen.PERSONALIZED);
        assertMainOpens(splash);
    }

    @Test
    public void knownConsentGoesStraightToMain() {
        SplashScreen first = launch();
        // Choosing non-personalized stores NON_PERSONALIZED in the stub's SharedPreferences.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertMainOpens(first);
        SplashScreen.PERSONALIZED = true;
        SplashScreen again = launch();
        // The second launch reads the stored status, so no second dialog appears and the flag is
        // set back to false.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertFalse(SplashScreen.PERSONALIZED);
        assertMainOpens(again);
    }

    @Test
    public void failedUpdateShowsItsErrorAndOkEndsTheProcess() {
        // With updateError set, the stub posts onFailedToUpdateConsentInfo instead of a status.
        ConsentInformation.getInstance(context).updateError = "Update failed";
        launch();
        click(assertErrorDialog("Update failed").getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void formErrorBlocksOnlineAndGoesOnOffline() {
        ConsentInformation.getInstance(context).formError = "Form failed";
        launch();
        assertErrorDialog("Form failed");

        // This activity is only created. It goes offline before the looper runs its posted work,
        // and MainActivity still opens even though formError stays set.
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).create();
        setOnline(false);
        shadowOf(getMainLooper()).idle();
        assertMainOpens(controller.get());
    }
}
