/*
 * Once storage and camera permissions are answered and all of them are granted, starts the system
 * camera to write its photo to a fixed hidden file. The file is reached through a FileProvider URI
 * and kept on the activity as cameraImageFile. The result returns under request code 9062. A
 * permanent denial opens the activity's settings dialog.
 */
package com.ai.postermaker.activity;

import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;


import java.io.File;
import java.util.List;

public final class CameraCapturePermissionListener implements MultiplePermissionsListener {
    public final SelectBackgroundActivity activity;

    public CameraCapturePermissionListener(SelectBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
        // Lets the system permission prompt go ahead with no rationale step.
        token.continuePermissionRequest();
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            activity.onPermissionsGranted();
            String jsonData = activity.preferences.getPref("jsonData");
            // The JSON load task runs only when stored "jsonData" is non-null and non-empty.
            if (jsonData != null && !jsonData.equals("")) {
                activity.new JsonLoadTask().execute();
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The same ".temp.jpg" at the external storage root is reused on every capture, and it
            // is kept on the activity so it can be read once the camera returns.
            activity.cameraImageFile = new File(Environment.getExternalStorageDirectory(), ".temp.jpg");
            // FileProvider.getUriForFile throws IllegalArgumentException unless a provider with
            // this authority covers the file's path.
            String authority = activity.getApplicationContext().getPackageName() + ".provider";
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, authority, activity.cameraImageFile));
            activity.startActivityForResult(intent, 9062);
        }
        if (report.isAnyPermissionPermanentlyDenied()) {
            activity.showPermissionSettingsDialog();
        }
    }
}
