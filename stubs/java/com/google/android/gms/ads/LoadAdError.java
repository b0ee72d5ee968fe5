/*
 * Stand-in for Google Mobile Ads (play-services-ads): see AdRequest.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Why a load failed: with the stand-in, always "no fill". */
public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** The server's answer to the request; the stand-in asks no server. */
    public Object getResponseInfo() {
        return null;
    }

    /** Runs the caller's failure callback with "no fill" on the main thread, after the caller returns. */
    public static void deliverNoFill(Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailed(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.")));
    }

    public interface Callback {
        void onFailed(LoadAdError error);
    }
}
