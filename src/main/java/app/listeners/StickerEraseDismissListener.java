package app.listeners;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ai.postermaker.R;
import com.ai.postermaker.activity.StickerEraseActivity;

import app.ads.AppConfig;
import app.ads.BitmapUtils;
import app.erase.EraseCanvasView;
import app.erase.EraseOverlayView;

/**
 * Builds the erase screen once the loading dialog closes, or finishes on a failed load.
 */
public final class StickerEraseDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Runs when the dialog closes. On a failed import it only reports the error and finishes.
     * Otherwise it builds the erase screen from sourceBitmap and originalBitmap.
     */
    public final StickerEraseActivity activity;

    public StickerEraseDismissListener(StickerEraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (activity.loadFailed) {
            // Show error if import failed
            Toast.makeText(activity, activity.getResources()
                    .getString(R.string.import_error), Toast.LENGTH_SHORT).show();
            // finish() follows the toast, so none of the erase views are built for a failed
            // import.
            activity.finish();
        } else {
            // Reset cached paths and bitmap
            AppConfig.imagePath = "";
            AppConfig.tempPath = "";
            AppConfig.bitmap = null;

            // Initialize canvas and image view
            activity.eraseView = new EraseCanvasView(activity);
            activity.previewImageView = new ImageView(activity);

            // Set main bitmap into the canvas
            activity.eraseView.setImageBitmap(activity.sourceBitmap);

            // Configure translucent green paint for the overlay
            Paint greenPaint = new Paint();
            greenPaint.setColor(Color.GREEN);
            // Alpha 80 of 255 tints the image green while keeping it visible underneath.
            greenPaint.setAlpha(80);

            // Both padded bitmaps grow by padding on every side. Example: with originalWidth 500 and
            // padding 84 px, width is 500 + 2 × 84 = 668.
            int padding = BitmapUtils.dpToPx(activity, 42.0f);
            int width = StickerEraseActivity.originalWidth + padding * 2;
            int height = StickerEraseActivity.originalHeight + padding * 2;

            // Create padded bitmap with the green overlay
            Bitmap borderedBitmap = Bitmap.createBitmap(width, height, activity.sourceBitmap.getConfig());
            // sourceBitmap supplies only the pixel config, and its pixels come from
            // originalBitmap. sourceBitmap must therefore still be unrecycled at this point.
            Canvas borderedCanvas = new Canvas(borderedBitmap);
            borderedCanvas.drawColor(Color.TRANSPARENT);
            borderedCanvas.drawBitmap(activity.originalBitmap, padding, padding, null);
            // The green rectangle spans only the image area, from padding to image size plus
            // padding, so the border stays transparent.
            borderedCanvas.drawRect(padding, padding, StickerEraseActivity.originalWidth + padding,
                    StickerEraseActivity.originalHeight + padding, greenPaint);

            // Create padded bitmap for the repeating shader
            Bitmap shaderBitmap = Bitmap.createBitmap(width, height, activity.sourceBitmap.getConfig());
            // This copy has no green tint. Scaled to the view size and tiled with REPEAT on both
            // axes, it becomes the static patternShader.
            Canvas shaderCanvas = new Canvas(shaderBitmap);
            shaderCanvas.drawColor(Color.TRANSPARENT);
            shaderCanvas.drawBitmap(activity.originalBitmap, padding, padding, null);
            StickerEraseActivity.patternShader = new BitmapShader(
                    BitmapUtils.scaleToFit(shaderBitmap, activity.viewWidth, activity.viewHeight),
                    Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

            // Show the overlay bitmap in the preview view
            activity.previewImageView.setImageBitmap(
                    BitmapUtils.scaleToFit(borderedBitmap, activity.viewWidth, activity.viewHeight));

            // Reset erase state and mode
            activity.eraseView.setAutoErase(false);
            activity.eraseView.setMode(0);
            activity.eraseView.invalidate();

            // Reset default SeekBar progress
            activity.offsetSeekBar.setProgress(225);
            activity.brushSizeSeekBar.setProgress(18);
            activity.thresholdSeekBar.setProgress(20);

            // Setup parent layout and erase overlay
            RelativeLayout parentRelative = activity.findViewById(R.id.main_rel_parent);
            activity.overlayView = new EraseOverlayView(activity);
            activity.overlayView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            parentRelative.addView(activity.overlayView);
            activity.eraseView.setOverlayView(activity.overlayView);

            // Add erase canvas and preview image to display group
            activity.containerLayout.removeAllViews();
            activity.containerLayout.setScaleX(1f);
            activity.containerLayout.setScaleY(1f);
            activity.containerLayout.addView(activity.previewImageView);
            activity.containerLayout.addView(activity.eraseView);

            // Setting the same params again makes the view request a new layout pass.
            parentRelative.setLayoutParams((RelativeLayout.LayoutParams) parentRelative.getLayoutParams());
            activity.eraseView.invalidate();
            // The preview stays in the container but starts hidden.
            activity.previewImageView.setVisibility(View.GONE);

            // Set listeners
            activity.eraseView.setUndoRedoListener(new StickerEraseCallbacks(activity));

            // Clean up main bitmap memory
            if (activity.sourceBitmap != null && !activity.sourceBitmap.isRecycled()) {
                activity.sourceBitmap.recycle();
                activity.sourceBitmap = null;
            }

            activity.eraseView.setActionListener(new StickerEraseListener(activity));
        }
    }

}
