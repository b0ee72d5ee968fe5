/*
 * Once the permissions are answered and all are granted, opens a chooser for any app that can
 * return an image. The result returns to the activity under request code 9072. A permanent denial
 * opens the activity's settings dialog.
 */
package com.ai.postermaker.activity;

import android.content.Intent;

import com.ai.postermaker.R;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public final class GalleryPickPermissionListener implements MultiplePermissionsListener {
    public final SelectBackgroundActivity activity;

    public GalleryPickPermissionListener(SelectBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
        // Goes on to the system prompt without a rationale.
        token.continuePermissionRequest();
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            activity.onPermissionsGranted();
            String jsonData = activity.preferences.getPref("jsonData");
            // The JSON load task starts only for a non-null, non-empty stored "jsonData".
            if (jsonData != null && !jsonData.equals("")) {
                activity.new JsonLoadTask().execute();
            }
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.select_picture)), 9072);
        }
        // Checked on its own, so a denial that is not permanent does nothing here.
        if (report.isAnyPermissionPermanentlyDenied()) {
            activity.showPermissionSettingsDialog();
        }
    }
}
