/*
 * Runs when an ad closes in the poster editor and opens the share screen, passing the saved image
 * path under "uri" and "Poster" under "way". The share screen therefore opens only after the ad
 * flow has finished.
 */
package app.listeners;

import android.content.Intent;

import com.ai.postermaker.activity.PosterEditorActivity;
import com.ai.postermaker.activity.ShareImageActivity;

import app.ads.AdManager;

public final class PosterEditorShareListener implements AdManager.OnAdClosedListener {
    public final PosterEditorActivity activity;
    public PosterEditorShareListener(PosterEditorActivity activity){ this.activity=activity; }

    @Override
    public void onAdClosed() {

        Intent intent = new Intent(activity, ShareImageActivity.class);
        intent.putExtra("uri", activity.savedImagePath);
        intent.putExtra("way", "Poster");
        activity.startActivity(intent);
    }

}
