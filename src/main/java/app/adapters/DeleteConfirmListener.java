/*
 * Confirms deletion of one saved poster: it removes the poster's rows from three database tables
 * by template id, then deletes its file, asks for a media rescan, drops the item from the adapter
 * and closes the dialog. If any database step throws, the file and list are left alone, the dialog
 * stays open and an error toast appears.
 */
package app.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ai.postermaker.R;

import app.database.Poster;
import app.database.PosterDatabase;

import java.io.File;
import java.io.IOException;

public final class DeleteConfirmListener implements View.OnClickListener {
    public final CreationListAdapter adapter;
    public final int position;
    public final Dialog dialog;

    public DeleteConfirmListener(CreationListAdapter adpt, int pos, Dialog dialg) {
        adapter = adpt;
        position = pos;
        dialog = dialg;
    }

    @Override
    public void onClick(View view) {
        boolean deleteSuccess;
        // The item is read at click time from the stored position, so it is whatever the adapter
        // holds there when the user confirms.
        final Poster data = adapter.getItem(position);
        Context ctx = adapter.context;
        final int ID = data.templateId;
        PosterDatabase dbHelper = new PosterDatabase(ctx);

        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // The tables are cleared in this order; an exception partway leaves the earlier
            // deletions in place and reports failure.
            db.execSQL("DELETE FROM TEMPLATES" + " WHERE TEMPLATE_ID='" + ID + "'");
            db.execSQL("DELETE FROM COMPONENT_INFO" + " WHERE TEMPLATE_ID='" + ID + "'");
            db.execSQL("DELETE FROM TEXT_INFO" + " WHERE TEMPLATE_ID='" + ID + "'");
            db.close();
            deleteSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
            deleteSuccess = false;
        }
        dbHelper.close();
        if (deleteSuccess) {
            Uri fileUri = Uri.parse(data.filePath);
            // remove the poster file and let the media scanner know about it
            try {
                File file = new File(fileUri.getPath());
                // If the plain delete leaves the file, the canonical path is tried next, and then
                // deleteFile with the bare name, which reaches only files in the app's private
                // files directory.
                file.delete();
                if (file.exists()) {
                    try {
                        file.getCanonicalFile().delete();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (file.exists()) {
                        adapter.context.getApplicationContext().deleteFile(file.getName());
                    }
                }
                // The content URI is built through this app's FileProvider authority; a file
                // outside the provider's paths throws, the exception is caught, and the list
                // update below still runs.
                adapter.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        FileProvider.getUriForFile(adapter.getContext(), adapter.getContext().getApplicationContext().getPackageName() + ".provider",
                                file)));
            } catch (Exception e) {
                e.toString();
            }
            // The entry leaves the list even when the file could not be removed, since its
            // database rows are already gone.
            adapter.remove(data);
            adapter.notifyDataSetChanged();

            dialog.dismiss();
        } else {
            Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.del_error_toast), Toast.LENGTH_SHORT).show();
        }
    }
}
