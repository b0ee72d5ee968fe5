/*
 * Applies the colour confirmed in the picker dialog to the poster editor's text; cancelling keeps
 * the current colour.
 */
package app.listeners;

import com.ai.postermaker.activity.PosterEditorActivity;

import yuku.ambilwarna.AmbilWarnaDialog;

public final class EditorTextColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final PosterEditorActivity activity;

    public EditorTextColorListener(PosterEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOk(AmbilWarnaDialog dialog, int color) {
        // color is the packed ARGB int from the dialog, passed on unchanged.
        this.activity.setTextColor(color);
    }

    @Override
    public final void onCancel(AmbilWarnaDialog dialog) {
    }
}
