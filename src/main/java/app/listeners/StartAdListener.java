package app.listeners;

import android.view.View;

import com.ai.postermaker.R;
import com.ai.postermaker.activity.StartActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Shows the home screen's custom layout when the banner ad fails to load.
 */
public final class StartAdListener extends AdListener {
    public final StartActivity activity;

    public StartAdListener(StartActivity activity) {
        this.activity = activity;
    }

    /**
     * This method is called when an ad is failed to load.
     * It is used to handle the ad failed to load event.
     * It is also responsible for setting the visibility of the text advertisement and custom layout.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // Only failure is handled here. A successful load leaves these views as they are. On
        // failure the custom layout is shown and the text label is hidden.
        activity.findViewById(R.id.dCustomLayout).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
    }
}
