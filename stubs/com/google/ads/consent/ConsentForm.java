// Stand-in for the ad-consent library, which no registry reached here serves (see README).
// The form is a plain dialog offering the enabled options; the one chosen is stored.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;

import java.net.URL;

public class ConsentForm {
    private final Builder builder;

    private ConsentForm(Builder builder) {
        this.builder = builder;
    }

    public void load() {
        String error = builder.privacyUrl == null ? "No privacy policy URL"
                : ConsentInformation.getInstance(builder.context).formError;
        if (error != null) {
            builder.listener.onConsentFormError(error);
        } else {
            builder.listener.onConsentFormLoaded();
        }
    }

    public void show() {
        // The form here is a plain AlertDialog, where the library shows its consent form in a web
        // view.
        AlertDialog.Builder dialog = new AlertDialog.Builder(builder.context)
                .setTitle("Ads consent")
                .setMessage("Privacy policy: " + builder.privacyUrl)
                .setCancelable(false);
        if (builder.personalized) {
            dialog.setPositiveButton("Personalized", (d, which) -> close(ConsentStatus.PERSONALIZED));
        }
        if (builder.nonPersonalized) {
            dialog.setNegativeButton("Non-personalized", (d, which) -> close(ConsentStatus.NON_PERSONALIZED));
        }
        dialog.show();
        builder.listener.onConsentFormOpened();
    }

    private void close(ConsentStatus status) {
        ConsentInformation.getInstance(builder.context).setConsentStatus(status);
        // userPrefersAdFree is always false here, because this form offers no ad-free option.
        builder.listener.onConsentFormClosed(status, false);
    }

    public static class Builder {
        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener;
        private boolean personalized;
        private boolean nonPersonalized;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalized = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalized = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
