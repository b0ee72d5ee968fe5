/*
 * Click handler that asks Dexter for the editor's camera permissions, sends the result to
 * PosterEditorPermissionsListener and errors to PosterEditorPermissionErrorListener, then
 * dismisses the dialog. With onSameThread, Dexter calls these listeners on the thread that started
 * the check.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.ai.postermaker.activity.PosterEditorActivity;
import com.karumi.dexter.Dexter;

public final class PosterEditorPermissionClickListener implements View.OnClickListener {
    public final PosterEditorActivity activity;
    public final Dialog dialog;
    public PosterEditorPermissionClickListener(PosterEditorActivity activity, Dialog dialog){
        this.activity=activity; this.dialog=dialog;
    }
    @Override
    public void onClick(View v) {
        Dexter.withActivity(activity).withPermissions(activity.cameraPermissions)
                .withListener(new PosterEditorPermissionsListener(activity))
                .withErrorListener(new PosterEditorPermissionErrorListener(activity))
                .onSameThread().check();
        dialog.dismiss();
    }
}
