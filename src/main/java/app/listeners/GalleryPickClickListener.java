/*
 * Opens a chooser over the media store image picker for the poster editor, with request code 789.
 * It then dismisses the dialog the button belongs to.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.ai.postermaker.R;
import com.ai.postermaker.activity.PosterEditorActivity;

public final class GalleryPickClickListener implements View.OnClickListener {
    public final PosterEditorActivity activity;
    public final Dialog dialog;

    public GalleryPickClickListener(PosterEditorActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        PosterEditorActivity act = this.activity;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // Asks that read access to the returned image URI be granted to the editor.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        act.startActivityForResult(Intent.createChooser(intent, act.getString(R.string.txt_select_picture)), 789);
        // The dialog is dismissed only after the chooser has been launched.
        this.dialog.dismiss();
    }
}
