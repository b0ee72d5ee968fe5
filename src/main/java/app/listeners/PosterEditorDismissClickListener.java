/*
 * Click handler for a dialog button in the poster editor: it opens the gallery through the
 * activity and then dismisses the dialog that hosts the button.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.ai.postermaker.activity.PosterEditorActivity;

public final class PosterEditorDismissClickListener implements View.OnClickListener {
    public final PosterEditorActivity activity;
    public final Dialog dialog;
    public PosterEditorDismissClickListener(PosterEditorActivity activity, Dialog dialog){
        this.activity=activity; this.dialog=dialog;
    }
    @Override
    public void onClick(View v) {
        activity.openGallery();
        dialog.dismiss();
    }
}
