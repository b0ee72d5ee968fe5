/*
 * Lists the posters saved in the local PosterDatabase in a grid and opens one in
 * PosterEditorActivity when it is tapped. Two buttons leave for a new poster or a ready-made one.
 * A bottom banner shows either a Google adaptive banner or a promoted app from
 * SplashActivity.apps. onCreate wires the views, restores StartActivity.serverDataList from the
 * "jsonData" preference and starts PosterLoadTask, whose background step fills posters and whose
 * UI step attaches a CreationListAdapter and toggles the empty view. The adView field is set only
 * when the Google provider branch runs, and the lifecycle methods forward destroy, pause and
 * resume to it only in that case.
 */
package com.ai.postermaker.activity;

import com.bumptech.glide.Glide;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ai.postermaker.R;
import com.ai.postermaker.model.ServerData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.util.ArrayList;

import app.adapters.CreationListAdapter;
import app.ads.AdManager;
import app.ads.BitmapUtils;
import app.ads.PreferenceStore;
import app.database.Poster;
import app.database.PosterDatabase;
import app.listeners.MyCreatedAdLoadListener;
import app.listeners.MyCreatedAppLinkClickListener;
import app.utils.NetworkUtils;

public class MyCreatedPosterEditActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Replaced by PosterLoadTask with the list read from the database; the grid position passed to
     * the editor indexes this list's order.
     */
    public ArrayList<Poster> posters = new ArrayList();
    public CreationListAdapter adapter;
    public PreferenceStore preferences;
    /**
     * Set on each grid tap and sent as the "position" extra, so the editor looks up the same
     * poster by index.
     */
    public int selectedPosition;
    /**
     * PosterLoadTask reads saved posters only while this is "MY_TEMP", and any other value leaves
     * the list empty; it is also passed to the adapter and to the editor as "Temp_Type".
     */
    public String tempType = "MY_TEMP";
    public GridView posterGrid;
    public RelativeLayout emptyView;
    public ProgressBar progressBar;

    public TextView adButton;
    public TextView description;
    public FrameLayout customLayout;
    public ImageView appIcon;
    public TextView appName;
    public AdView adView;
    public FrameLayout adContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_created_poster_editor);
        this.preferences = new PreferenceStore(this);
        this.emptyView = findViewById(R.id.dDataNotFound);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = (int) (((float) (displaymetrics.widthPixels - BitmapUtils.dpToPx(this, 10))) / 2.0f);
        int length = (int) (((float) (displaymetrics.heightPixels - BitmapUtils.dpToPx(this, 10))) / 2.0f);
        findViewById(R.id.dBack).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MyCreatedPosterEditActivity.this.onBackPressed();
            }
        });

        this.posterGrid = findViewById(R.id.dPosterGridview);
        this.progressBar = findViewById(R.id.progress_bar);
        this.progressBar.setVisibility(View.GONE);
        showPermissionSettingsDialog();

        // A non-empty stored JSON replaces StartActivity.serverDataList with a new list holding
        // that single parsed ServerData; a null or empty value leaves the existing list as it is.
        String jsonData = preferences.getPref("jsonData");
        if (jsonData != null && !jsonData.equals("")){
            StartActivity.serverDataList = new ArrayList<>();
            ServerData serverData = new Gson().fromJson(jsonData, ServerData.class);
            StartActivity.serverDataList.add(serverData);
        }
        new JsonLoadTask().execute();
        new JsonLoadTask().execute("");
        // Loads posters off the UI thread, so the grid stays without an adapter until
        // onPostExecute runs.
        new PosterLoadTask().execute("");

        this.posterGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
                MyCreatedPosterEditActivity.this.selectedPosition = position;
                Intent intent = new Intent(MyCreatedPosterEditActivity.this, PosterEditorActivity.class);
                intent.putExtra("position", MyCreatedPosterEditActivity.this.selectedPosition);
                // The editor receives the poster's index rather than the poster itself, and false
                // marks that no user frame is loaded.
                intent.putExtra("loadUserFrame", false);
                intent.putExtra("Temp_Type", MyCreatedPosterEditActivity.this.tempType);
                MyCreatedPosterEditActivity.this.startActivity(intent);
            }
        });

        // Both creation buttons finish this screen after starting the next one, so going back from
        // there does not return to this list.
        findViewById(R.id.dCreatePoster).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(MyCreatedPosterEditActivity.this, SelectBackgroundActivity.class));
                finish();
            }
        });

        findViewById(R.id.dReadymadePoster).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Without a connection the tap does nothing and the screen stays open.
                if (NetworkUtils.isConnected()) {
                    startActivity(new Intent(MyCreatedPosterEditActivity.this, SelectReadyMadePosterRatioActivity.class));
                    finish();
                }
            }
        });

        // With no promoted apps the whole banner area is hidden and none of its views are bound;
        // otherwise one app is picked at random for the custom layout.
        if (SplashActivity.apps.isEmpty()) {
            findViewById(R.id.dAdBanner).setVisibility(View.GONE);
        } else {
            appIcon = findViewById(R.id.dImageIcon);
            appName = findViewById(R.id.dAppName);
            description = findViewById(R.id.dDescription);
            adButton = findViewById(R.id.dAdButton);
            customLayout = findViewById(R.id.dCustomLayout);

            try {
                // Math.random() is below 1, so the index stays in 0..size-1; with 3 apps and 0.7,
                // 0.7 * 3 = 2.1 floors to 2.
                int position = (int) Math.floor(Math.random() * SplashActivity.apps.size());
                Glide.with(this).load(SplashActivity.apps.get(position).getApp_icon()).into(this.appIcon);
                this.appName.setText(SplashActivity.apps.get(position).getApps_name());
                this.description.setText(SplashActivity.apps.get(position).getApp_des());
                this.adButton.setText(SplashActivity.apps.get(position).getApp_button());

                customLayout.setOnClickListener(new MyCreatedAppLinkClickListener(this, position));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        adContainer = findViewById(R.id.ad_view_container);
        // Posting defers the ad setup until after the container has been laid out, so getAdSize
        // can usually read its real width.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                if (AdManager.isGoogleProvider()) {
                    adView = new AdView(MyCreatedPosterEditActivity.this);
                    adView.setAdUnitId(AdManager.nativeAdUnitId);
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                    AdSize adSize = getAdSize();
                    adView.setAdSize(adSize);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);

                    adView.setAdListener(new MyCreatedAdLoadListener(MyCreatedPosterEditActivity.this));
                } else if (AdManager.isCustomProvider()) {
                    // Custom provider: the advertisement text is hidden and the promoted-app
                    // layout filled above is shown instead.
                    findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
                    findViewById(R.id.dCustomLayout).setVisibility(View.VISIBLE);
                } else {
                    // No provider: the banner area is removed from view.
                    findViewById(R.id.dAdBanner).setVisibility(View.GONE);
                }
            }

            private AdSize getAdSize() {
                // Determine the screen width (less decorations) to use for the ad width.
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = outMetrics.density;
                float adWidthPixels = adContainer.getWidth();
                // If the ad hasn't been laid out, default to the full screen width
                if (adWidthPixels == 0) {
                    // Fallback example: a 1080 px wide screen at density 2.75 gives 1080 / 2.75 =
                    // 392.7, truncated to a 392 dp ad width below.
                    adWidthPixels = outMetrics.widthPixels;
                }
                int adWidth = (int) (adWidthPixels / density);
                // Adaptive size for an anchored banner in portrait orientation.
                return AdSize.getPortraitAnchoredAdaptiveBannerAdSize(MyCreatedPosterEditActivity.this, adWidth);
            }

        });

    }

    /**
     * adView stays null unless the Google provider branch ran, so the null checks here and in
     * onPause and onResume skip the other cases.
     */
    @Override
    public final void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    @Override
    public final void onPause() {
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

    /**
     * Runs the database read in doInBackground and updates the progress bar, grid and empty view
     * in onPreExecute and onPostExecute on the UI thread.
     */
    public final class PosterLoadTask extends AsyncTask<String, Void, String> {

        public final void onPreExecute() {
            MyCreatedPosterEditActivity.this.progressBar.setVisibility(View.VISIBLE);
        }

        public final String doInBackground(String... strings) {
            try {
                // Clearing first means the list is empty, not stale, if tempType is not "MY_TEMP"
                // or the read fails early.
                MyCreatedPosterEditActivity.this.posters.clear();
                PosterDatabase posterDatabase = new PosterDatabase(MyCreatedPosterEditActivity.this);
                if (MyCreatedPosterEditActivity.this.tempType.equals("MY_TEMP")) {
                    MyCreatedPosterEditActivity.this.posters = posterDatabase.getSavedPosters();
                }
                // The database is closed right after the read; a NullPointerException anywhere in
                // this block is swallowed and the list keeps whatever it held at that point.
                posterDatabase.close();
            } catch (NullPointerException ignored) {
            }
            // The returned string is not inspected by onPostExecute.
            return "yes";
        }

        public final void onPostExecute(String s) {
            try {
                MyCreatedPosterEditActivity.this.progressBar.setVisibility(View.GONE);
                // An adapter is created only when posters exist; with none, the grid is hidden and
                // the empty view shown instead.
                if (MyCreatedPosterEditActivity.this.posters.size() != 0) {
                    MyCreatedPosterEditActivity myCreatedPosterEditActivity = MyCreatedPosterEditActivity.this;
                    myCreatedPosterEditActivity.adapter = new CreationListAdapter(myCreatedPosterEditActivity, myCreatedPosterEditActivity.posters, MyCreatedPosterEditActivity.this.tempType);
                    MyCreatedPosterEditActivity.this.posterGrid.setAdapter(MyCreatedPosterEditActivity.this.adapter);
                }
                if (MyCreatedPosterEditActivity.this.posters.size() == 0) {
                    MyCreatedPosterEditActivity.this.emptyView.setVisibility(View.VISIBLE);
                    MyCreatedPosterEditActivity.this.posterGrid.setVisibility(View.GONE);
                    return;
                }
                // Non-empty result: the empty view is hidden and the grid shown.
                MyCreatedPosterEditActivity.this.emptyView.setVisibility(View.GONE);
                MyCreatedPosterEditActivity.this.posterGrid.setVisibility(View.VISIBLE);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }
}
