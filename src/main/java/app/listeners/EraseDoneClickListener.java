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
        if (StickerEraseActivity.stickerBitmap != null) {
            try {
                int dpToPx = BitmapUtils.dpToPx(this.activity, 42.0f);
                // Scale with a padding border, cut the border off, then scale back to the sticker size
                StickerEraseActivity.stickerBitmap = BitmapUtils.scaleToFit(StickerEraseActivity.stickerBitmap, (StickerEraseActivity.stickerWidth + dpToPx) + dpToPx, (StickerEraseActivity.stickerHeight + dpToPx) + dpToPx);
                Bitmap bitmap = StickerEraseActivity.stickerBitmap;
                StickerEraseActivity.stickerBitmap = Bitmap.createBitmap(bitmap, dpToPx, dpToPx, bitmap.getWidth() - (dpToPx + dpToPx), StickerEraseActivity.stickerBitmap.getHeight() - (dpToPx + dpToPx));
                StickerEraseActivity.stickerBitmap = Bitmap.createScaledBitmap(StickerEraseActivity.stickerBitmap, StickerEraseActivity.stickerWidth, StickerEraseActivity.stickerHeight, true);
                StickerEraseActivity.stickerBitmap = BitmapUtils.maskBitmap(this.activity.maskBitmap, StickerEraseActivity.stickerBitmap);
                StickerEraseActivity stickerEraseActivity = this.activity;
                Intent putExtra = new Intent().putExtra("id", this.activity.stickerId);
                StickerEraseActivity eraseActivity = this.activity;
                Bitmap result = StickerEraseActivity.stickerBitmap;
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
