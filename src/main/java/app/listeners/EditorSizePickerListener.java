package app.listeners;

import com.ai.postermaker.activity.PosterEditorActivity;

import yuku.ambilwarna.g_2;

public final class EditorSizePickerListener implements g_2.a_2 {
    public final PosterEditorActivity activity;

    public EditorSizePickerListener(PosterEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(int size) {
        this.activity.setEditorSize(size);
    }

    @Override
    public final void onCancel() {
    }
}
