/*
 * Takes the colour chosen in an AmbilWarna colour dialog and hands it to the poster editor as the
 * text background colour; cancelling the dialog changes nothing.
 */
package app.listeners;

import com.ai.postermaker.activity.PosterEditorActivity;

import yuku.ambilwarna.AmbilWarnaDialog;

public final class EditorTextBackgroundColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final PosterEditorActivity activity;

    public EditorTextBackgroundColorListener(PosterEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOk(AmbilWarnaDialog dialog, int color) {
        this.activity.setTextBackgroundColor(color);
    }

    @Override
    public final void onCancel(AmbilWarnaDialog dialog) {
    }
}
