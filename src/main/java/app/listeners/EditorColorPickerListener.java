package app.listeners;

import com.ai.postermaker.activity.PosterEditorActivity;

import yuku.ambilwarna.g_2;

public final class EditorColorPickerListener implements g_2.a_2 {
    public final PosterEditorActivity activity;

    public EditorColorPickerListener(PosterEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(int color) {
        this.activity.setEditorColor(color);
    }

    @Override
    public final void onCancel() {
    }
}
