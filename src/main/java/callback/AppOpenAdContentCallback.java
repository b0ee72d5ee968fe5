package callback;

import com.ai.postermaker.nativeads.AppOpenADManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Tracks the app-open ad on screen: while it shows, no other is shown; once it is gone, the next
 * one loads.
 */
public final class AppOpenAdContentCallback extends FullScreenContentCallback {
    public final AppOpenADManager manager;

    public AppOpenAdContentCallback(AppOpenADManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenADManager.isShowingAd = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.appOpenAd = null;
        AppOpenADManager.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        onAdDismissedFullScreenContent();
    }
}
