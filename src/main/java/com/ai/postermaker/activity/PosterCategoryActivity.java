/*
 * Shows a vertical list of poster categories for a search key. onCreate queues a search request
 * whose response listener is given this activity, and populateAdapter turns the shared dataList
 * into Snap1 rows for PosterCategoryAdapter and then hides the progress bar. The bottom slot shows
 * an adaptive Google banner, a promotion of a random app from SplashActivity.apps, or nothing,
 * depending on that list and AdManager. startPosterDownload opens a blocking dialog and queues a
 * cover request for one poster. The lifecycle methods forward to the banner only when it was
 * created, and onDestroy also clears Glide's memory cache.
 */
package com.ai.postermaker.activity;

import com.bumptech.glide.Glide;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.postermaker.MyApplicationClass;
import com.ai.postermaker.R;
import com.ai.postermaker.model.Snap1;
import com.ai.postermaker.model.Sticker_info;
import com.ai.postermaker.model.Text_info;
import com.ai.postermaker.model.ThumbnailCo;
import com.ai.postermaker.model.ThumbnailDataList;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.ads.AdManager;
import app.ads.PreferenceStore;
import app.adapters.PosterCategoryAdapter;
import app.listeners.CategoryAdListener;
import app.listeners.CategoryErrorListener;
import app.listeners.CoverRequest;
import app.listeners.GlideClearCacheTask;
import app.listeners.LogErrorListener;
import app.listeners.OpenAppLinkClickListener;
import app.listeners.PosterCategoryResponseListener;
import app.listeners.PosterSearchRequest;
import app.listeners.ThumbnailResponseListener;

import java.io.File;
import java.util.ArrayList;

