/*
 * Runs once the storage permissions are answered and, if all are granted, downloads the background
 * image at the given URL, saves it as a PNG in the activity's cache folder, then opens the uCrop
 * screen on that file with the app's selected aspect ratio. The activity and URL come in through
 * the constructor and are kept for the Dexter callbacks. A non-cancelable progress dialog stays on
 * screen from the start of the download until the Volley request succeeds or fails. If any
 * permission is permanently denied, the activity's settings dialog is shown instead.
 */
package com.ai.postermaker.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;


import app.ads.AppConfig;

import com.ai.postermaker.MyApplicationClass;
import com.ai.postermaker.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.yalantis.ucrop.UCropActivity;

import app.requests.ImageDownloadRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Dexter listener bound to one activity and one image URL.
 */
public final class BackgroundCropPermissionListener implements MultiplePermissionsListener {
    public final SelectBackgroundActivity activity;
    public final String imageUrl;

    public BackgroundCropPermissionListener(SelectBackgroundActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
        // Goes straight on to the system prompt without showing a rationale of its own.
        token.continuePermissionRequest();
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            activity.onPermissionsGranted();
            String jsonData = activity.preferences.getPref("jsonData");
            // The JSON load task starts only when a non-null, non-empty "jsonData" value is
            // stored.
            if (jsonData != null && !jsonData.equals("")) {
                activity.new JsonLoadTask().execute();
            }
            // Stored on the activity so both Volley callbacks below can dismiss the same dialog.
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setMessage(activity.getResources().getString(R.string.plzwait));
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.show();
            File cacheFolder = activity.getCacheFolder(activity);
            // The download runs on the app-wide Volley queue, and the bitmap arrives in the
            // listener below.
            MyApplicationClass.getInstance().addToRequestQueue(new ImageDownloadRequest(imageUrl, new Response.Listener<Bitmap>() {
                @Override
                public final void onResponse(Bitmap bitmap) {
                    try {
                        // Dismissed first, so a failure in the saving or cropping steps below
                        // never leaves the dialog on screen.
                        activity.progressDialog.dismiss();
                        try {
                            // Each download writes over the same fixed file name in the cache
                            // folder.
                            File file = new File(cacheFolder, "localFileName.png");
                            FileOutputStream stream = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            stream.flush();
                            stream.close();
                            try {
                                Uri uri = Uri.fromFile(file);
                                // The current time in the name gives every crop its own output
                                // file.
                                Uri outputUri = Uri.fromFile(new File(activity.getCacheDir(),
                                        "SampleCropImage" + System.currentTimeMillis() + ".png"));
                                // aspect ratio is stored as "x:y"
                                String[] sizeParts = AppConfig.selectedRatio.split(":");
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("com.yalantis.ucrop.InputUri", uri);
                                bundle.putParcelable("com.yalantis.ucrop.OutputUri", outputUri);
                                // The crop options are added after the input and output URIs, and
                                // the aspect ratio is written after the options, so the ratio set
                                // here replaces any ratio the options carry.
                                bundle.putAll(activity.uCropOptions.optionBundle);
                                // For a ratio of "9:16", sizeParts is {"9", "16"}, so X becomes
                                // 9.0f and Y becomes 16.0f. A value with no colon or with
                                // non-numeric parts throws here, and the outer catch handles it.
                                float aspectRatioX = Integer.parseInt(sizeParts[0]);
                                float aspectRatioY = Integer.parseInt(sizeParts[1]);
                                bundle.putFloat("com.yalantis.ucrop.AspectRatioX", aspectRatioX);
                                bundle.putFloat("com.yalantis.ucrop.AspectRatioY", aspectRatioY);
                                intent.setClass(activity, UCropActivity.class);
                                intent.putExtras(bundle);
                                // The result comes back to the activity under request code 69.
                                activity.startActivityForResult(intent, 69);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError error) {
                    activity.progressDialog.dismiss();
                }
            }));
        }
        // Checked separately from the granted branch, so a denial that is not permanent does
        // nothing.
        if (report.isAnyPermissionPermanentlyDenied()) {
            activity.showPermissionSettingsDialog();
        }
    }
}
