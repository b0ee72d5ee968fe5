/*
 * Turns the static StickerEraseActivity.erasedBitmap into the final sticker when the user confirms
 * the erase dialog. The bitmap is scaled to the sticker size plus a 42dp border on each side, the
 * border is cropped off, and the result is scaled back to the original size. It is then passed
 * with the original bitmap to maskBitmap, saved, and returned with RESULT_OK, the sticker id and
 * the saved path. With no erased bitmap the activity just finishes without setting a result.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import app.ads.BitmapUtils;
import com.ai.postermaker.activity.StickerEraseActivity;

public final class EraseDoneClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final StickerEraseActivity activity;

    public EraseDoneClickListener(StickerEraseActivity stickerEraseActivity, Dialog dialog) {
        this.activity = stickerEraseActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog closes first, so it is gone even if processing below fails.
        this.dialog.dismiss();
        if (StickerEraseActivity.erasedBitmap != null) {
            try {
                // For example, at a density of 2 the 42dp border is 84px.
                int border = BitmapUtils.dpToPx(this.activity, 42.0f);
                // Scale with a padding border, cut the border off, then scale back to the sticker size
                StickerEraseActivity.erasedBitmap = BitmapUtils.scaleToFit(StickerEraseActivity.erasedBitmap, (StickerEraseActivity.originalWidth + border) + border, (StickerEraseActivity.originalHeight + border) + border);
                Bitmap bitmap = StickerEraseActivity.erasedBitmap;
                // One border is cut from each side of the bitmap's actual size, so a 468x368
                // bitmap becomes 300x200.
                StickerEraseActivity.erasedBitmap = Bitmap.createBitmap(bitmap, border, border, bitmap.getWidth() - (border + border), StickerEraseActivity.erasedBitmap.getHeight() - (border + border));
                StickerEraseActivity.erasedBitmap = Bitmap.createScaledBitmap(StickerEraseActivity.erasedBitmap, StickerEraseActivity.originalWidth, StickerEraseActivity.originalHeight, true);
                StickerEraseActivity.erasedBitmap = BitmapUtils.maskBitmap(this.activity.originalBitmap, StickerEraseActivity.erasedBitmap);
                Intent result = new Intent().putExtra("id", this.activity.stickerId);
                // The extras are "id" (the sticker id) and "path" (the file path returned by
                // saveBitmap).
                this.activity.setResult(Activity.RESULT_OK, result.putExtra("path", StickerEraseActivity.saveBitmap(StickerEraseActivity.erasedBitmap)));
                this.activity.finish();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        } else {
            this.activity.finish();
        }
    }
}
