/*
 * Applies a color chosen in an AmbilWarna dialog as the poster background. It first restores the
 * editor's panels and header. It then fills a 720x1280 bitmap with the color, center-crops it to
 * the poster container's current size, stores it in AppConfig.selectedBitmap and hands it to
 * applyBackground.
 */
package app.listeners;

import yuku.ambilwarna.AmbilWarnaDialog;

import android.graphics.Bitmap;
import android.view.View;

import com.ai.postermaker.activity.PosterEditorActivity;

import app.ads.AppConfig;
import app.ads.BitmapUtils;

public final class ColorPickedListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final PosterEditorActivity activity;

    public ColorPickedListener(PosterEditorActivity posterEditorActivity) {
        this.activity = posterEditorActivity;
    }

    /**
     * Cancelling the picker leaves the editor and the background unchanged.
     */
    public void onCancel(AmbilWarnaDialog dialog) {
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int i) {
        this.activity.bottomPanel.setVisibility(View.GONE);
        this.activity.editorPanel.setVisibility(View.VISIBLE);
        this.activity.titleText.setText("Poster Editor");
        this.activity.headerActions.setVisibility(View.VISIBLE);
        this.activity.headerOptions.setVisibility(View.VISIBLE);
        this.activity.headerTools.setVisibility(View.VISIBLE);
        if (this.activity.bottomPanel.getVisibility() == View.VISIBLE) {
            this.activity.bottomPanel.startAnimation(this.activity.hideAnimation);
            this.activity.bottomPanel.setVisibility(View.GONE);
        }
        // Solid background in the picked color
        Bitmap createBitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        // eraseColor fills every pixel with the packed ARGB value i, so the alpha the picker
        // returns is kept.
        createBitmap.eraseColor(i);

        try {
            // The container's size is read at pick time, and the casts on the next line drop any
            // fraction from the stored fields.
            this.activity.posterWidth = PosterEditorActivity.posterContainer.getWidth();
            this.activity.posterHeight = PosterEditorActivity.posterContainer.getHeight();
            AppConfig.selectedBitmap = BitmapUtils.centerCropBitmap(createBitmap, (int) this.activity.posterHeight, (int) this.activity.posterWidth);

            // These are reset before applyBackground, so the solid color is not tied to an earlier
            // background. EditorDismissListener later copies both values into the saved Poster.
            this.activity.tempPath = "Temp_Path";
            this.activity.backgroundName = "";
            this.activity.applyBackground(AppConfig.selectedBitmap, "nonCreated");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
