/*
 * Handles the result of a multi-permission check started for a background choice in
 * SelectBackgroundActivity. When every permission is granted it notifies the activity and restarts
 * the activity's JsonLoadTask if cached jsonData exists. It then either hands a real image path to
 * downloadBackground, or writes the bundled placeholder image to disk and opens uCrop's crop
 * screen on it with the chosen aspect ratio. A permanent denial sends the user to the activity's
 * settings dialog.
 */
package com.ai.postermaker.activity;

import app.ads.StorageUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;


import app.ads.AppConfig;

import com.ai.postermaker.R;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public final class CropPermissionListener implements MultiplePermissionsListener {
    public final SelectBackgroundActivity activity;
    /**
     * The literal string "null" means no image was picked, so the placeholder is cropped instead.
     */
    public final String imagePath;
    /**
     * Names the per-position bgs folder that holds the placeholder file.
     */
    public final int position;

    public CropPermissionListener(SelectBackgroundActivity activity, String imagePath, int position) {
        this.activity = activity;
        this.imagePath = imagePath;
        this.position = position;
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport report) {

        if (report.areAllPermissionsGranted()) {
            this.activity.onPermissionsGranted();

            String data = this.activity.preferences.getPref("jsonData");

            if (data != null && !data.equals("")) {
                this.activity.new JsonLoadTask().execute();
            }
            try {

                Uri imgUri = null;

                if (imagePath.equals("null")) {

                    // No image given: save the app's placeholder image and crop that
                    Bitmap bitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.ic_noimgs);

                    // The placeholder goes in a bgs folder named by position and is reused when it
                    // already exists, so it is written only once.
                    String savePath = StorageUtils.getAppDirectory(this.activity) + "/bgs" + this.position + "/";
                    File path = new File(savePath);
                    File file = new File(path, "dummy");
                    if (file.exists()) {
                        imgUri = Uri.fromFile(file);
                    } else {
                        try {
                            if (!path.exists()) {
                                path.mkdirs();
                            }
                            FileOutputStream out = new FileOutputStream(file);
                            try {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                out.close();
                                imgUri = Uri.fromFile(file);
                            } catch (IOException e) {
                                e.getMessage();
                                report.isAnyPermissionPermanentlyDenied();
                            }
                        } catch (IOException e2) {
                            e2.getMessage();
                            report.isAnyPermissionPermanentlyDenied();
                        }
                    }
                } else {
                    // A real path is handed to the activity, imgUri stays null, and no crop screen
                    // is started here.
                    this.activity.downloadBackground(this.imagePath);
                }


                // Holds a Uri only when the placeholder file already existed or was just written
                // successfully.
                if (imgUri != null) {
                    // The timestamp keeps each crop output file name distinct within the cache
                    // directory.
                    Uri outputUri = Uri.fromFile(new File(this.activity.getCacheDir(), "SampleCropImage" + System.currentTimeMillis() + ".png"));

                    // selectedRatio is read as "width:height". For "4:5" the crop gets
                    // AspectRatioX 4.0 and AspectRatioY 5.0. A non-numeric part throws, and the
                    // outer catch only prints it, so no crop screen opens.
                    String[] aspectRatios = AppConfig.selectedRatio.split(":");

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("com.yalantis.ucrop.InputUri", imgUri);
                    bundle.putParcelable("com.yalantis.ucrop.OutputUri", outputUri);
                    // The activity's uCrop option extras are merged into the same bundle as the
                    // input and output Uris.
                    bundle.putAll(this.activity.uCropOptions.optionBundle);
                    float aspectRatioX = Integer.parseInt(aspectRatios[0]);
                    float aspectRatioY = Integer.parseInt(aspectRatios[1]);
                    bundle.putFloat("com.yalantis.ucrop.AspectRatioX", aspectRatioX);
                    bundle.putFloat("com.yalantis.ucrop.AspectRatioY", aspectRatioY);
                    intent.setClass(this.activity, UCropActivity.class);
                    intent.putExtras(bundle);
                    // The cropped result comes back to the activity's onActivityResult under
                    // request code 69.
                    this.activity.startActivityForResult(intent, 69);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs apart from the grant branch, so a permanently denied permission still leads to the
        // settings dialog.
        if (report.isAnyPermissionPermanentlyDenied()) this.activity.showPermissionSettingsDialog();
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
        // Goes straight on to the system prompt without showing a rationale first.
        token.continuePermissionRequest();
    }
}
