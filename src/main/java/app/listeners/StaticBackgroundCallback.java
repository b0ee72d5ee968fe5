package app.listeners;

import android.graphics.Bitmap;

import com.ai.postermaker.activity.PosterEditorActivity;

import app.callback.ResultCallback;

/**
 * <b>Description:</b><br>
 * This class extends ResultCallback to handle the result of the background image load.
 * It keeps the loaded image in the PosterEditorActivity and applies it as the background.
 * <p>
 * <b>Usage:</b><br>
 * This class is used to apply a loaded image as the background.
 * It is used to handle the result of the background image load.
 * </p>
 */
public final class StaticBackgroundCallback extends ResultCallback<Bitmap> {
    public final String profile;
    public final PosterEditorActivity activity;
    public final String imagePath;

    public StaticBackgroundCallback(PosterEditorActivity activity, String imagePath, String profile) {
        this.activity = activity;
        this.imagePath = imagePath;
        this.profile = profile;
    }

    /**
     * This method is called when the result is received.
     */
    @Override
    public final void onResult(Bitmap bitmap) {
        Bitmap bit = bitmap;
        // Kept in the static backgroundBitmap, so the bitmap stays referenced after this callback
        // returns.
        PosterEditorActivity.backgroundBitmap = bit;
        this.activity.applyBackground(this.imagePath, "Background", bit, this.profile);
    }

}
