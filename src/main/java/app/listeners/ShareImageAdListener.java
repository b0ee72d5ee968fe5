/*
 * Ad listener for the share screen. When the ad fails to load, the custom layout is shown in its
 * place and the advertisement label is hidden. All other ad events keep AdListener's default
 * behaviour.
 */
package app.listeners;

import android.view.View;

import com.ai.postermaker.R;
import com.ai.postermaker.activity.ShareImageActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class ShareImageAdListener extends AdListener {
    public final ShareImageActivity activity;
    public ShareImageAdListener(ShareImageActivity activity){ this.activity=activity; }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.findViewById(R.id.dCustomLayout).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
    }
}
