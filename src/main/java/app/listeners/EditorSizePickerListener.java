package app.listeners;

import com.ai.postermaker.activity.PosterEditorActivity;

import yuku.ambilwarna.AmbilWarnaDialog;

public final class EditorSizePickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final PosterEditorActivity activity;

    public EditorSizePickerListener(PosterEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOk(AmbilWarnaDialog dialog, int size) {
        this.activity.setEditorSize(size);
    }

    @Override
    public final void onCancel(AmbilWarnaDialog dialog) {
    }
}
