/*
 * Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves.
 * It makes no network call and shows no ad: every load answers "no fill" through the caller's
 * failure callback, so the app's own fallbacks run.
 */
package com.google.android.gms.ads;

/** An ad request; the stand-in carries nothing in it. */
public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