public class PosterCategoryActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;


    /**
     * True on a fresh start; on recreation it is read back from the "orientation" key that
     * onSaveInstanceState writes.
     */
    public boolean orientationFlag;
    public TextView titleView;
    public RecyclerView recyclerView;
    /**
     * Copy of items made by populateAdapter; this is the list the adapter actually holds.
     */
    public ArrayList adapterItems;
    public ProgressBar progressBar;

    public Dialog downloadDialog;
    public String searchKey;

    /**
     * Set by startPosterDownload before anything else in that method runs.
     */
    public String categoryName = "";


    /**
     * Input to populateAdapter; each entry becomes one row only if its poster list is non-empty.
     */
    public ArrayList<ThumbnailDataList> dataList = new ArrayList<>();
    /**
     * This class never changes the value, so every Snap1 built here gets "0" alongside the
     * category's own banner ratio.
     */
    public String bannerRatio = "0";

    /**
     * Rows collect here and are never cleared, so each call of populateAdapter appends to what
     * earlier calls added.
     */
    public ArrayList<Object> items = new ArrayList<>();
    public PreferenceStore preferenceHelper;
    public ArrayList<String> stringList;
    public ArrayList<Text_info> textInfoList;
    public ArrayList<Sticker_info> stickerInfoList;
    public ArrayList<ThumbnailCo> thumbnailList;

    /**
     * Stays null unless the Google provider branch in the posted runnable runs, which is why
     * onPause, onResume and onDestroy check it.
     */
    public AdView adView;
    public FrameLayout adContainer;

    public ImageView adIconView;
    public TextView adAppNameView;
    public TextView adDescriptionView;
    public TextView adButtonView;
    public FrameLayout customLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_category);
        preferenceHelper = new PreferenceStore(PosterCategoryActivity.this);

        if (savedInstanceState == null) {
            orientationFlag = true;
        } else {
            orientationFlag = savedInstanceState.getBoolean("orientation");
        }
        titleView = findViewById(R.id.dTitle);
        progressBar = findViewById(R.id.dLoadingProgress);
        recyclerView = findViewById(R.id.dPosterCategoryRecycle);


        // Vertical list; with nested scrolling off, the RecyclerView does not pass nested scroll
        // events to an enclosing scrolling parent.
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        recyclerView.setNestedScrollingEnabled(false);


        // getStringExtra gives null when the extra is absent, and TextView shows null as empty
        // text, so the title is then blank.
        searchKey = getIntent().getStringExtra("searchKey");
        titleView.setText(searchKey);


        findViewById(R.id.dBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // The request object gets this activity as well as the two listeners; any errors go only
        // to LogErrorListener.
        MyApplicationClass.getInstance().addToRequestQueue(new PosterSearchRequest(PosterCategoryActivity.this, new ThumbnailResponseListener(this), new LogErrorListener()));


        // With no apps to promote, the whole banner area is hidden, including the custom
        // promotion.
        if (SplashActivity.apps.isEmpty()) {
            findViewById(R.id.dAdBanner).setVisibility(View.GONE);
        } else {
            adIconView = findViewById(R.id.dImageIcon);
            adAppNameView = findViewById(R.id.dAppName);
            adDescriptionView = findViewById(R.id.dDescription);
            adButtonView = findViewById(R.id.dAdButton);
            customLayout = findViewById(R.id.dCustomLayout);

            try {
                // Promote a randomly chosen app in the custom ad slot
                int random = (int) Math.floor(Math.random() * SplashActivity.apps.size());

                // The same index feeds the icon, the three texts and the click listener, so they
                // all describe one app. Example: 3 apps and Math.random() = 0.7 give floor(2.1) =
                // 2, the last index; the range is always 0 to size-1.
                Glide.with(this).load(SplashActivity.apps.get(random).getApp_icon()).into(adIconView);

                adAppNameView.setText(SplashActivity.apps.get(random).getApps_name());
                adDescriptionView.setText(SplashActivity.apps.get(random).getApp_des());
                adButtonView.setText(SplashActivity.apps.get(random).getApp_button());
                customLayout.setOnClickListener(new OpenAppLinkClickListener(this, random));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        adContainer = findViewById(R.id.ad_view_container);

        // Posting defers the work until after layout, so adContainer.getWidth() returns the
        // measured width rather than 0.
        adContainer.post(new Runnable() {
            @Override
            public final void run() {
                if (AdManager.isGoogleProvider()) {
                    adView = new AdView(PosterCategoryActivity.this);
                    adView.setAdUnitId(AdManager.nativeAdUnitId);
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                    Display display = getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);
                    float density = outMetrics.density;
                    float adWidthPixels = adContainer.getWidth();
                    // If the container still has no width, the full screen width is used instead.
                    if (adWidthPixels == 0) {
                        adWidthPixels = outMetrics.widthPixels;
                    }
                    // Pixels are converted to dp for the adaptive size. Example: 1080 px at
                    // density 2.75 gives 392.7, truncated to 392 dp.
                    int adWidth = (int) (adWidthPixels / density);
                    AdSize adSize = AdSize.getPortraitAnchoredAdaptiveBannerAdSize(PosterCategoryActivity.this, adWidth);
                    adView.setAdSize(adSize);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                    adView.setAdListener(new CategoryAdListener(PosterCategoryActivity.this));
                } else if (AdManager.isCustomProvider()) {
                    findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
                    findViewById(R.id.dCustomLayout).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.dAdBanner).setVisibility(View.GONE);
                }
            }
        });


    }

    @Override
    public final void onDestroy() {
        // The banner is released before the activity's own teardown.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();

        try {
            // The cache task runs on its own thread, while the clearMemory() call runs on this
            // one. OutOfMemoryError is caught too, so neither it nor an exception escapes
            // onDestroy.
            new Thread(new GlideClearCacheTask(this)).start();
            Glide.get(this).clearMemory();
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These calls only ask the runtime to collect garbage; nothing here waits for a collection
        // to happen.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public final void onPause() {
        // The banner is paused before the superclass pause and resumed before the superclass
        // resume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }


    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("orientation", orientationFlag);
    }

    /**
     * Records the category name, calls onPermissionsGranted, and then picks one of two loaders
     * depending on whether the "jsonData" preference holds text. Only after that does it open the
     * dialog and queue the cover request for postId.
     */
    public final void startPosterDownload(int postId, int catId, String catName) {
        categoryName = catName;
        onPermissionsGranted();
        String jsonData = preferenceHelper.getPref("jsonData");
        // Both null and "" count as no stored data and lead to fetchServerData.
        if (jsonData != null && !jsonData.equals("")) {
            new JsonLoadTask().execute();
        } else {
            fetchServerData();
        }
        downloadDialog = new Dialog(this, R.style.WideDialog);
        // The feature must be requested before setContentView, or the
        // platform throws.
        downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        downloadDialog.setContentView(R.layout.dialog_download);
        // Back presses and outside touches cannot close it, so it stays up until code dismisses it
        // through the downloadDialog field.
        downloadDialog.setCancelable(false);
        // A transparent window background lets only the shape drawn by dialog_download show.
        downloadDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        downloadDialog.show();



        // Both listeners receive this activity, so they can reach downloadDialog and categoryName.
        MyApplicationClass.getInstance().addToRequestQueue(new CoverRequest(new PosterCategoryResponseListener(this), new CategoryErrorListener(this), postId));
    }


    /**
     * Depth first: children go before their directory, because File.delete fails on a non-empty
     * directory. Example: dir holding a.txt deletes a.txt, then dir. A plain file is deleted
     * directly.
     */
    public final void deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (File file1 : file.listFiles()) {
                deleteRecursively(file1);
            }
        }
        file.delete();
    }


    public final void populateAdapter() {
        for (int i = 0; i < dataList.size(); i++) {
            // Categories with no posters are skipped, so the list can end up with fewer rows than
            // dataList.
            if (dataList.get(i).getPoster_list().size() != 0) {
                // Integer.parseInt throws NumberFormatException for a non-numeric cat_id. That
                // ends the method before the adapter is set and before the progress bar is hidden.
                items.add(new Snap1(Gravity.LEFT | Gravity.START, dataList.get(i).getCat_name(), dataList.get(i).getPoster_list(), Integer.parseInt(dataList.get(i).getCat_id()), bannerRatio, dataList.get(i).getBanner_ratio()));
            }
        }
        if (items != null) {
            // The adapter gets its own copy of items. The third argument is true here and false in
            // ReadyMadePosterCategoryActivity.
            adapterItems = new ArrayList();
            adapterItems.addAll(items);
            PosterCategoryAdapter posterCategoryAdapter = new PosterCategoryAdapter(PosterCategoryActivity.this, adapterItems, true);
            recyclerView.setAdapter(posterCategoryAdapter);
        }
        // Hidden even when no rows were added, leaving an empty list.
        progressBar.setVisibility(View.GONE);
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
