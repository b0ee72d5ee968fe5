package app.listeners;

import android.graphics.Bitmap;

import com.ai.postermaker.activity.PosterEditorActivity;

import app.callback.ResultCallback;

/**
 * <b>Description:</b><br>
 * This class extends ResultCallback to handle the loaded background bitmap.
 * It stores the bitmap and passes it to the editor as background.
 *
 * <p>
 * <b>Usage:</b><br>
 * This class is used to apply a loaded background image in the PosterEditorActivity.
 * </p>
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
        Bitmap bit = bitmap;
        // The bitmap is kept in the editor's backgroundBitmap before the editor applies it.
        PosterEditorActivity.backgroundBitmap = bit;
        activity.applyBackground(this.imagePath, "Background", bit, this.status);

    }

}
