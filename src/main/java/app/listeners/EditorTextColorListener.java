package app.listeners;

import com.ai.postermaker.activity.PosterEditorActivity;

import yuku.ambilwarna.g_2;

public final class EditorTextColorListener implements g_2.a_2 {
    public final PosterEditorActivity activity;

    public EditorTextColorListener(PosterEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(int color) {
        this.activity.setTextColor(color);
    }

    @Override
    public final void onCancel() {
    }
}
