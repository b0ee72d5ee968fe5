package com.ai.postermaker.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ai.postermaker.MyApplicationClass;
import com.ai.postermaker.R;

import app.ads.AppConfig;
import app.ads.BitmapUtils;
import app.erase.EraseCanvasView;
import app.erase.EraseOverlayView;
import app.listeners.BaseActivityClickListener;
import app.listeners.ButtonUpdateTask;
import app.listeners.EraseBrushSizeListener;
import app.listeners.EraseThresholdListener;
import app.listeners.StickerEraseDismissListener;
import app.listeners.StickerEraseLoadTask;
import app.listeners.StickerEraseOffsetListener;
import app.listeners.StickerEraseSaveClickListener;

/**
 * The sticker eraser. It opens the sticker image AppConfig names (a file, else a bitmap, else a
 * drawable), lets the user erase parts of it by hand or by colour, and returns RESULT_OK with
 * "id" (the sticker it was opened for) and "path" (the erased image).
 */
public class StickerEraseActivity extends BaseActivity {

    public static int originalWidth;
    public static int originalHeight;
    /** The erased image the save step returns; null while nothing is erased. */
    public static Bitmap erasedBitmap;
    public static BitmapShader patternShader;

    public boolean loadFailed;
    public boolean useDefaultImage;
    public Bitmap sourceBitmap;
    public Bitmap originalBitmap;
    public int maxWidth, maxHeight, viewWidth, viewHeight;
    public int stickerId;
    public EraseCanvasView eraseView;
    public EraseOverlayView overlayView;
    public ImageView previewImageView;
    public RelativeLayout containerLayout;
    public SeekBar offsetSeekBar, brushSizeSeekBar, thresholdSeekBar;
    public ImageView undoButton, redoButton;
    public TextView undoCountText, redoCountText;
    public View topText, seekBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eraser_option_screen);
        stickerId = getIntent().getIntExtra("id", 0);
        erasedBitmap = null;
        containerLayout = findViewById(R.id.rel_main);
        offsetSeekBar = findViewById(R.id.offset_seekbar);
        brushSizeSeekBar = findViewById(R.id.radius_seekbar);
        thresholdSeekBar = findViewById(R.id.threshold_seekbar);
        undoButton = findViewById(R.id.dUndo);
        redoButton = findViewById(R.id.dRedo);
        undoCountText = findViewById(R.id.txt_undo);
        redoCountText = findViewById(R.id.txt_redo);
        topText = findViewById(R.id.txthint);
        seekBarLayout = findViewById(R.id.rel_seek_container);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        viewWidth = metrics.widthPixels;
        viewHeight = metrics.heightPixels - BitmapUtils.dpToPx(this, 220);
        maxWidth = viewWidth;
        maxHeight = viewHeight;

        offsetSeekBar.setOnSeekBarChangeListener(new StickerEraseOffsetListener(this));
        brushSizeSeekBar.setOnSeekBarChangeListener(new EraseBrushSizeListener(this));
        thresholdSeekBar.setOnSeekBarChangeListener(new EraseThresholdListener(this));
        undoButton.setOnClickListener(v -> eraseView.undo());
        redoButton.setOnClickListener(v -> eraseView.redo());
        findViewById(R.id.erase_btn_lay1).setOnClickListener(v -> eraseView.setAutoErase(false));
        findViewById(R.id.auto_btn_lay1).setOnClickListener(v -> eraseView.setAutoErase(true));
        findViewById(R.id.dBack).setOnClickListener(new BaseActivityClickListener(this));
        findViewById(R.id.dDone).setOnClickListener(v -> showSaveDialog());

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.importing_image));
        progressDialog.setCancelable(false);
        progressDialog.setOnDismissListener(new StickerEraseDismissListener(this));
        progressDialog.show();
        new Thread(new StickerEraseLoadTask(this, progressDialog)).start();
    }

    /** Asks whether to keep the erased sticker; yes returns it. */
    public void showSaveDialog() {
        erasedBitmap = eraseView == null ? null : eraseView.getErasedBitmap();
        Dialog dialog = new Dialog(this, R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_save_sticker);
        dialog.findViewById(R.id.dYes).setOnClickListener(new StickerEraseSaveClickListener(this, dialog));
        dialog.findViewById(R.id.dNo).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /** Shows a history count and whether its button can be used, on the main thread. */
    public void updateHistoryButton(ImageView button, int count, TextView countText, boolean enabled) {
        runOnUiThread(new ButtonUpdateTask(button, enabled, countText, count));
    }

    /** The erased sticker becomes the image the eraser opens next, when no other is named. */
    public void applyResult(Bitmap bitmap) {
        AppConfig.bitmap = bitmap;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /** Writes the sticker as a PNG into the app's folder; its path, or null. */
    public static String saveBitmap(Bitmap bitmap) {
        return AppConfig.saveBitmap(MyApplicationClass.getInstance(), bitmap);
    }
}
