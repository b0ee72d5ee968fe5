/*
 * Holds one shared AdManager, the interstitial ad currently loaded, and the listener to call when
 * that ad closes. AdLoadCallback fills interstitialAd, and FullScreenCallback clears it once shown
 * and reads the listener. The static strings configure which provider is active and which ad unit
 * is loaded.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class AdManager {
    public static boolean initialized = false;
    public static AdManager instance = null;
    public InterstitialAd interstitialAd = null;
    public OnAdClosedListener dismissListener;

    public interface OnAdClosedListener
    {
        void onAdClosed();
    }

    public static AdManager getInstance()
    {
        if(instance==null)
        {
            instance = new AdManager();
        }
        return instance;
    }
    public static String adProvider = "google";
    public static String isStart = "false";
    public static String isFirst = "true";
    public static String isService = "true";

    public static String interstitialAdUnitId = "ca-app-pub-3940256099942544/1033173712";
    public static String nativeAdUnitId = "ca-app-pub-3940256099942544/6300978111";
    public static String bannerAdUnitId = "ca-app-pub-3940256099942544/2247696110";
    public static String appOpenAdUnitId = "ca-app-pub-3940256099942544/3419835294";

    public void showInterstitial(Activity activity, final OnAdClosedListener dismissListener)
    {
        // Stored before the branch so FullScreenCallback can read it when the ad is dismissed or
        // fails to show.
        this.dismissListener = dismissListener;
        if(this.interstitialAd!=null)
        {
            this.interstitialAd.show(activity);
            this.interstitialAd.setFullScreenContentCallback(new FullScreenCallback(this, activity));
        }
        else
        {
            // With no ad loaded the caller is resumed at once, so the listener must be non-null on
            // this path.
            dismissListener.onAdClosed();
        }
    }
    public static boolean isCustomProvider()
    {
        return adProvider.equalsIgnoreCase("custom");
    }
    public static boolean isGoogleProvider()
    {
        return adProvider.equalsIgnoreCase("google");
    }
}
