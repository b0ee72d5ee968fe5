/*
 * Undoes the padding that StickerEraseLoadTask added before returning the erased sticker. The
 * erased bitmap is fitted back to the padded size, cropped by the border on each side, scaled to
 * the recorded original size and masked against the unpadded originalBitmap. The activity then
 * applies and saves the result and finishes. With no erased bitmap, the screen finishes without
 * setting a result.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.ai.postermaker.activity.StickerEraseActivity;

import app.ads.BitmapUtils;

/**
 * Save button of the erase screen. It returns the sticker id and the saved file path to the caller
 * with RESULT_OK.
 */
public final class StickerEraseSaveClickListener implements View.OnClickListener {
    public final StickerEraseActivity activity;
    public final Dialog dialog;
    public StickerEraseSaveClickListener(StickerEraseActivity activity, Dialog dialog){
        this.activity = activity; this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (StickerEraseActivity.erasedBitmap != null) {
            try {
                int border = BitmapUtils.dpToPx(activity, 42.0f);
                // Cut away the border added while loading and return to the original size
                StickerEraseActivity.erasedBitmap = BitmapUtils.scaleToFit(StickerEraseActivity.erasedBitmap, border + StickerEraseActivity.originalWidth + border, StickerEraseActivity.originalHeight + border + border);
                // The crop starts at (border, border) and removes two borders from each dimension,
                // for example 768−168 = 600 wide. The final scale then forces exactly
                // originalWidth by originalHeight, whatever size the crop produced.
                StickerEraseActivity.erasedBitmap = Bitmap.createScaledBitmap(StickerEraseActivity.erasedBitmap = Bitmap.createBitmap(StickerEraseActivity.erasedBitmap, border, border, StickerEraseActivity.erasedBitmap.getWidth() - (border + border), StickerEraseActivity.erasedBitmap.getHeight() - (border + border)), StickerEraseActivity.originalWidth, StickerEraseActivity.originalHeight, true);
                // The cropped result is combined through maskBitmap with the unpadded copy made
                // while loading.
                StickerEraseActivity.erasedBitmap = BitmapUtils.maskBitmap(activity.originalBitmap, StickerEraseActivity.erasedBitmap);
                activity.applyResult(StickerEraseActivity.erasedBitmap);
                // saveBitmap runs before the result is set, and its path is returned under "path"
                // along with the sticker id under "id".
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("id", activity.stickerId).putExtra("path", StickerEraseActivity.saveBitmap(StickerEraseActivity.erasedBitmap)));
                activity.finish();
            } catch (OutOfMemoryError e) {
                // On OutOfMemoryError the error is only printed; finish is skipped, so the screen
                // stays open with no result set.
                e.printStackTrace();
            }
        } else {
            activity.finish();
        }
    }
}
