/*
 * Handles the result of the editor's camera permission request. When every permission is granted,
 * it points the camera at ".temp.jpg" in the root of external storage, shares that file through a
 * FileProvider URI, and starts the capture under request code 905. The file is kept in
 * activity.cameraImageFile. The grant check and the permanent-denial check run independently; a
 * permanent denial shows the activity's settings dialog.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.ai.postermaker.activity.PosterEditorActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;


import java.io.File;
import java.util.List;

public final class PosterEditorPermissionsListener implements MultiplePermissionsListener {

    public final PosterEditorActivity activity;
    public PosterEditorPermissionsListener(PosterEditorActivity activity){ this.activity = activity; }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            activity.cameraImageFile = new File(Environment.getExternalStorageDirectory(), ".temp.jpg");
            // The authority is the package name plus ".provider"; getUriForFile throws if no
            // provider with that authority is declared.
            Uri photoURI = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", activity.cameraImageFile);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            activity.startActivityForResult(cameraIntent, 905);
        }

        if (report.isAnyPermissionPermanentlyDenied()) {
            activity.showPermissionSettingsDialog();
        }

    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {

        // No rationale is shown; the request simply continues to the system prompt.
        token.continuePermissionRequest();
    }
}
