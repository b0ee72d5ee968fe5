/*
 * Runs once the layer panel has slid out: hides the editor's static layer panel and shows the
 * layer toggle in its place.
 */
package app.fragments;

import android.view.View;

import com.ai.postermaker.activity.PosterEditorActivity;

public final class RestoreViewsRunnable implements Runnable {

    public RestoreViewsRunnable() {
    }

    @Override
    public final void run() {
        PosterEditorActivity.layerPanel.setVisibility(View.GONE);
        PosterEditorActivity.layerToggle.setVisibility(View.VISIBLE);
    }

}
