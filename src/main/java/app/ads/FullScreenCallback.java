/*
 * Reacts to the shown interstitial's full-screen events for its AdManager. Showing clears the
 * stored ad so it is not shown twice. Dismissal or a failure to show resumes the caller through
 * the stored listener, and only dismissal also schedules ReloadAdTask.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class FullScreenCallback extends FullScreenContentCallback {
    public final AdManager adManager;
    public final Activity activity;

    public FullScreenCallback(AdManager adManager, Activity activity) {
        super();
        this.adManager = adManager;
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdManager.OnAdClosedListener listener = adManager.dismissListener;
        if(listener!=null)
        {
            listener.onAdClosed();
        }
        // 40000 ms is 40 seconds; Handler() binds to the current thread's Looper, so this must run
        // on a thread that has one.
        new Handler().postDelayed(new ReloadAdTask(this), 40000);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        AdManager.OnAdClosedListener listener = adManager.dismissListener;
        if(listener!=null)
        {
            listener.onAdClosed();
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        this.adManager.interstitialAd = null;
    }
}
