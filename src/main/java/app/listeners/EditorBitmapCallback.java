package app.listeners;

import android.graphics.Bitmap;

import com.ai.postermaker.activity.PosterEditorActivity;

import app.callback.ResultCallback;

/**
 * Passes a loaded bitmap to the editor as its background.
 */
public final class EditorBitmapCallback extends ResultCallback<Bitmap> {
    public final PosterEditorActivity activity;
    public final String imagePath;
    public final String profile;

    public EditorBitmapCallback(PosterEditorActivity activity, String imagePath, String profile) {
        this.activity = activity;
        this.imagePath = imagePath;
        this.profile = profile;
    }

    /**
     * This method is called when the bitmap has been loaded.
     * It passes the bitmap on to the editor.
     *
     * @param bitmap The loaded bitmap.
     */
    @Override
    public final void onResult(Bitmap bitmap) {
        // The bitmap is passed on directly, without caching it or keeping it in a static field.
        this.activity.applyBackground(this.imagePath, "Background", bitmap, this.profile);

    }

}
