/*
 * Stand-in for Google Mobile Ads (play-services-ads): see com.google.android.gms.ads.AdRequest.
 */
package com.google.android.gms.ads.nativead;

/** A loaded native ad; the stand-in never loads one. */
public abstract class NativeAd {
    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
