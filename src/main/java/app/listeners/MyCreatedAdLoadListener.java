/*
 * Ad callbacks for the created-poster edit screen that switch placeholder views. On load they hide
 * both the advertisement label and the custom layout. On failure they hide the label and show the
 * custom layout instead.
 */
package app.listeners;

import android.view.View;
import com.ai.postermaker.R;
import com.ai.postermaker.activity.MyCreatedPosterEditActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class MyCreatedAdLoadListener extends AdListener {
    public final MyCreatedPosterEditActivity activity;

    public MyCreatedAdLoadListener(MyCreatedPosterEditActivity myCreatedPosterEditActivity) {

        this.activity = myCreatedPosterEditActivity;
    }

    @Override
    public final void onAdLoaded() {
        // The label is hidden in both callbacks, so it is visible only until the ad request
        // completes.
        this.activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
        this.activity.findViewById(R.id.dCustomLayout).setVisibility(View.GONE);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {

        this.activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
        // The custom layout appears only when the ad fails.
        this.activity.findViewById(R.id.dCustomLayout).setVisibility(View.VISIBLE);
    }
}
