/*
 * Deletes one saved creation, picked by its index in MyCreationActivity.creationFiles, then asks
 * the media scanner to rescan that path. Up to three deletion routes are tried in turn. Only when
 * the last attempt succeeds is the cached file list cleared, the list reshown and the dialog
 * closed.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.ai.postermaker.activity.MyCreationActivity;

import java.io.File;
import java.io.IOException;


public final class DeletePosterClickListener implements View.OnClickListener {
    public final MyCreationActivity activity;
    public final int position;
    public final Dialog dialog;

    public DeletePosterClickListener(MyCreationActivity activity, int index, Dialog dialog) {
        this.activity = activity;
        this.position = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Context context = this.activity;
        // The path is turned into a Uri and back with getPath, so the File below points at the
        // same absolute path.
        Uri uri = Uri.parse(MyCreationActivity.creationFiles[this.position].getAbsolutePath());
        boolean deleted = false;
        try {
            File file = new File(uri.getPath());
            deleted = file.delete();
            // Retry through the canonical path, then through app-private storage
            if (file.exists()) {
                try {
                    // Second attempt goes through the canonical path, in case the stored path
                    // holds links or relative parts.
                    deleted = file.getCanonicalFile().delete();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (file.exists()) {
                    // Context.deleteFile only removes a file of that name from the app's private
                    // files directory.
                    deleted = context.getApplicationContext().deleteFile(file.getName());
                }
            }
            // The scan broadcast lets the media store drop the entry; it is sent whether or not
            // deletion succeeded.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file)));
        } catch (Exception e) {
        }
        if (deleted) {
            // The static array is cleared before showCreations runs, so the array holding the
            // deleted file is not kept.
            MyCreationActivity.creationFiles = null;
            this.activity.showCreations();
            // When deletion fails, the dialog stays open and the list is not refreshed.
            this.dialog.dismiss();
        }
    }
}
