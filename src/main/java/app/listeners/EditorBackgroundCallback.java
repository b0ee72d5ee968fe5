package app.listeners;

import android.graphics.Bitmap;

import com.ai.postermaker.activity.PosterEditorActivity;

import app.callback.ResultCallback;

/**
 * Keeps a loaded background bitmap and applies it in the editor.
 */
public final class EditorBackgroundCallback extends ResultCallback<Bitmap> {
    public final String status;
    public final PosterEditorActivity activity;
    public final String imagePath;

    public EditorBackgroundCallback(PosterEditorActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
        // status is always "created" and is passed to applyBackground as the last argument.
        status = "created";
    }

    /**
     * This method is called when the result is received.
     * It passes the background image to the editor.
     *
     * @param bitmap The background image.
     */
    @Override
    public final void onResult(Bitmap bitmap) {
        // The bitmap is kept in the editor's backgroundBitmap before the editor applies it.
        PosterEditorActivity.backgroundBitmap = bitmap;
        activity.applyBackground(this.imagePath, "Background", bitmap, this.status);

    }

}
