// Stand-in for the ad-consent library, which no registry reached here serves (see README).
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
