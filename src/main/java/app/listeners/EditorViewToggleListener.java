package app.listeners;

import android.view.View;

import com.ai.postermaker.activity.PosterEditorActivity;

/**
 * <b>Description:</b><br>
 * This class implements the OnClickListener interface to handle the click events of the preview and full view buttons.
 * It is used to switch between the preview and full view in the PosterEditorActivity.
 *
 * <p>
 * <b>Usage:</b><br>
 * This class is used to switch between the preview and full view in the PosterEditorActivity.
 * It is used to handle the click events of the preview and full view buttons.
 * </p>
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
