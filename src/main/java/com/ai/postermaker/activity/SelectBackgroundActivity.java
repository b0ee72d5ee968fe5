/*
 * Lets the user choose a poster size, pick a background image and open the editor with it. A
 * SizeFragment sheet opens at start, and its callbacks onRatioSelected and onSizeSelected set both
 * this.ratio and the static AppConfig.selectedRatio. Downloaded backgrounds, gallery picks (result
 * 9072) and camera shots (result 9062) all go to UCropActivity under request code 69. The crop's
 * aspect ratio is the first two parts of AppConfig.selectedRatio. The crop output Uri is stored in
 * imageUri and handed to openEditor, which starts PosterEditorActivity.
 */
package com.ai.postermaker.activity;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.postermaker.MyApplicationClass;
import com.ai.postermaker.R;
import com.ai.postermaker.model.MainBG;
import com.ai.postermaker.model.Snap2;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.karumi.dexter.Dexter;
import com.yalantis.ucrop.UCropActivity;

import app.listeners.BackgroundColorPickerListener;
import app.listeners.BackgroundListRequest;
import app.listeners.BackgroundPermissionErrorListener;
import app.listeners.CameraPermissionErrorListener;
import app.listeners.GalleryPermissionErrorListener;
import app.listeners.GlideClearTask;
import app.listeners.SilentVolleyErrorListener;
import app.listeners.ThumbBackgroundResponseListener;

import app.ads.AppConfig;
import app.ads.PreferenceStore;

import app.callbacks.ItemSelectListener;
import app.callbacks.SizeSelectListener;

import app.crop.CropOptions;


import app.requests.ImageDownloadRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.fragments.SizeFragment;

import app.adapters.BackgroundCategoryAdapter;

import yuku.ambilwarna.AmbilWarnaDialog;

public class SelectBackgroundActivity extends BaseActivity implements View.OnClickListener, SizeSelectListener, ItemSelectListener {
    /**
     * Built once by slideDown() in onCreate and replayed each time the size sheet is hidden.
     */
    public Animation slideDownAnimation;
    /**
     * Holds a weak reference to the SizeFragment added in onCreate, so the list does not keep the
     * fragment alive.
     */
    public ArrayList fragmentReferences = new ArrayList<>();
    public PreferenceStore preferences;
    /**
     * Background categories; populateBackgroundList skips any whose category list is empty.
     */
    public ArrayList<MainBG> backgrounds = new ArrayList<>();
    /**
     * Rows given to the adapter; populateBackgroundList appends without clearing, so each call
     * adds another full set of rows.
     */
    public ArrayList<Object> snapItems = new ArrayList<>();
    public ImageView backButton;
    public LinearLayout colorPickerButton;
    public LinearLayout galleryPickerButton;
    public LinearLayout cameraButton;
    public ProgressDialog progressDialog;
    /**
     * Read when request 9062 returns, so it must already point at the captured image file.
     */
    public File cameraImageFile;
    public RelativeLayout fragmentContainer;
    public ProgressBar loadingProgress;
    public RecyclerView backgroundRecyclerView;
    /**
     * Shared crop settings merged into every crop intent this activity builds.
     */
    public CropOptions uCropOptions;
    /**
     * Output Uri of the last successful crop; openEditor refuses to start without it.
     */
    public Uri imageUri;
    /**
     * Either a plain ratio from onRatioSelected or the raw "width:height" size from
     * onSizeSelected; it is passed to category rows and to the editor.
     */
    public String ratio = "1:1";
    public TextView textviewRatio;
    /**
     * Starting colour shown in the colour picker dialog.
     */
    public int defaultColor = Color.parseColor("#4149b6");
    /**
     * False until a ratio or size has been chosen once; onBackPressed uses it to decide whether
     * back closes the sheet or leaves.
     */
    public boolean lastUp = false;


