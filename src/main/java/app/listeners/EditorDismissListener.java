/*
 * Runs when the save progress dialog closes and finishes the save that SavePosterTask began. If
 * isSaved is false, it only shows an error alert. Otherwise it copies the poster layout,
 * serializes the editor state, saves a half-size thumbnail and inserts a Poster row, then reports
 * the new id through onPosterSaved. Last, it shows an interstitial ad whose follow-up is
 * PosterEditorShareListener.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.ai.postermaker.R;
import com.ai.postermaker.activity.PosterEditorActivity;

import app.ads.AdManager;
import app.ads.AppConfig;
import app.ads.BitmapUtils;
import app.database.Poster;
import app.database.PosterDatabase;

public final class EditorDismissListener implements DialogInterface.OnDismissListener {
    public final PosterEditorActivity activity;

    public EditorDismissListener(PosterEditorActivity editorActivity) {
        this.activity = editorActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        PosterEditorActivity editor = this.activity;

        // isSaved is set by SavePosterTask from the result of compressing the PNG.
        if (!editor.isSaved) {
            AlertDialog dialog = new AlertDialog.Builder(
                    editor,
                    android.R.style.Theme_DeviceDefault_Dialog
            ).setMessage(AppConfig.styledText(editor, R.string.memoryerror)).setPositiveButton(
                    AppConfig.styledText(editor, R.string.ok),
                    new DismissOkListener()
            ).create();
            dialog.show();
        } else {
            // The drawing cache is turned on only long enough to copy it; createBitmap makes a
            // separate bitmap that outlives setDrawingCacheEnabled(false).
            editor.posterLayout.setDrawingCacheEnabled(true);
            Bitmap background = Bitmap.createBitmap(editor.posterLayout.getDrawingCache());
            editor.posterLayout.setDrawingCacheEnabled(false);

            PosterDatabase database = null;

            try {
                if (editor.templateName.equals("")) editor.posterStateText = AppConfig.serialize(PosterEditorActivity.posterState);

                // The serialized state is stored in the Poster's stateText, so the design can be
                // rebuilt later.
                editor.posterStateText = AppConfig.serialize(PosterEditorActivity.posterState);

                // The cast happens before the integer division, so a 1081x1921 poster gives target
                // bounds of 540x960.
                String path = AppConfig.saveBitmap(
                        PosterEditorActivity.instance,
                        BitmapUtils.scaleToFit(background, (int) editor.posterWidth / 2, (int) editor.posterHeight / 2)
                );

                // A null path means the thumbnail was not saved; no row is inserted and no
                // database is opened.
                if(path != null) {
                    Poster poster = new Poster();
                    poster.filePath = path;
                    poster.templateId = editor.templateId;
                    poster.templateName = editor.templateName;
                    poster.tempPath = editor.tempPath;
                    poster.ratio = String.valueOf(editor.ratio);
                    poster.type = "USER";
                    poster.stateText = editor.posterStateText;
                    poster.backgroundName = editor.backgroundName;
                    poster.category = editor.category;
                    poster.seekProgress = editor.adjustSeekBar.getProgress();
                    database = new PosterDatabase(editor.getApplicationContext());
                    long id = database.insertPoster(poster);
                    // onPosterSaved gets the open database, which is closed right after it
                    // returns, so it must finish using the database before then.
                    PosterEditorActivity.onPosterSaved(id, database);
                }

                if (database != null) {
                    database.close();
                }
            } catch (Exception ex) {
                ex.getMessage();
                ex.printStackTrace();
                if (database != null) {
                    database.close();
                }
            } catch (Throwable t) {
                if (database != null) database.close();
            }
            // The ad is shown only on the saved path, and PosterEditorShareListener takes over
            // once it finishes.
            AdManager.getInstance().showInterstitial(
                    editor,
                    new PosterEditorShareListener(editor)
            );
        }
    }
}
