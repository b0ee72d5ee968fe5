/*
 * Handles the result of a Dexter multi-permission request made by the poster editor. When every
 * permission is granted, it opens a system chooser to pick any image type, returning to the editor
 * with request code 909. When any permission is permanently denied, it asks the editor to show its
 * permission settings dialog.
 */
package app.listeners;

import android.content.Intent;

import com.ai.postermaker.R;
import com.ai.postermaker.activity.PosterEditorActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public final class EditorPermissionsListener implements MultiplePermissionsListener {
    public final PosterEditorActivity activity;

    public EditorPermissionsListener(PosterEditorActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            PosterEditorActivity act = this.activity;
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            act.startActivityForResult(Intent.createChooser(intent, act.getString(R.string.select_picture)), 909);
        }
        // This check is separate from the grant branch, but the two cannot both hold, because a
        // permanently denied permission is not granted.
        if (report.isAnyPermissionPermanentlyDenied()) {
            this.activity.showPermissionSettingsDialog();
        }
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // The request continues at once without showing a rationale, so the system prompt is shown
        // again.
        permissionToken.continuePermissionRequest();
    }
}
