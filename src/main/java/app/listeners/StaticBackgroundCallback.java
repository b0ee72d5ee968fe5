package app.listeners;

import android.graphics.Bitmap;

import com.ai.postermaker.activity.PosterEditorActivity;

import app.callback.ResultCallback;

/**
 * Keeps a loaded background bitmap and applies it in the editor.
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
        // Kept in the static backgroundBitmap, so the bitmap stays referenced after this callback
        // returns.
        PosterEditorActivity.backgroundBitmap = bitmap;
        this.activity.applyBackground(this.imagePath, "Background", bitmap, this.profile);
    }

}
