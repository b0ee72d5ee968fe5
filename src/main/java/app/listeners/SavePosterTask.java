/*
 * Runnable that exports the editor's posterBitmap as a PNG under DCIM/Poster Design, named
 * "Photo_" plus the current millisecond count. It flattens the bitmap onto white, stores the path
 * in savedImagePath and the compress result in isSaved, and asks the media scanner to index the
 * file. After about a second it dismisses the progress dialog. Dismissing comes after isSaved is
 * set, so a dismiss listener such as EditorDismissListener reads the final result.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ai.postermaker.R;
import com.ai.postermaker.activity.PosterEditorActivity;

import java.io.File;
import java.io.FileOutputStream;


public final class SavePosterTask implements Runnable {
    public final PosterEditorActivity activity;
    public final boolean saveAsPng;
    public final ProgressDialog progressDialog;

    public SavePosterTask(PosterEditorActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.saveAsPng = true;
        this.progressDialog = progressDialog;
    }

    public void run() {
        // Cleared first, so a save that fails below is not taken for an earlier one that worked.
        this.activity.isSaved = false;
        try {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/Poster Design");
            if (file.exists() || file.mkdirs()) {
                String timestamp = "Photo_" + System.currentTimeMillis();
                if (saveAsPng) {
                    timestamp = timestamp + ".png";
                } else {
                    timestamp = timestamp + ".jpg";
                }
                PosterEditorActivity editor = this.activity;
                // savedImagePath is set before anything is written, so it holds the name even if
                // writing fails.
                editor.savedImagePath = file.getPath() + File.separator + timestamp;
                File outputFile = new File(editor.savedImagePath);
                try {
                    if (!outputFile.exists()) {
                        // FileOutputStream would also create the file; the explicit call only runs
                        // when the file is missing.
                        outputFile.createNewFile();
                    }
                    FileOutputStream pngStream = new FileOutputStream(outputFile);
                    // The copy has the same size and config as posterBitmap, and drawing onto
                    // white first turns transparent pixels white.
                    Bitmap finalDrawingCache = Bitmap.createBitmap(
                            this.activity.posterBitmap.getWidth(),
                            this.activity.posterBitmap.getHeight(),
                            this.activity.posterBitmap.getConfig()
                    );
                    Canvas finalCanvas = new Canvas(finalDrawingCache);
                    // Flatten the poster onto a white background before encoding
                    finalCanvas.drawColor(Color.WHITE);
                    finalCanvas.drawBitmap(this.activity.posterBitmap, 0, 0, null);
                    // PNG is lossless, so the quality value 100 has no effect.
                    boolean compressed = finalDrawingCache.compress(
                            Bitmap.CompressFormat.PNG,
                            100,
                            pngStream
                    );
                    // isSaved takes the compress result, and EditorDismissListener reads it. An
                    // exception before this line leaves it false.
                    this.activity.isSaved = compressed;
                    // The flattened copy is recycled once encoded; posterBitmap itself is left
                    // alone.
                    if (!finalDrawingCache.isRecycled()) {
                        finalDrawingCache.recycle();
                    }
                    pngStream.flush();
                    pngStream.close();

                    PosterEditorActivity editorActivity = this.activity;
                    // Null MIME types let the scanner infer the type, and ScanCompletedListener
                    // receives the result.
                    MediaScannerConnection.scanFile(editorActivity, new String[] {
                                    outputFile.getAbsolutePath()
                            }, null, new ScanCompletedListener());
                    editorActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            FileProvider.getUriForFile(editorActivity, editorActivity.getApplicationContext().getPackageName() + ".provider", outputFile)));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                // The 1000 ms sleep blocks the calling thread and keeps the progress dialog up for
                // at least a second.
                Thread.sleep(1000);
                this.progressDialog.dismiss();
            } else {
                // If the folder cannot be created, a toast is shown on the main thread and the
                // progress dialog is closed.
                PosterEditorActivity editorActivity = this.activity;
                // The toast is posted through runOnUiThread, so this branch also works when run()
                // is on a worker thread.
                editorActivity.runOnUiThread(() -> Toast.makeText(
                        editorActivity.getApplicationContext(),
                        editorActivity.getResources().getString(R.string.create_dir_err),
                        Toast.LENGTH_SHORT
                ).show());
                this.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
