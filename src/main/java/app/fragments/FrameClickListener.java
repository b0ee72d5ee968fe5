package app.fragments;

import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.ai.postermaker.activity.PosterEditorActivity;

/**
 * Closes the layer panel only when it is visible; otherwise a tap does nothing.
 */
public final class FrameClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        if (PosterEditorActivity.layerPanel.getVisibility() == View.VISIBLE) {
            // Slide the panel out to the left, then swap views once the animation ends
            PosterEditorActivity.layerPanel.animate().translationX(-((float) PosterEditorActivity.layerPanel.getRight())).setDuration(200).setInterpolator(new AccelerateInterpolator()).start();
            // This delay must stay equal to setDuration above, or the panel hides mid-slide.
            new Handler().postDelayed(new RestoreViewsRunnable(), 200);
        }
    }

}
