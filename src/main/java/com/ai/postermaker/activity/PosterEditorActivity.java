/*
 * Builds a poster in an Android screen: a box sized to the poster's ratio holds a background image
 * and a stack of sticker and text layer views. Layers are described in poster pixels, 1080 wide,
 * and placeLayer and onPosterSaved convert between those and box pixels with the same scale()
 * factor. onCreate wires the controls, then posts openPoster so the poster area has its laid-out
 * size before sizePoster reads it. openPoster fills the box from a user frame, the first template,
 * a saved poster, or nothing. savePoster flattens the box into posterBitmap, stores posterState,
 * and starts SavePosterTask on a new thread. onPosterSaved is static and reads instance and
 * layerContainer, so it needs an editor that onCreate has already set up.
 */
package com.ai.postermaker.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.postermaker.R;
import com.ai.postermaker.customView.StickerView;
import com.ai.postermaker.customView.text.AutofitTextRel;
import com.ai.postermaker.model.BackgroundImage;
import com.ai.postermaker.model.ImageObject;
import com.ai.postermaker.model.Sticker_info;
import com.ai.postermaker.model.Text_info;
import com.ai.postermaker.model.ThumbnailCo;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Consumer;

import app.adapters.BackgroundColorAdapter;
import app.adapters.FontGridAdapter;
import app.ads.AdManager;
import app.ads.AppConfig;
import app.ads.StorageUtils;
import app.callback.ResultCallback;
import app.callbacks.FontSelectCallback;
import app.callbacks.StickerSelectListener;
import app.data.PosterData;
import app.database.Poster;
import app.database.PosterDatabase;
import app.fragments.BackgroundFragment;
import app.fragments.LayerListFragment;
import app.fragments.StickerFragment;
import app.listeners.BaseActivityClickListener;
import app.listeners.CameraCaptureClickListener;
import app.listeners.ColorPickedListener;
import app.listeners.EditorBackgroundCallback;
import app.listeners.EditorBitmapCallback;
import app.listeners.EditorTextBackgroundColorListener;
import app.listeners.EditorDismissListener;
import app.listeners.EditorOutlineColorListener;
import app.listeners.EditorPermissionsListener;
import app.listeners.EditorShadowColorListener;
import app.listeners.EditorTextColorListener;
import app.listeners.EditorViewToggleListener;
import app.listeners.GalleryPickClickListener;
import app.listeners.HintShowTask;
import app.listeners.PosterEditorAdListener;
import app.listeners.PosterEditorDismissClickListener;
import app.listeners.PosterEditorLinkClickListener;
import app.listeners.PosterEditorPermissionClickListener;
import app.listeners.PosterEditorPermissionErrorListener;
import app.listeners.SavePosterTask;
import app.listeners.StaticBackgroundCallback;
import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The poster editor. It opens a cropped background image, a downloaded template or a saved
 * poster; the poster is a background with sticker and text layers on top, in a box of the
 * poster's ratio. Layer positions and sizes are kept in poster pixels, the poster being
 * POSTER_WIDTH pixels wide.
 */
public class PosterEditorActivity extends BaseActivity implements StickerSelectListener, StickerView.TouchEventListener {

    /**
     * The unit of every stored layer position and size; scale() divides the box width by it, so a
     * 720-pixel box gives 0.667 and a 360-pixel-wide layer shows 240 pixels wide.
     */
    public static final int POSTER_WIDTH = 1080;
    /**
     * Request code for StickerEraseActivity; onActivityResult matches it to swap the erased image
     * into the layer whose view id came back.
     */
    static final int REQUEST_ERASE = 910;

    /**
     * Set in onCreate; onPosterSaved takes scale() from it, so it always refers to the most
     * recently created editor.
     */
    public static PosterEditorActivity instance;
    /**
     * Filled by savePoster with the saved background's path (or null) and the ratio, just before
     * the save thread starts.
     */
    public static PosterData posterState;
    public static RelativeLayout posterContainer;
    /**
     * The bitmap last given to applyBackground; savePoster writes it to storage only when it is
     * not null.
     */
    public static Bitmap backgroundBitmap;
    public static View loadingView, contentView;
    public static View layerPanel, layerToggle;
    public static RelativeLayout layerContainer;

