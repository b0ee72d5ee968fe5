package app.listeners;

import android.view.View;

import com.ai.postermaker.R;
import com.ai.postermaker.activity.StartActivity;
import com.ai.postermaker.nativeads.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;

import app.nativead.NativeAdStyle;

/**
 * Shows a loaded native ad in the home screen's template view.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final StartActivity activity;

    public NativeAdLoadedListener(StartActivity activity) {
        this.activity = activity;
    }

    /**
     * This method is called when the native ad is loaded.
     * It is used to handle the native ad loaded event.
     *
     * @param nativeAd The native ad.
     */
    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // Kept on the activity so the loaded ad stays referenced.
        this.activity.nativeAd = nativeAd;
        NativeAdStyle styles = new NativeAdStyle();
        styles.background = null;
        // R.id.my_template must be in the activity's layout. Otherwise findViewById returns null
        // and the calls below throw.
        TemplateView template = activity.findViewById(R.id.my_template);

        activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
        activity.findViewById(R.id.dCustomLayout).setVisibility(View.GONE);
        // The placeholders are hidden and the template is shown before the styles and ad are set,
        // with no background style.
        template.setVisibility(View.VISIBLE);
        template.setStyles(styles);
        template.setNativeAd(nativeAd);
    }

}
