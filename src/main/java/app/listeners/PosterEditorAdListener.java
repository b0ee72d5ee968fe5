package app.listeners;

import android.view.View;

import com.ai.postermaker.R;
import com.ai.postermaker.activity.PosterEditorActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Shows the editor's custom layout when the banner ad fails, and hides it when the ad loads.
 */
public final class PosterEditorAdListener extends AdListener {
    public final PosterEditorActivity activity;

    public PosterEditorAdListener(PosterEditorActivity activity) {
        this.activity = activity;
    }

    /**
     * This method is called when an ad fails to load.
     * It sets the visibility of the text advertisement and custom layout.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // On failure the text label is hidden and the custom layout is shown in place of the
        // banner.
        activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
        activity.findViewById(R.id.dCustomLayout).setVisibility(View.VISIBLE);

    }

    /**
     * This method is called when an ad is loaded.
     * It sets the visibility of the text advertisement and custom layout.
     */
    @Override
    public final void onAdLoaded() {
        // On a loaded banner both the text label and the custom layout are hidden.
        activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
        activity.findViewById(R.id.dCustomLayout).setVisibility(View.GONE);
    }

}
