/*
 * Starts the device camera so that its photo is written to a fixed file, then closes the dialog it
 * was opened from. On click it makes the folder, replaces any earlier file, stores the file's
 * absolute path in the editor's cameraImagePath and passes a FileProvider URI as the capture
 * output. The dialog is closed both when the file cannot be created and after the camera is
 * launched or turns out to be missing.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.ai.postermaker.activity.PosterEditorActivity;
import com.ai.postermaker.R;

import java.io.File;
import java.io.IOException;


public final class CameraCaptureClickListener implements View.OnClickListener {
    public final PosterEditorActivity activity;
    public final Dialog dialog;

    public CameraCaptureClickListener(PosterEditorActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        final PosterEditorActivity editor = this.activity;

        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Context context = editor.getApplicationContext();
        // The folder sits under the app's data directory on shared external storage, and mkdirs
        // does nothing if it already exists.
        File file = new File(Environment.getExternalStorageDirectory(),
                "Android/data/com.ai.postermaker/CamPic/");
        file.mkdirs();
        // The file name is the app_name string, so every capture reuses the same file.
        file = new File(file, editor.getString(R.string.app_name));
        try {
            // Any earlier photo is deleted first, so each capture starts from a new, empty file.
            if (file.exists()) file.delete();
            file.createNewFile();
            // cameraImagePath is updated only when createNewFile does not throw; on IOException
            // the camera is not started, so no photo goes to a file the editor does not expect.
            editor.cameraImagePath = file.getAbsolutePath();
        } catch (IOException ioException) {
            ioException.printStackTrace();
            this.dialog.dismiss();
            return;
        }
        // The authority must match the FileProvider declared for this package, or getUriForFile
        // throws.
        Uri uri = FileProvider.getUriForFile(context, "com.ai.postermaker.provider", file);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // If no installed app handles ACTION_IMAGE_CAPTURE, nothing is started, but the dialog is
        // still dismissed below.
        if (captureIntent.resolveActivity(editor.getApplicationContext().getPackageManager()) != null) {
            // The result comes back to the editor's onActivityResult with request code 788.
            editor.startActivityForResult(captureIntent, 788);
        }
        this.dialog.dismiss();
    }
}
