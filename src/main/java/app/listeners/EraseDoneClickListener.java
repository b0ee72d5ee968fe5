package app.listeners;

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
        this.dialog.dismiss();
        if (StickerEraseActivity.erasedBitmap != null) {
            try {
                int dpToPx = BitmapUtils.dpToPx(this.activity, 42.0f);
                // Scale with a padding border, cut the border off, then scale back to the sticker size
                StickerEraseActivity.erasedBitmap = BitmapUtils.scaleToFit(StickerEraseActivity.erasedBitmap, (StickerEraseActivity.originalWidth + dpToPx) + dpToPx, (StickerEraseActivity.originalHeight + dpToPx) + dpToPx);
                Bitmap bitmap = StickerEraseActivity.erasedBitmap;
                StickerEraseActivity.erasedBitmap = Bitmap.createBitmap(bitmap, dpToPx, dpToPx, bitmap.getWidth() - (dpToPx + dpToPx), StickerEraseActivity.erasedBitmap.getHeight() - (dpToPx + dpToPx));
                StickerEraseActivity.erasedBitmap = Bitmap.createScaledBitmap(StickerEraseActivity.erasedBitmap, StickerEraseActivity.originalWidth, StickerEraseActivity.originalHeight, true);
                StickerEraseActivity.erasedBitmap = BitmapUtils.maskBitmap(this.activity.originalBitmap, StickerEraseActivity.erasedBitmap);
                StickerEraseActivity stickerEraseActivity = this.activity;
                Intent putExtra = new Intent().putExtra("id", this.activity.stickerId);
                StickerEraseActivity eraseActivity = this.activity;
                Bitmap result = StickerEraseActivity.erasedBitmap;
                eraseActivity.getClass();
                stickerEraseActivity.setResult(-1, putExtra.putExtra("path", StickerEraseActivity.saveBitmap(result)));
                this.activity.finish();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        } else {
            this.activity.finish();
        }
    }
}
