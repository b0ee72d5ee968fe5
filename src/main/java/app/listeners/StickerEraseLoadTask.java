/*
 * Runnable that loads the image to be erased into the erase activity and prepares it. It picks a
 * source, fits it to maxWidth by maxHeight, keeps an unpadded copy in originalBitmap and records
 * its size in the static originalWidth and originalHeight. It then pads the image with a
 * transparent 42 dp border and fits it again. StickerEraseSaveClickListener later uses the same
 * border and the recorded size to undo the padding. Failures set loadFailed, and the progress
 * dialog is dismissed at the end of every path.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import com.ai.postermaker.R;
import com.ai.postermaker.activity.StickerEraseActivity;

import app.ads.AppConfig;
import app.ads.BitmapUtils;

public final class StickerEraseLoadTask implements Runnable {
    public final StickerEraseActivity activity;
    public final ProgressDialog dialog;
    public StickerEraseLoadTask(StickerEraseActivity activity, ProgressDialog dialog){
        this.activity=activity; this.dialog=dialog;
    }

    @Override
    public void run() {
        try {
            StickerEraseActivity act = activity;
            // The bundled drawable is used when useDefaultImage is set. Otherwise a non-empty
            // imagePath wins; failing that, an empty drawableName selects the shared
            // AppConfig.bitmap, and any other name is looked up as a drawable resource.
            if (act.useDefaultImage) {
                act.sourceBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.o8);
                act.sourceBitmap = BitmapUtils.scaleToFit(act.sourceBitmap, act.maxWidth, act.maxHeight);
            } else {
                if (!AppConfig.imagePath.equals("")) {
                    act.sourceBitmap = BitmapFactory.decodeFile(AppConfig.imagePath);
                } else if (AppConfig.drawableName.equals("")) {
                    act.sourceBitmap = AppConfig.bitmap;
                } else {
                    act.sourceBitmap = StickerEraseActivity.drawableToBitmap(act.getResources().getDrawable(
                            activity.getResources().getIdentifier(AppConfig.drawableName, "drawable", activity.getPackageName())));
                }

                // Only an image that fits within both limits and touches at least one of them is
                // left unscaled. Example with a 1000×800 limit: 1200×600 goes to scaleToFit
                // through the first branch, 500×400 through the second, and 1000×400 through
                // neither.
                if (act.sourceBitmap.getWidth() > act.maxWidth || act.sourceBitmap.getHeight() > act.maxHeight) {
                    act.sourceBitmap = BitmapUtils.scaleToFit(act.sourceBitmap, act.maxWidth, act.maxHeight);
                } else if (act.sourceBitmap.getWidth() < act.maxWidth && act.sourceBitmap.getHeight() < act.maxHeight) {
                    act.sourceBitmap = BitmapUtils.scaleToFit(act.sourceBitmap, act.maxWidth, act.maxHeight);
                }
            }

            // A null source marks the load as failed and skips the padding.
            if (act.sourceBitmap == null) {
                act.loadFailed = true;
            } else {
                // The mutable, unpadded copy is what the save step masks the erased result
                // against.
                act.originalBitmap = act.sourceBitmap.copy(act.sourceBitmap.getConfig(), true);
                int border = BitmapUtils.dpToPx(activity, 42);
                StickerEraseActivity.originalWidth = act.sourceBitmap.getWidth();
                StickerEraseActivity.originalHeight = act.sourceBitmap.getHeight();
                // Surround the image with a transparent border on every side
                Bitmap bordered = Bitmap.createBitmap(StickerEraseActivity.originalWidth + border + border, StickerEraseActivity.originalHeight + border + border, act.sourceBitmap.getConfig());
                Canvas canvas = new Canvas(bordered);
                canvas.drawColor(Color.TRANSPARENT);
                canvas.drawBitmap(act.sourceBitmap, border, border, null);
                act.sourceBitmap = bordered;
                // Padding can push the image past the limits again, so the same fit rule is
                // applied a second time.
                if (act.sourceBitmap.getWidth() > act.maxWidth || act.sourceBitmap.getHeight() > act.maxHeight) {
                    act.sourceBitmap = BitmapUtils.scaleToFit(act.sourceBitmap, act.maxWidth, act.maxHeight);
                } else if (act.sourceBitmap.getWidth() < act.maxWidth && act.sourceBitmap.getHeight() < act.maxHeight) {
                    act.sourceBitmap = BitmapUtils.scaleToFit(act.sourceBitmap, act.maxWidth, act.maxHeight);
                }
            }
            // On success the task waits one second before the dialog is dismissed below.
            Thread.sleep(1000);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            activity.loadFailed = true;
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            activity.loadFailed = true;
            dialog.dismiss();
        }
        // This line is reached after success and after either catch; dismissing an already
        // dismissed dialog has no effect.
        dialog.dismiss();
    }
}
