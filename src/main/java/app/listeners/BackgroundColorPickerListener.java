/*
 * Builds a solid background image when the user confirms a colour in the picker dialog. The colour
 * fills a 720x1280 bitmap, which is written to a temporary file in the app's bg folder. That file
 * is opened in the uCrop crop screen using the aspect ratio from AppConfig.selectedRatio, and the
 * crop result returns to the background activity under request code 69. Cancelling the dialog does
 * nothing.
 */
package app.listeners;

import app.ads.StorageUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import app.ads.AppConfig;
import com.ai.postermaker.activity.SelectBackgroundActivity;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import yuku.ambilwarna.AmbilWarnaDialog;

public final class BackgroundColorPickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final SelectBackgroundActivity activity;

    public BackgroundColorPickerListener(SelectBackgroundActivity selectBackgroundActivity) {
        this.activity = selectBackgroundActivity;
    }

    @Override
    public final void onCancel(AmbilWarnaDialog dialog) {
    }

    @Override
    public final void onOk(AmbilWarnaDialog dialog, int color) {
        // The canvas is a fixed 720x1280, and eraseColor sets every pixel to the chosen packed
        // ARGB colour.
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        Uri imageUri = null;
        try {
            // The file name never changes, so each pick overwrites the previous temporary image.
            File tempFile = new File(new File(StorageUtils.getAppDirectory(activity) + "/bg/"), "tempcolor.png");
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.close();
                    // imageUri stays null if opening or writing the file throws, and then no crop
                    // screen is started.
                    imageUri = Uri.fromFile(tempFile);
                } catch (IOException e) {
                    e.getMessage();
                }
            } catch (IOException e) {
                e.getMessage();
            }
            if (imageUri != null) {
                // The timestamp in the name gives each crop its own output file in the cache
                // directory.
                Uri outputUri = Uri.fromFile(new File(activity.getCacheDir(), "SampleCropImage" + System.currentTimeMillis() + ".png"));
                // selectedRatio must be "X:Y" with integer parts, so "9:16" gives AspectRatioX 9
                // and AspectRatioY 16. A missing or non-integer part throws, the outer catch takes
                // it, and nothing opens.
                String[] split = AppConfig.selectedRatio.split(":");
                // Open the crop screen with the configured aspect ratio
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.yalantis.ucrop.InputUri", imageUri);
                bundle.putParcelable("com.yalantis.ucrop.OutputUri", outputUri);
                // The shared uCrop options are copied in before the aspect ratio keys, so the
                // ratio written below overrides any ratio in those options.
                bundle.putAll(activity.uCropOptions.optionBundle);
                float ratioX = (float) Integer.parseInt(split[0]);
                float ratioY = (float) Integer.parseInt(split[1]);
                bundle.putFloat("com.yalantis.ucrop.AspectRatioX", ratioX);
                bundle.putFloat("com.yalantis.ucrop.AspectRatioY", ratioY);
                intent.setClass(activity, UCropActivity.class);
                intent.putExtras(bundle);
                activity.startActivityForResult(intent, 69);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
