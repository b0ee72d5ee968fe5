package app.listeners;

import android.view.View;

import com.ai.postermaker.activity.PosterEditorActivity;

/**
 * Switches the editor between its preview and its full view.
 */
public final class EditorViewToggleListener implements View.OnClickListener {
    public final PosterEditorActivity activity;

    public EditorViewToggleListener(PosterEditorActivity activity) {
        this.activity = activity;
    }

    /**
     * This method is called when the user clicks on the preview or full view button.
     * It switches between the preview and full view in the PosterEditorActivity.
     *
     * @param view The view that was clicked.
     */
    @Override
    public void onClick(View view) {
        // viewMode toggles between 0 and 1. The return keeps the second check from switching
        // straight back in the same click. Any other value makes the click do nothing.
        if (this.activity.viewMode == 0) {
            this.activity.viewMode = 1;
            this.activity.fullViewLayout.setVisibility(View.VISIBLE);
            this.activity.previewLayout.setVisibility(View.GONE);
            return;
        }

        if (this.activity.viewMode == 1) {
            this.activity.viewMode = 0;
            this.activity.previewLayout.setVisibility(View.VISIBLE);
            this.activity.fullViewLayout.setVisibility(View.GONE);
        }

    }

}
