/*
 * Switches PosterCategoryActivity's ad area between its placeholder views when a Google Mobile Ads
 * load finishes. The two callbacks only toggle the visibility of the advertisement text and the
 * custom layout.
 */
package app.listeners;

import android.view.View;

import com.ai.postermaker.R;
import com.ai.postermaker.activity.PosterCategoryActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class CategoryAdListener extends AdListener {
    public final PosterCategoryActivity activity;

    public CategoryAdListener(PosterCategoryActivity posterCategoryActivity) {
        this.activity = posterCategoryActivity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // On failure the "advertisement" text is hidden and the custom layout is shown in the ad's
        // place.
        this.activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
        this.activity.findViewById(R.id.dCustomLayout).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdLoaded() {
        // On success both placeholder views are hidden.
        this.activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
        this.activity.findViewById(R.id.dCustomLayout).setVisibility(View.GONE);
    }
}