    @Override
    public final void onBackPressed() {
        // While the ratio sheet is open, back only hides it
        // once a ratio or size has been chosen (lastUp). Otherwise back leaves the screen, even
        // though onCreate opens the sheet at start.
        if (fragmentContainer.getVisibility() == View.VISIBLE) {
            if (lastUp) {
                fragmentContainer.startAnimation(slideDownAnimation);
                fragmentContainer.setVisibility(View.GONE);
                return;
            }
            super.onBackPressed();
            return;
        }
        super.onBackPressed();
    }


    /**
     * Sets up the crop options, buttons and list, opens the size sheet, and queues the background
     * list request.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_background);
        this.uCropOptions = new CropOptions();
        // These keys are UCrop's extra names: PNG output plus toolbar and control colours.
        this.uCropOptions.optionBundle.putString("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.PNG.name());
        this.uCropOptions.optionBundle.putInt("com.yalantis.ucrop.ToolbarColor", getResources().getColor(R.color.black));
        this.uCropOptions.optionBundle.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", getResources().getColor(R.color.white));
        this.uCropOptions.optionBundle.putInt("com.yalantis.ucrop.UcropColorControlsWidgetActive", getResources().getColor(R.color.bg_color));
        this.loadingProgress = findViewById(R.id.dLoadingProgress);
        this.backButton = findViewById(R.id.dBack);
        this.colorPickerButton = findViewById(R.id.dColorPicker);
        this.galleryPickerButton = findViewById(R.id.dGalleryPicker);
        this.cameraButton = findViewById(R.id.dCamera);
        this.colorPickerButton.setVisibility(View.VISIBLE);
        this.backButton.setOnClickListener(this);
        this.colorPickerButton.setOnClickListener(this);
        this.galleryPickerButton.setOnClickListener(this);
        this.cameraButton.setOnClickListener(this);
        this.backgroundRecyclerView = findViewById(R.id.dBGRecyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.backgroundRecyclerView.setLayoutManager(layoutManager);
        this.backgroundRecyclerView.setHasFixedSize(true);
        this.preferences = new PreferenceStore(this);
        this.textviewRatio = findViewById(R.id.textview_rat);
        this.textviewRatio.setOnClickListener(this);
        // The label starts at 1:1 to match the default of the ratio field.
        this.textviewRatio.setText(getResources().getString(R.string.ratio) + ": (" + "1:1" + ")");
        // Seeds the shared ratio so that a crop started before any choice still gets a valid
        // "1:1".
        AppConfig.selectedRatio = this.ratio;
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(new DisplayMetrics());
        this.slideDownAnimation = slideDown();
        this.fragmentContainer = findViewById(R.id.dFragmenContainer);
        // The sheet container eats all touches so taps on it don't reach the background list
        // underneath.
        this.fragmentContainer.setOnTouchListener(new ConsumeTouchListener());
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // A fragment restored under the same tag, for example after the activity is recreated, is
        // removed first so only one sheet exists.
        SizeFragment fragmentColorPicker = (SizeFragment) fragmentManager.findFragmentByTag("size_frgm");
        if (fragmentColorPicker != null) {
            fragmentTransaction.remove(fragmentColorPicker);
        }
        fragmentColorPicker = new SizeFragment();
        this.fragmentReferences.add(new WeakReference(fragmentColorPicker));
        fragmentTransaction.add(R.id.dFragmenContainer, fragmentColorPicker, "size_frgm");
        try {
            // commit can throw once the activity's state is saved; here that is only logged, and
            // the sheet is then missing.
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The sheet is shown at launch with lastUp still false, so back leaves the screen until a
        // size is chosen.
        this.fragmentContainer.setVisibility(View.VISIBLE);
        // Queued on the application-wide request queue; errors go to SilentVolleyErrorListener.
        MyApplicationClass.getInstance().addToRequestQueue(new BackgroundListRequest(new app.listeners.ThumbBackgroundResponseListener(this), new app.listeners.SilentVolleyErrorListener()));
    }


    /**
     * Starts GlideClearTask on a background thread, clears Glide's memory cache on the main
     * thread, then asks the runtime to finalize and collect.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        try {
            Thread newCacheClearThread = new Thread(new GlideClearTask(SelectBackgroundActivity.this));
            newCacheClearThread.start();
            Glide.get(this).clearMemory();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These calls only request finalization and collection; the runtime may ignore them.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Returns "cachefolder" on external storage when it is mounted, creating it if needed;
     * otherwise it falls back to the app's internal cache directory.
     */
    public final File getCacheFolder(Context context) {
        File cacheDir;

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            cacheDir = new File(Environment.getExternalStorageDirectory(), "cachefolder");
            if (!cacheDir.isDirectory()) {
                cacheDir.mkdirs();
            }
        } else {
            cacheDir = null;
        }
        // Also covers the case where mkdirs failed and the external folder still doesn't exist.
        if (cacheDir == null || !cacheDir.isDirectory()) {
            cacheDir = context.getCacheDir();
        }
        return cacheDir;
    }


    /**
     * Downloads the image at the given address, saves it as a PNG in the cache folder, then opens
     * UCropActivity on it with the current aspect ratio. The non-cancelable dialog stays up until
     * the response or error callback dismisses it.
     */
    public final void downloadBackground(String singleMainBg) {
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage(this.getResources().getString(R.string.plzwait));
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        final File cacheFolder = getCacheFolder(SelectBackgroundActivity.this);
        MyApplicationClass.getInstance().addToRequestQueue(new ImageDownloadRequest(singleMainBg, new Response.Listener<Bitmap>() {
            public void onResponse(Bitmap bitmap) {

                try {
                    progressDialog.dismiss();
                    FileOutputStream mFileOutputStream;
                    try {
                        // The name is fixed, so each download overwrites the previous temporary
                        // image.
                        File tempImage = new File(cacheFolder, "localFileName.png");
                        mFileOutputStream = new FileOutputStream(tempImage);
                        // PNG is lossless, so the quality value 100 has no effect on the output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, mFileOutputStream);
                        mFileOutputStream.flush();
                        mFileOutputStream.close();
                        try {
                            Uri uri = Uri.fromFile(tempImage);
                            // A timestamp in the name gives each crop output its own file.
                            Uri destinationUri = Uri.fromFile(new File(SelectBackgroundActivity.this.getCacheDir(), "SampleCropImage" + System.currentTimeMillis() + ".png"));
                            // Only the first two parts are used, so both "1:1" and the four-part
                            // size form work. For example, "9:16:1080:1920" gives AspectRatioX 9
                            // and AspectRatioY 16. A part that is not a number throws
                            // NumberFormatException, which the outer catch logs, and no crop
                            // starts.
                            String[] ratios = AppConfig.selectedRatio.split(":");
                            int orgRatioWidth = Integer.parseInt(ratios[0]);
                            int orgRatioHeight = Integer.parseInt(ratios[1]);
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("com.yalantis.ucrop.InputUri", uri);
                            bundle.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);
                            bundle.putAll(uCropOptions.optionBundle);
                            bundle.putFloat("com.yalantis.ucrop.AspectRatioX", orgRatioWidth);
                            bundle.putFloat("com.yalantis.ucrop.AspectRatioY", orgRatioHeight);
                            intent.setClass(SelectBackgroundActivity.this, UCropActivity.class);
                            intent.putExtras(bundle);
                            // onActivityResult treats code 69 as the crop result.
                            startActivityForResult(intent, 69);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                // On a failed download the dialog closes and nothing else happens.
                progressDialog.dismiss();
            }
        }));
    }

    /**
     * Checks the activity's permissions through Dexter, with callbacks on the calling thread. On
     * success, CropPermissionListener receives the background address and position; denial errors
     * go to BackgroundPermissionErrorListener.
     */
    @Override
    public final void onItemSelected(int backgroundPosition, String singleMainBg, String backgroundCategory) {
        Dexter.withActivity(this).withPermissions(permissions).withListener(new CropPermissionListener(this, singleMainBg, backgroundPosition)).withErrorListener(new BackgroundPermissionErrorListener(this)).onSameThread().check();
    }

    /**
     * Turns each non-empty category into a Snap2 row tagged with the current ratio, hides the
     * loading spinner and attaches a new adapter.
     */
    public final void populateBackgroundList() {
        for (int i = 0; i < this.backgrounds.size(); i++) {
            if (this.backgrounds.get(i).getCategory_list().size() != 0) {
                this.snapItems.add(new Snap2(1, this.backgrounds.get(i).getCategory_name(), this.backgrounds.get(i).getCategory_list(), this.backgrounds.get(i).getCategory_id(), this.ratio));
            }
        }
        this.loadingProgress.setVisibility(View.GONE);
        if (this.snapItems != null) {
            this.backgroundRecyclerView.setAdapter(new BackgroundCategoryAdapter(this, this.snapItems, 1));
        }
    }


    /**
     * Handles three results in turn: 9072 sends the gallery Uri to the crop screen, 9062 sends the
     * camera file to the crop screen, and 69 opens the editor with the cropped image. A missing
     * intent or a bad ratio in the first two branches is caught and logged.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The picked image comes back as the result intent's data Uri.
        if (resultCode == RESULT_OK && requestCode == 9072) {
            try {
                Uri destinationUri = Uri.fromFile(new File(this.getCacheDir(), "SampleCropImage" + System.currentTimeMillis() + ".png"));
                String[] ratios = AppConfig.selectedRatio.split(":");
                int orgRatioWidth = Integer.parseInt(ratios[0]);
                int orgRatioHeight = Integer.parseInt(ratios[1]);

                Uri orgUri = intent.getData();
                Intent cropIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.yalantis.ucrop.InputUri", orgUri);
                bundle.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);
                bundle.putAll(this.uCropOptions.optionBundle);
                bundle.putFloat("com.yalantis.ucrop.AspectRatioX", orgRatioWidth);
                bundle.putFloat("com.yalantis.ucrop.AspectRatioY", orgRatioHeight);
                cropIntent.setClass(this, UCropActivity.class);
                cropIntent.putExtras(bundle);
                this.startActivityForResult(cropIntent, 69);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // For 9062 the image is read from this.cameraImageFile through the FileProvider authority
        // "<package>.provider". this.cameraImageFile must be set before that request starts.
        if (resultCode == RESULT_OK && requestCode == 9062) {
            try {
                Uri destinationUri = Uri.fromFile(new File(this.getCacheDir(), "SampleCropImage" + System.currentTimeMillis() + ".png"));
                String[] ratios = AppConfig.selectedRatio.split(":");
                int orgRatioWidth = Integer.parseInt(ratios[0]);
                int orgRatioHeight = Integer.parseInt(ratios[1]);

                String authority = getApplicationContext().getPackageName() + ".provider";
                Uri orgUri = FileProvider.getUriForFile(this, authority, this.cameraImageFile);
                Intent cropIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.yalantis.ucrop.InputUri", orgUri);
                bundle.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);
                bundle.putAll(this.uCropOptions.optionBundle);
                bundle.putFloat("com.yalantis.ucrop.AspectRatioX", orgRatioWidth);
                bundle.putFloat("com.yalantis.ucrop.AspectRatioY", orgRatioHeight);
                cropIntent.setClass(this, UCropActivity.class);
                cropIntent.putExtras(bundle);
                this.startActivityForResult(cropIntent, 69);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (resultCode == RESULT_OK && requestCode == 69) {
            // UCrop returns the cropped file's location under its OutputUri extra.
            this.imageUri = (Uri) intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            intent.getIntExtra("com.yalantis.ucrop.ImageWidth", -1);
            intent.getIntExtra("com.yalantis.ucrop.ImageHeight", -1);

            try {
                openEditor();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == 96) {
            intent.getSerializableExtra("com.yalantis.ucrop.Error");
        }

    }

    /**
     * Starts PosterEditorActivity with the ratio and the crop Uri as a string. After a size choice
     * the ratio is the raw size, such as "1080:1920", not the reduced form.
     */
    public final void openEditor() {
        if (imageUri != null && this.ratio != null) {
            Intent activityIntent = new Intent(SelectBackgroundActivity.this, PosterEditorActivity.class);
            activityIntent.putExtra("ratio", this.ratio);
            activityIntent.putExtra("loadUserFrame", true);
            activityIntent.putExtra("profile", imageUri.toString());
            activityIntent.putExtra("position", "0");
            activityIntent.putExtra("hex", "");
            startActivity(activityIntent);
        } else {
            // Reached when no crop result has been stored yet.
            Toast.makeText(SelectBackgroundActivity.this, "Image Not Retrived", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.dBack:
                // Goes through onBackPressed so the sheet-closing rule applies to the on-screen
                // back button too.
                onBackPressed();
                return;

            case R.id.dCamera:
                // The camera flow starts only after the same permission check used for
                // backgrounds.
                Dexter.withActivity(this).withPermissions(permissions).withListener(new CameraCapturePermissionListener(this)).withErrorListener(new CameraPermissionErrorListener(this)).onSameThread().check();
                return;
            case R.id.dColorPicker:
                // The picked colour is delivered to BackgroundColorPickerListener.
                new AmbilWarnaDialog(this, this.defaultColor, new BackgroundColorPickerListener(this)).show();
                return;

            case R.id.dGalleryPicker:
                Dexter.withActivity(this).withPermissions(permissions).withListener(new GalleryPickPermissionListener(this)).withErrorListener(new GalleryPermissionErrorListener(this)).onSameThread().check();
                return;

            case R.id.textview_rat:
                // Reopens the sheet without animation; lastUp keeps its value, so back closes it
                // again once a size was chosen.
                this.fragmentContainer.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }

    /**
     * Stores the chosen ratio in both places unchanged, updates the label and hides the sheet.
     */
    @Override
    public final void onRatioSelected(String ratio) {
        this.ratio = ratio;
        AppConfig.selectedRatio = ratio;
        this.textviewRatio.setText(getResources().getString(R.string.ratio) + ": (" + ratio + ")");
        this.fragmentContainer.startAnimation(this.slideDownAnimation);
        this.fragmentContainer.setVisibility(View.GONE);
        this.lastUp = true;
    }

    @Override
    public final void onSizeSelected(String size) {
        String[] parts = size.split(":");
        int ratioWidth = Integer.parseInt(parts[0]);
        int ratioHeight = Integer.parseInt(parts[1]);
        this.ratio = size;
        // For "1080:1920", gcd is 120, so the reduced form is 9:16 and the stored value is
        // "9:16:1080:1920". Input must be two integers, not both zero, or the division throws.
        int divisor = gcd(ratioWidth, ratioHeight);
        int aspectWidth = ratioWidth / divisor;
        int aspectHeight = ratioHeight / divisor;
        // Stored as "reducedWidth:reducedHeight:width:height"
        AppConfig.selectedRatio = aspectWidth + ":" + aspectHeight + ":" + ratioWidth + ":" + ratioHeight;
        this.textviewRatio.setText(getResources().getString(R.string.size) + ":" + ratioWidth + " x " + ratioHeight);
        this.fragmentContainer.startAnimation(this.slideDownAnimation);
        this.fragmentContainer.setVisibility(View.GONE);
        this.lastUp = true;
    }

    // Greatest common divisor, used to reduce a size to its aspect ratio
    public final int gcd(int a, int b) {
        // Euclid's method: gcd(1080,1920) becomes gcd(1920,1080), then (1080,840), (840,240),
        // (240,120) and (120,0), which returns 120.
        if (b == 0) {
            return a;
        } else {
            return gcd(b, a % b);
        }
    }
}
