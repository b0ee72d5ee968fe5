/*
 * When a native ad loads on the share screen, the ad is stored in activity.nativeAd. Both the
 * advertisement label and the custom fallback layout are hidden, and the template view is shown
 * and filled with the ad. The template gets a style whose background is null, and the style is set
 * before the ad is bound.
 */
package app.listeners;

import android.view.View;

import com.ai.postermaker.R;
import com.ai.postermaker.activity.ShareImageActivity;
import com.ai.postermaker.nativeads.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;

import app.nativead.NativeAdStyle;

public final class ShareImageNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final ShareImageActivity activity;
    public ShareImageNativeAdListener(ShareImageActivity activity){ this.activity=activity; }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        activity.nativeAd = nativeAd;
        NativeAdStyle style = new NativeAdStyle();
        style.background = null;

        TemplateView template = activity.findViewById(R.id.my_template);
        activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
        activity.findViewById(R.id.dCustomLayout).setVisibility(View.GONE);
        template.setVisibility(View.VISIBLE);
        template.setStyles(style);
        template.setNativeAd(nativeAd);
    }
}
