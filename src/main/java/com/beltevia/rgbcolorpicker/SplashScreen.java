/*
 * Launch activity that settles ad consent before it opens MainActivity. With a network, it asks
 * the consent SDK for the status of the publisher ID. A known status is stored in PERSONALIZED at
 * once; an unknown one opens the consent form, and the user's choice is stored when the form
 * closes. Every path that succeeds ends in maininitialized, while failures and the no-network case
 * show errorDialog, whose buttons either kill the process or continue offline.
 */
package com.beltevia.rgbcolorpicker;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

public class SplashScreen extends AppCompatActivity {

    private ConsentForm consentForm;

    /**
     * Static, so the choice can still be read after this activity finishes; it stays false unless
     * a personalized status is seen.
     */
    public static boolean PERSONALIZED = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an active network the consent lookup is skipped, and the user must quit or go
        // offline from the dialog.
        if(isNetworkConnected()) {
            ConsentInformation.getInstance(getApplicationContext()).requestConsentInfoUpdate(new String[]{getResources().getString(R.string.publisherid)}, new ConsentInfoUpdateListener() {
                @Override
                public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                    // User's consent status successfully updated.
                    if (consentStatus == ConsentStatus.UNKNOWN) {
                        // Only an UNKNOWN status shows the form. The other two branches set the
                        // flag and go on to MainActivity.
                        displayConsentForm();
                    } else if (consentStatus == ConsentStatus.PERSONALIZED) {
                        PERSONALIZED = true;
                        maininitialized();
                    } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                        PERSONALIZED = false;
                        maininitialized();
                    }
                }
                @Override
                public void onFailedToUpdateConsentInfo(String errorDescription) {
                    // User's consent status failed to update.
                    errorDialog(errorDescription);
                }
            });
        }else{
            // The message offers the same choice as the dialog buttons: quit, or go on offline.
            errorDialog("This app need internet connection to debug geography European Economic Area (EEA) for permission to display ads from our affiliate partner. Or you can use the offline version, where ads can suddenly appear when you go back online without request consent.");
        }
    }

    private void displayConsentForm(){
        URL privacyUrl = getAppsPrivacyPolicy();
        // The form is built with both the personalized and the non-personalized option, and it
        // shows itself from onConsentFormLoaded once load finishes.
        consentForm = new ConsentForm.Builder(SplashScreen.this, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // Consent form loaded successfully.
                        consentForm.show();
                    }
                    @Override
                    public void onConsentFormOpened() {
                        // Consent form was displayed.
                    }
                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        Toast.makeText(getApplicationContext(), "Consent Status : "+consentStatus, Toast.LENGTH_LONG).show();
                        // Consent form was closed.
                        if (consentStatus == ConsentStatus.PERSONALIZED) {
                            PERSONALIZED = true;
                        } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                            PERSONALIZED = false;
                        }
                        // Reached for any closing status; a status other than the two checked
                        // leaves PERSONALIZED as it was.
                        maininitialized();
                    }
                    @Override
                    public void onConsentFormError(String errorDescription) {
                        // A form error blocks startup only when the device is online and the
                        // request location is in the EEA or unknown. Otherwise, or when offline,
                        // the app continues.
                        if(isNetworkConnected()) {
                            if (ConsentInformation.getInstance(getApplicationContext()).isRequestLocationInEeaOrUnknown()) {
                                errorDialog(errorDescription);
                            } else {
                                maininitialized();
                            }
                        }else{
                            maininitialized();
                        }
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();
        consentForm.load();
    }
    /**
     * A malformed privacyurl string prints the stack trace and yields null, and that null is
     * passed on to the form builder.
     */
    private URL getAppsPrivacyPolicy(){
        URL privacyUrl = null;
        try {
            privacyUrl = new URL(getResources().getString(R.string.privacyurl));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return privacyUrl;
    }

    /**
     * Waits 500 ms, then starts MainActivity and finishes this activity so that it leaves the back
     * stack.
     */
    private void maininitialized(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashScreen.this, MainActivity.class));
                finish();
            }
        }, 500);
    }
    private void errorDialog(String errorDescription){
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("EEA Initialization Error");
        // Not cancelable, so the user must choose. OK ends the process; Go offline continues to
        // MainActivity with PERSONALIZED left as it is.
        dialog.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(this);
        View notification = inflater.inflate(R.layout.notification, null);
        TextView note_text = notification.findViewById(R.id.note_text);
        note_text.setText(errorDescription);
        dialog.setView(notification);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Go offline",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                            maininitialized();
                    }
                });
        dialog.show();
    }
    /**
     * Checks only whether an active network exists, not whether that network reaches the internet.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }
}
