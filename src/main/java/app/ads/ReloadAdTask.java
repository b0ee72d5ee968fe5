/*
 * Runnable posted after an interstitial is dismissed. It requests a new interstitial for the unit
 * in AdManager.interstitialAdUnitId, using the activity and manager captured by the
 * FullScreenCallback, and AdLoadCallback stores the result or null.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class ReloadAdTask implements Runnable {
    public final FullScreenCallback callback;

    public ReloadAdTask(FullScreenCallback fullScreenCallback) {
        this.callback = fullScreenCallback;
    }

    @Override
    public final void run() {
        // Loads the next interstitial ad
        AdManager adManager = this.callback.adManager;
        Activity activity = this.callback.activity;
        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(activity, AdManager.interstitialAdUnitId, request, new AdLoadCallback(adManager));
    }
}
