package app.listeners;

import android.view.View;

import com.ai.postermaker.R;
import com.ai.postermaker.activity.ReadyMadePosterCategoryActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Shows the custom layout when the banner ad fails, and hides it when the ad loads.
 */
public final class ReadyMadeAdListener extends AdListener {
    public final ReadyMadePosterCategoryActivity activity;

    public ReadyMadeAdListener(ReadyMadePosterCategoryActivity activity) {
        this.activity = activity;
    }

    /**
     * This method is called when an ad fails to load.
     * It sets the visibility of the text advertisement and custom layout.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // A failed banner load hides the text label and shows the custom layout as a fallback.
        activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
        activity.findViewById(R.id.dCustomLayout).setVisibility(View.VISIBLE);
    }

    /**
     * This method is called when an ad is loaded.
     * It sets the visibility of the text advertisement and custom layout.
     */
    @Override
    public final void onAdLoaded() {
        // When the banner loads, both the text label and the custom layout are hidden so only the
        // ad remains.
        activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
        activity.findViewById(R.id.dCustomLayout).setVisibility(View.GONE);
    }
}
