/*
 * Passes a tap in the template list to the poster editor. The tapped position indexes the shared
 * AppConfig.templates array, and that entry is handed to selectTemplate.
 */
package app.listeners;

import app.adapters.PosterTemplateAdapter;
import app.ads.AppConfig;
import com.ai.postermaker.activity.PosterEditorActivity;

public final class EditorTemplateSelectListener implements PosterTemplateAdapter.PosterTemplateListener {
    public final PosterEditorActivity activity;

    public EditorTemplateSelectListener(PosterEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTemplateIndexSelected(int index) {
        // index must lie inside AppConfig.templates, or the array access throws.
        this.activity.selectTemplate(AppConfig.templates[index]);
    }
}