    public final String[] cameraPermissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public int viewMode;
    public View fullViewLayout, previewLayout;
    public View bottomPanel, editorPanel, headerActions, headerOptions, headerTools;
    public TextView titleText;
    public Animation hideAnimation;
    public SeekBar adjustSeekBar;
    public View posterLayout;
    public Bitmap posterBitmap;
    public boolean isSaved;
    public String savedImagePath;
    public String templateName = "";
    public int templateId;
    public String tempPath = "";
    public String backgroundName = "";
    /**
     * Must have the form "a:b" with two numbers, because sizePoster splits it on ':' and parses
     * both sides.
     */
    public String ratio = "1:1";
    public String category = "";
    public String posterStateText;
    /**
     * Box size in screen pixels, written only by sizePoster; newText and onItemSelected divide
     * posterHeight by scale() to get the poster height in poster pixels.
     */
    public float posterWidth, posterHeight;
    /**
     * Read back in onActivityResult: the file's path for request 905, cameraImagePath for 788.
     */
    public File cameraImageFile;
    public String cameraImagePath;

    ImageView backgroundView;
    View textPanel, stickerPanel;
    View selectedLayer;
    Typeface[] typefaces;
    Dialog addImageDialog;
    /** Whether the add-image dialog was opened by the sticker panel's "+", for a personal sticker. */
    boolean addingSticker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps one instance reachable from the static members; onPosterSaved reads
        // instance.scale().
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_editor);
        instance = this;
        headerActions = findViewById(R.id.ll_btns);
        headerOptions = findViewById(R.id.ll_btns1);
        headerTools = findViewById(R.id.lin_control);
        titleText = findViewById(R.id.dTitle);
        fullViewLayout = findViewById(R.id.headertext);
        previewLayout = findViewById(R.id.dMainLinerLayout);
        loadingView = findViewById(R.id.dLoadingProgress);
        contentView = findViewById(R.id.dMainLayout);
        posterContainer = findViewById(R.id.dCenterRelative);
        // posterLayout and posterContainer refer to the same view.
        posterLayout = posterContainer;
        backgroundView = findViewById(R.id.dPosterBG);
        layerContainer = findViewById(R.id.dStickerTextAddLayout);
        layerPanel = findViewById(R.id.lay_left);
        layerToggle = findViewById(R.id.dLayoutControlImage);
        bottomPanel = findViewById(R.id.dBackgndControl);
        editorPanel = findViewById(R.id.dEditControlLiner);
        textPanel = findViewById(R.id.dTextEditLayout);
        stickerPanel = findViewById(R.id.dFrameContainerSticker);
        adjustSeekBar = findViewById(R.id.dBgOpacitySeekBar);
        hideAnimation = slideDown();
        // Runs whenever the poster area changes size, such as when a bottom panel opens or closes,
        // so the box is redrawn at a scale that fits without changing its layout size.
        findViewById(R.id.dContainerFrameLayout).addOnLayoutChangeListener((area, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> fitPoster(area));

        findViewById(R.id.dBack).setOnClickListener(new BaseActivityClickListener(this));
        findViewById(R.id.dDone).setOnClickListener(v -> savePoster());
        findViewById(R.id.dZoom).setOnClickListener(new EditorViewToggleListener(this));
        layerToggle.setOnClickListener(v -> showLayers());
        findViewById(R.id.dBackground).setOnClickListener(v -> showPanel(bottomPanel));
        findViewById(R.id.dSticker).setOnClickListener(v -> showStickers());
        // The new text layer gets the centred defaults of newText, takes the typed text, and is
        // selected, which also opens the text panel.
        findViewById(R.id.dAddText).setOnClickListener(v -> askText("", typed -> {
            Text_info info = newText();
            info.text = typed;
            selectLayer(addText(info));
        }));
        findViewById(R.id.dEdit).setOnClickListener(v -> {
            // Editing needs a selected text layer: the dialog starts with its current text, and a
            // non-empty result goes to setText.
            if (selectedText() != null) {
                askText(selectedText().getTextInfo().text, selectedText()::setText);
            }
        });
        findViewById(R.id.dErase).setOnClickListener(v -> eraseSelectedSticker());
        // The number passed to each picker is only the colour it shows first; the listener
        // receives the colour that was picked.
        findViewById(R.id.dColorPicker).setOnClickListener(v -> new AmbilWarnaDialog(this, 0xff4149b6, new ColorPickedListener(this)).show());
        // Built with sticker set to false, so a photo picked through this dialog becomes the
        // background.
        addImageDialog = createAddImageDialog(false);
        findViewById(R.id.dGallery).setOnClickListener(v -> addImageDialog.show());
        findViewById(R.id.dMoreColor).setOnClickListener(v -> new AmbilWarnaDialog(this, 0xff000000, new EditorTextColorListener(this)).show());
        findViewById(R.id.dMoreOutlineColor).setOnClickListener(v -> new AmbilWarnaDialog(this, 0xffffffff, new EditorOutlineColorListener(this)).show());
        findViewById(R.id.dMoreBackgroundColor).setOnClickListener(v -> new AmbilWarnaDialog(this, 0xffffffff, new EditorTextBackgroundColorListener(this)).show());
        findViewById(R.id.dMoreShadowColor).setOnClickListener(v -> new AmbilWarnaDialog(this, 0xff808080, new EditorShadowColorListener(this)).show());
        adjustSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setImageAlpha takes 0 to 255, so the bar's progress is used directly as the
                // background's opacity.
                backgroundView.setImageAlpha(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        setUpFonts();
        setUpTextBackgrounds();
        loadBanner();
        // Posted so openPoster runs after layout, once the area has a non-zero width and height
        // for sizePoster.
        findViewById(R.id.dContainerFrameLayout).post(this::openPoster);
    }

    /** Sizes the poster box to the ratio, then fills it from what the sender gave. */
    void openPoster() {
        Intent intent = getIntent();
        // A missing extras bundle is swapped for an empty one, so every lookup below falls back to
        // its default instead of failing.
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        ArrayList<ThumbnailCo> templates = extras.getParcelableArrayList("template");
        // Read as Object because the index may come as an Integer or as text; both forms are
        // handled below.
        Object position = extras.get("position");
        category = String.valueOf(extras.getInt("cat_id", 0));
        if (extras.getString("ratio") != null) {
            ratio = extras.getString("ratio");
        }
        // Checked in this order: a user frame, then the first template in the list, then a
        // saved-poster index, else an empty box of the given ratio.
        if (intent.getBooleanExtra("loadUserFrame", false)) {
            sizePoster(ratio);
            String profile = intent.getStringExtra("profile");
            new EditorBitmapCallback(this, profile, profile).onResult(loadBitmap(profile));
        } else if (templates != null && !templates.isEmpty()) {
            selectTemplate(templates.get(0));
        } else if (position != null) {
            openSavedPoster(position instanceof Integer ? (Integer) position : Integer.parseInt(position.toString()));
        } else {
            sizePoster(ratio);
        }
        // Clears every layer's border; no layer is selected once opening is done.
        selectLayer(null);
        runOnUiThread(new EditorViewSwapRunnable());
    }

    /** Applies a template: its ratio, its background, one layer for each of its texts and stickers. */
    public void selectTemplate(ThumbnailCo template) {
        templateName = template.getFilename();
        ratio = template.getRatio();
        sizePoster(ratio);
        // Emptied first, so choosing a template over an open poster replaces its layers rather
        // than stacking on them.
        layerContainer.removeAllViews();
        new EditorBackgroundCallback(this, template.getBack_image()).onResult(loadBitmap(template.getBack_image()));
        // Stickers are added before texts; later children of a RelativeLayout draw on top, so the
        // texts appear above the stickers.
        if (template.getSticker_info() != null) {
            for (Sticker_info info : template.getSticker_info()) {
                addSticker(info);
            }
        }
        if (template.getText_info() != null) {
            for (Text_info info : template.getText_info()) {
                addText(info);
            }
        }
    }

    /** Re-opens the saved poster at this index of PosterDatabase.getSavedPosters(). */
    void openSavedPoster(int index) {
        PosterDatabase database = new PosterDatabase(this);
        try {
            // An index outside the list throws IndexOutOfBoundsException; the finally block still
            // closes the database.
            Poster poster = database.getSavedPosters().get(index);
            PosterData state = new Gson().fromJson(poster.stateText, PosterData.class);
            templateName = poster.templateName;
            templateId = poster.templateId;
            tempPath = poster.tempPath;
            category = poster.category;
            // The ratio has to be set before sizePoster, and the box has to be sized before any
            // layer is placed, because placeLayer scales by the box width.
            ratio = state.ratio;
            sizePoster(ratio);
            new StaticBackgroundCallback(this, state.background, "Saved").onResult(loadBitmap(state.background));
            backgroundName = poster.backgroundName;
            adjustSeekBar.setProgress(poster.seekProgress);
            // Layer rows are looked up by the poster's templateId; all stickers are added first
            // and the texts after them.
            for (String json : database.getLayers("COMPONENT_INFO", poster.templateId)) {
                addSticker(new Gson().fromJson(json, Sticker_info.class));
            }
            for (String json : database.getLayers("TEXT_INFO", poster.templateId)) {
                addText(new Gson().fromJson(json, Text_info.class));
            }
        } finally {
            database.close();
        }
    }

    /** The largest box of the ratio ("w:h", or "width:height") that fits the poster area. */
    void sizePoster(String ratio) {
        // A ratio without ':' or with a part that is not a number throws. For an inner area of
        // 1000x800 and "9:16", aspect is 0.5625 and height would be 1777; that exceeds 800, so the
        // box becomes 450x800. With "1:1" it becomes 800x800.
        String[] parts = ratio.split(":");
        float aspect = Float.parseFloat(parts[0]) / Float.parseFloat(parts[1]);
        View area = findViewById(R.id.dContainerFrameLayout);
        int width = area.getWidth() - area.getPaddingLeft() - area.getPaddingRight();
        int height = (int) (width / aspect);
        int areaHeight = area.getHeight() - area.getPaddingTop() - area.getPaddingBottom();
        if (height > areaHeight) {
            height = areaHeight;
            width = (int) (height * aspect);
        }
        ViewGroup.LayoutParams params = posterContainer.getLayoutParams();
        params.width = width;
        params.height = height;
        posterContainer.setLayoutParams(params);
        posterWidth = width;
        posterHeight = height;
    }

    /** Draws the poster box smaller while an open panel leaves less room than its size; the box, and so the saved image, keeps its size. */
    void fitPoster(View area) {
        // The scale is capped at 1, so the box is only ever shrunk. Example: an 800x800 box in an
        // area reduced to 600 pixels tall gives 0.75. Its width and height stay the same, so
        // scale() and the saved bitmap are unaffected.
        float scale = Math.min(1, Math.min((area.getWidth() - area.getPaddingLeft() - area.getPaddingRight()) / posterWidth,
                (area.getHeight() - area.getPaddingTop() - area.getPaddingBottom()) / posterHeight));
        posterContainer.setScaleX(scale);
        posterContainer.setScaleY(scale);
    }

    /** Poster box pixels per poster pixel. */
    float scale() {
        // The same factor turns poster pixels into box pixels in placeLayer and turns box pixels
        // back in onPosterSaved.
        return posterWidth / POSTER_WIDTH;
    }

    /**
     * Text containing "://" is parsed as a URI and read through the content resolver; anything
     * else is decoded as a file path. Any exception gives null, and so does data BitmapFactory
     * cannot decode, so callers may receive null.
     */
    Bitmap loadBitmap(String pathOrUri) {
        try {
            if (pathOrUri.contains("://")) {
                try (InputStream in = getContentResolver().openInputStream(Uri.parse(pathOrUri))) {
                    return BitmapFactory.decodeStream(in);
                }
            }
            return BitmapFactory.decodeFile(pathOrUri);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Shows a loaded image as the background; imagePath is where it came from. */
    public void applyBackground(String imagePath, String kind, Bitmap bitmap, String profile) {
        // Records where the image came from in backgroundName, then shows it through the
        // two-argument form.
        backgroundName = imagePath;
        applyBackground(bitmap, kind);
    }

    /** Shows a generated image (such as a colour) as the background. */
    public void applyBackground(Bitmap bitmap, String kind) {
        // Kept in the static field so savePoster can write this exact bitmap as the background.
        backgroundBitmap = bitmap;
        backgroundView.setImageBitmap(bitmap);
    }

    StickerView addSticker(Sticker_info info) {
        // A generated id lets onActivityResult find this view again when the eraser returns.
        StickerView sticker = new StickerView(this);
        sticker.setId(View.generateViewId());
        // The source path is kept on the view; onPosterSaved stores it and eraseSelectedSticker
        // hands it to the eraser.
        sticker.imagePath = info.getSt_image();
        sticker.setMainImageBitmap(loadBitmap(info.getSt_image()));
        sticker.touchEventListener = this;
        placeLayer(sticker, info.posX, info.posY, info.width, info.height, info.rotation);
        return sticker;
    }

    AutofitTextRel addText(Text_info info) {
        AutofitTextRel text = new AutofitTextRel(this);
        // typeface returns null for a missing or unknown font; the Text_info and that typeface go
        // to the view together.
        text.setTextInfo(info, typeface(info.fontName));
        text.touchEventListener = this;
        placeLayer(text, info.posX, info.posY, info.width, info.height, info.rotation);
        return text;
    }

    Text_info newText() {
        // Defaults in poster pixels: black text in a box 720 wide and 216 tall, with posX 180. In
        // a 720x1280 box, scale is 0.667 and the poster is 1920 tall, so posY is (1920 - 216) / 2
        // = 852.
        Text_info info = new Text_info();
        info.textColor = 0xff000000;
        info.width = POSTER_WIDTH * 2 / 3;
        info.height = POSTER_WIDTH / 5;
        info.posX = (POSTER_WIDTH - info.width) / 2f;
        info.posY = (posterHeight / scale() - info.height) / 2;
        return info;
    }

    void placeLayer(View layer, float x, float y, int width, int height, float rotation) {
        // Converts poster pixels to box pixels and truncates each to an int; a width of 720 at
        // scale 0.667 gives 480. Position is set through the margins and rotation on the view
        // itself.
        float scale = scale();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (width * scale), (int) (height * scale));
        params.leftMargin = (int) (x * scale);
        params.topMargin = (int) (y * scale);
        layer.setRotation(rotation);
        layerContainer.addView(layer, params);
    }

    /** Writes the poster's layers, in poster pixels, as rows of the saved poster. */
    public static void onPosterSaved(long id, PosterDatabase database) {
        // The reverse of placeLayer. Position is margin plus translation, divided by the scale;
        // size is the laid-out size, divided and truncated, so one save and reload can lose a
        // pixel. Children that are neither stickers nor texts are skipped.
        float scale = instance.scale();
        Gson gson = new Gson();
        for (int i = 0; i < layerContainer.getChildCount(); i++) {
            View layer = layerContainer.getChildAt(i);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layer.getLayoutParams();
            float x = (params.leftMargin + layer.getTranslationX()) / scale;
            float y = (params.topMargin + layer.getTranslationY()) / scale;
            if (layer instanceof StickerView) {
                Sticker_info info = new Sticker_info();
                info.setSt_image(((StickerView) layer).imagePath);
                info.posX = x;
                info.posY = y;
                info.width = (int) (layer.getWidth() / scale);
                info.height = (int) (layer.getHeight() / scale);
                info.rotation = layer.getRotation();
                database.insertLayer("COMPONENT_INFO", id, gson.toJson(info));
            } else if (layer instanceof AutofitTextRel) {
                // The Text_info held by the view is changed in place before it is serialized.
                Text_info info = ((AutofitTextRel) layer).getTextInfo();
                info.posX = x;
                info.posY = y;
                info.width = (int) (layer.getWidth() / scale);
                info.height = (int) (layer.getHeight() / scale);
                info.rotation = layer.getRotation();
                database.insertLayer("TEXT_INFO", id, gson.toJson(info));
            }
        }
    }

    /** Flattens the poster, then writes it on a worker thread; EditorDismissListener goes on. */
    void savePoster() {
        // Clearing the selection first keeps the borders out of the flattened image.
        selectLayer(null);
        // Sized from the box's layout size, which fitPoster's scaling does not change, so the
        // image is the box's pixel size rather than 1080 wide.
        posterBitmap = Bitmap.createBitmap(posterContainer.getWidth(), posterContainer.getHeight(), Bitmap.Config.ARGB_8888);
        posterContainer.draw(new Canvas(posterBitmap));
        // The background bitmap is written on the main thread here, before the worker thread
        // starts.
        posterState = new PosterData(backgroundBitmap == null ? null : AppConfig.saveBitmap(this, backgroundBitmap), ratio);
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.plzwait));
        progressDialog.setCancelable(false);
        // The dialog cannot be cancelled by the user; when it is dismissed, EditorDismissListener
        // runs the next step.
        progressDialog.setOnDismissListener(new EditorDismissListener(this));
        progressDialog.show();
        new Thread(new SavePosterTask(this, progressDialog)).start();
    }

    /** The add-image dialog; a photo picked through it becomes a personal sticker, or else the background. */
    Dialog createAddImageDialog(boolean sticker) {
        // Overriding show stores this dialog's flag in addingSticker, so the single field tells
        // onActivityResult which dialog started the pick: the main one uses false, the sticker
        // panel's uses true.
        Dialog dialog = new Dialog(this, R.style.WideDialog) {
            @Override
            public void show() {
                addingSticker = sticker;
                super.show();
            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_image);
        dialog.findViewById(R.id.dGalleryPicker).setOnClickListener(new GalleryPickClickListener(this, dialog));
        dialog.findViewById(R.id.dCamera).setOnClickListener(new CameraCaptureClickListener(this, dialog));
        dialog.findViewById(R.id.dImage).setOnClickListener(new PosterEditorDismissClickListener(this, dialog));
        dialog.findViewById(R.id.dImgCameraSticker).setOnClickListener(new PosterEditorPermissionClickListener(this, dialog));
        return dialog;
    }

    public void openGallery() {
        // Dexter checks the permissions field rather than cameraPermissions; onSameThread delivers
        // its callbacks on the thread that calls check.
        Dexter.withActivity(this).withPermissions(permissions).withListener(new EditorPermissionsListener(this))
                .withErrorListener(new PosterEditorPermissionErrorListener(this)).onSameThread().check();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves the poster unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        String image = null;
        // Codes 789 and 909 take the returned data URI as text; 788 and 905 take the image that
        // was prepared before the camera opened.
        if ((requestCode == 789 || requestCode == 909) && data != null && data.getData() != null) {
            image = data.getData().toString();
        } else if (requestCode == 788) {
            image = cameraImagePath;
        } else if (requestCode == 905) {
            image = cameraImageFile.getPath();
        } else if (requestCode == REQUEST_ERASE && data != null) {
            // The erase result carries the layer's view id and the path of the new image; only a
            // sticker found by that id is updated, and image stays null so nothing else happens.
            View layer = layerContainer.findViewById(data.getIntExtra("id", View.NO_ID));
            if (layer instanceof StickerView) {
                ((StickerView) layer).imagePath = data.getStringExtra("path");
                ((StickerView) layer).setMainImageBitmap(loadBitmap(data.getStringExtra("path")));
            }
        }
        // addingSticker still holds the flag of whichever add-image dialog was shown last.
        if (image != null && addingSticker) {
            addPersonalSticker(loadBitmap(image));
        } else if (image != null) {
            ResultCallback<Bitmap> callback = new StaticBackgroundCallback(this, image, "Picked");
            callback.onResult(loadBitmap(image));
        }
    }

    /** Keeps a picked photo in DCIM/Personal Sticker, tells the sticker panel, and adds it to the poster. */
    void addPersonalSticker(Bitmap bitmap) {
        // Each file is named with the current time in milliseconds plus .png, so repeated picks do
        // not overwrite each other. A null path from saveBitmap stops the method.
        String path = AppConfig.saveBitmap(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Personal Sticker/" + System.currentTimeMillis() + ".png"), bitmap);
        if (path != null) {
            // Sends the "Refresh" broadcast, then places the new file through onItemSelected like
            // any sticker picked from the panel.
            sendBroadcast(new Intent("Refresh").putExtra("Refresh", true));
            onItemSelected(34, path, "Personal Sticker");
        }
    }

    /** Asks for a text in dialog_add_text; an empty entry gives nothing. */
    void askText(String text, Consumer<String> typed) {
        Dialog dialog = new Dialog(this, R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_text);
        EditText edit = dialog.findViewById(R.id.auto_fit_edit_text);
        edit.setText(text);
        dialog.findViewById(R.id.dCancel).setOnClickListener(v -> dialog.dismiss());
        // The dialog closes first. Only text that is all whitespace is rejected; accepted text
        // goes on untrimmed.
        dialog.findViewById(R.id.dAdd).setOnClickListener(v -> {
            dialog.dismiss();
            if (!edit.getText().toString().trim().isEmpty()) {
                typed.accept(edit.getText().toString());
            }
        });
        dialog.show();
    }

    /** Opens the eraser for the selected sticker; its result replaces the sticker's image. */
    void eraseSelectedSticker() {
        // Does nothing unless a sticker with a known image path is selected. The path is passed
        // through AppConfig's static fields, and the view id goes in the intent so the result can
        // be matched.
        if (selectedLayer instanceof StickerView && ((StickerView) selectedLayer).imagePath != null) {
            AppConfig.imagePath = ((StickerView) selectedLayer).imagePath;
            AppConfig.drawableName = "";
            startActivityForResult(new Intent(this, StickerEraseActivity.class).putExtra("id", selectedLayer.getId()), REQUEST_ERASE);
        }
    }

    void showPanel(View panel) {
        // Exactly one of the three panels ends up visible; passing null, as onItemSelected does,
        // hides all three.
        for (View view : Arrays.asList(bottomPanel, textPanel, stickerPanel)) {
            view.setVisibility(view == panel ? View.VISIBLE : View.GONE);
        }
    }

    void showFragment(Fragment fragment) {
        showPanel(stickerPanel);
        // Each call replaces whatever fragment the sticker panel container held before.
        getSupportFragmentManager().beginTransaction().replace(R.id.dFrameContainerSticker, fragment).commit();
    }

    void showStickers() {
        StickerFragment fragment = new StickerFragment();
        // Each call makes a new fragment with its own add-image dialog, built with sticker set to
        // true.
        fragment.dialog = createAddImageDialog(true);
        showFragment(fragment);
    }

    void showLayers() {
        // Closing slid the panel off to the left.
        layerPanel.setTranslationX(0);
        // The panel is shown and the button that opens it is hidden.
        layerPanel.setVisibility(View.VISIBLE);
        layerToggle.setVisibility(View.GONE);
        LayerListFragment fragment = (LayerListFragment) getSupportFragmentManager().findFragmentById(R.id.lay_left);
        if (fragment == null) {
            fragment = new LayerListFragment();
            // commitNow attaches the new fragment at once, so refreshLayers below is called on an
            // attached fragment.
            getSupportFragmentManager().beginTransaction().add(R.id.lay_left, fragment).commitNow();
        }
        fragment.refreshLayers();
        // HintShowTask runs half a second after the panel opens.
        layerPanel.postDelayed(new HintShowTask(this), 500);
    }

    public void updateTitle(String title) {
        titleText.setText(title);
    }

    /** A sticker picked from the sticker panels becomes a layer in the middle of the poster. */
    @Override
    public void onItemSelected(int code, String path, String category) {
        // A 360x360 square centred in poster pixels: posX is 360, and in a 720x1280 box posY is
        // (1920 - 360) / 2 = 780. After it is added and selected, all panels close and the title
        // goes back to the app name.
        Sticker_info info = new Sticker_info();
        info.setSt_image(path);
        info.width = POSTER_WIDTH / 3;
        info.height = POSTER_WIDTH / 3;
        info.posX = (POSTER_WIDTH - info.width) / 2f;
        info.posY = (posterHeight / scale() - info.height) / 2;
        selectLayer(addSticker(info));
        showPanel(null);
        updateTitle(getString(R.string.app_name));
    }

    /** "See more" of a sticker category: its whole grid (or the personal stickers' files). */
    @Override
    public void onMoreSelected(int position, String category, ArrayList<BackgroundImage> stickers) {
        Bundle args = new Bundle();
        // Category stickers go under "data". With no list, the files in DCIM/Personal Sticker go
        // under "data2" instead; if listFiles returns null, for example when the folder is
        // missing, the list is empty.
        if (stickers != null) {
            args.putParcelableArrayList("data", stickers);
        } else {
            ArrayList<String> paths = new ArrayList<>();
            File[] files = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM), "Personal Sticker").listFiles();
            if (files != null) {
                for (File file : files) {
                    paths.add(file.getPath());
                }
            }
            args.putStringArrayList("data2", paths);
        }
        args.putString("title", category);
        BackgroundFragment fragment = new BackgroundFragment();
        fragment.setArguments(args);
        showFragment(fragment);
    }

    @Override
    public void onTouchDown(View view) {
        selectLayer(view);
    }

    /** Marks one layer as the one the controls work on; the others lose their border. */
    void selectLayer(View layer) {
        // With null, every border is turned off. Only a text layer opens the text panel; a
        // selected sticker leaves the panels as they are.
        selectedLayer = layer;
        for (int i = 0; i < layerContainer.getChildCount(); i++) {
            View child = layerContainer.getChildAt(i);
            if (child instanceof StickerView) {
                ((StickerView) child).setBorderVisibility(child == layer);
            } else if (child instanceof AutofitTextRel) {
                ((AutofitTextRel) child).setBorderVisibility(child == layer);
            }
        }
        if (layer instanceof AutofitTextRel) {
            showPanel(textPanel);
        }
    }

    AutofitTextRel selectedText() {
        return selectedLayer instanceof AutofitTextRel ? (AutofitTextRel) selectedLayer : null;
    }

    /** Redraws the selected text layer after a change to its Text_info. */
    void updateSelectedText(Consumer<Text_info> change) {
        // Nothing happens when no text layer is selected. Otherwise the change is made to the
        // view's own Text_info, which is then applied again with its font so the view redraws.
        AutofitTextRel text = selectedText();
        if (text != null) {
            change.accept(text.getTextInfo());
            text.setTextInfo(text.getTextInfo(), typeface(text.getTextInfo().fontName));
        }
    }

    public void setTextColor(int color) {
        updateSelectedText(info -> info.textColor = color);
    }

    /** The colour of the letters' outline. */
    public void setOutlineColor(int color) {
        updateSelectedText(info -> info.outlineColor = color);
    }

    /** The colour of the box behind the text. */
    public void setTextBackgroundColor(int color) {
        updateSelectedText(info -> info.bgColor = color);
    }

    /** The colour of the text's shadow. */
    public void setShadowColor(int color) {
        updateSelectedText(info -> info.shadowColor = color);
    }

    /** The bundled fonts, then the server's, which download on the first tap. */
    void setUpFonts() {
        // The bundled font names come from a string array resource.
        ArrayList<String> fonts = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.fonts_array2)));
        FontGridAdapter adapter = new FontGridAdapter(this, fonts);
        if (StartActivity.serverDataList != null && !StartActivity.serverDataList.isEmpty()) {
            // count covers the server fonts too, after the bundled ones.
            adapter.count = fonts.size() + StartActivity.serverDataList.get(0).getFonts().size();
        }
        adapter.fontSelectCallback = new FontSelectCallback<ArrayList<String>, Integer, String, android.app.Activity, String>() {
            @Override
            public void onSelect(Integer position, String font, android.app.Activity activity, String label) {
                // The tapped cell is marked and the grid redrawn before the selected text's
                // fontName is changed.
                adapter.selectedPosition = position;
                adapter.notifyDataSetChanged();
                updateSelectedText(info -> info.fontName = font);
            }
        };
        ((GridView) findViewById(R.id.dFontGridview)).setAdapter(adapter);
    }

    /** A font by file name: bundled in assets/font, else downloaded into the app's font folder. */
    Typeface typeface(String font) {
        // createFromAsset throws when the asset is missing, and the catch block then tries the
        // font folder. null is returned for a null name or when neither place has the file.
        if (font == null) {
            return null;
        }
        try {
            return Typeface.createFromAsset(getAssets(), "font/" + font);
        } catch (Exception e) {
            File file = new File(StorageUtils.getAppDirectory(this), "font/" + font);
            return file.exists() ? Typeface.createFromFile(file) : null;
        }
    }

    /** The banner; on no fill the house ad, one of SplashActivity.apps, shows in its place. */
    void loadBanner() {
        // An empty house-ad list hides the whole banner area, whatever the ad provider is.
        if (SplashActivity.apps.isEmpty()) {
            findViewById(R.id.dAdBanner).setVisibility(View.GONE);
            return;
        }
        // Picks a uniformly random index from 0 to size - 1. The same index goes to the click
        // listener so it opens the app that is shown.
        int position = (int) Math.floor(Math.random() * SplashActivity.apps.size());
        ImageObject app = SplashActivity.apps.get(position);
        Glide.with(this).load(app.getApp_icon()).into((ImageView) findViewById(R.id.dImageIcon));
        ((TextView) findViewById(R.id.dAppName)).setText(app.getApps_name());
        ((TextView) findViewById(R.id.dDescription)).setText(app.getApp_des());
        ((TextView) findViewById(R.id.dAdButton)).setText(app.getApp_button());
        findViewById(R.id.dCustomLayout).setOnClickListener(new PosterEditorLinkClickListener(this, position));
        if (AdManager.isGoogleProvider()) {
            AdView adView = new AdView(this);
            adView.setAdUnitId(AdManager.bannerAdUnitId);
            // The adaptive size takes the screen width in density-independent pixels; 1080 pixels
            // at density 3 gives 360.
            adView.setAdSize(AdSize.getPortraitAnchoredAdaptiveBannerAdSize(this, (int) (getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().density)));
            adView.setAdListener(new PosterEditorAdListener(this));
            ((ViewGroup) findViewById(R.id.ad_view_container)).addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        } else if (AdManager.isCustomProvider()) {
            findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
            findViewById(R.id.dCustomLayout).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.dAdBanner).setVisibility(View.GONE);
        }
    }

    /** The text backgrounds: a tap puts the picked pattern behind the selected text. */
    void setUpTextBackgrounds() {
        // Selection is stored as the resource's entry name rather than its numeric id.
        int[] patterns = {R.drawable.btxt0, R.drawable.btxt1, R.drawable.btxt2, R.drawable.btxt3};
        BackgroundColorAdapter adapter = new BackgroundColorAdapter(this, patterns);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // The first tap also redraws the adapter's initial position, which is no pattern.
                if (positionStart == adapter.selectedPosition && positionStart < patterns.length) {
                    // The background colour is set to 0 so the pattern is the only thing behind
                    // the text.
                    updateSelectedText(info -> {
                        info.bgColor = 0;
                        info.bgDrawable = getResources().getResourceEntryName(patterns[positionStart]);
                    });
                }
            }
        });
        RecyclerView recycler = findViewById(R.id.dBackgroundRecycle);
        // A single horizontal row of pattern thumbnails.
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler.setAdapter(adapter);
    }
}
