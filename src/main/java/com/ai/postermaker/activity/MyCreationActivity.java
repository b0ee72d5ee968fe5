/*
 * Shows the images saved under DCIM/Poster Design as a vertical list, newest first, and lets each
 * entry be deleted or shared. showCreations shows a blocking progress dialog and lists and sorts
 * the folder on a worker thread through loadCreationFiles. It then builds a MyCreationAdapter
 * whose callback chooses between the delete dialog and ShareImageActivity, and dismisses the
 * dialog. The dismiss listener attaches the adapter and picks the empty view from count. The
 * static creationFiles array is handed to the adapter and also read by openShareIntent, so
 * positions reported by the adapter index that array. The bottom banner is a Google adaptive
 * banner, a random promoted app, or nothing.
 */
package com.ai.postermaker.activity;

import com.bumptech.glide.Glide;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.postermaker.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.ads.AdManager;
import app.ads.BitmapUtils;
import app.ads.PreferenceStore;
import app.adapters.MyCreationAdapter;
import app.callbacks.FontSelectCallback;
import app.listeners.DeletePosterClickListener;
import app.listeners.DialogDismissClickListener;
import app.listeners.MyCreationAdLoadListener;
import app.listeners.MyCreationAppLinkClickListener;
import app.utils.NetworkUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class MyCreationActivity extends BaseActivity {

    /**
     * Static, so it outlives this activity instance and is overwritten on each load; null when the
     * folder is not a directory.
     */
    public static File[] creationFiles;
    public int screenWidth;
    public RecyclerView recyclerView;
    public MyCreationAdapter adapter;
    public RelativeLayout emptyView;
    /**
     * Number of files found by the last successful listing; the dismiss listener shows the empty
     * view while it is 0.
     */
    public int count = 0;

    public AdView adView;
    public FrameLayout adContainer;

    public TextView adButton;
    public TextView description;
    public FrameLayout customLayout;
    public ImageView appIcon;
    public TextView appName;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        preferenceStore = new PreferenceStore(this);
        final DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels - BitmapUtils.dpToPx(this, 10.0F);
        emptyView = findViewById(R.id.dDataNotFound);
        findViewById(R.id.dBack).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MyCreationActivity.this.onBackPressed();
            }
        });
        recyclerView = findViewById(R.id.dCreationGridView);
        // A vertical LinearLayoutManager shows one creation per row.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);

        // Started before the buttons and banner are wired; the list appears only once the progress
        // dialog is dismissed.
        showCreations();

        findViewById(R.id.dCreatePoster).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(MyCreationActivity.this, SelectBackgroundActivity.class));
                finish();
            }
        });
        findViewById(R.id.dReadymadePoster).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Without a connection the tap is ignored.
                if (NetworkUtils.isConnected()) {
                    startActivity(new Intent(MyCreationActivity.this, SelectReadyMadePosterRatioActivity.class));
                    finish();
                }
            }
        });

        // With no promoted apps the banner is hidden; otherwise a random index from 0 to size-1
        // picks the app, e.g. 5 apps and 0.42 give floor(2.1) = 2.
        if (SplashActivity.apps.isEmpty()) {
            findViewById(R.id.dAdBanner).setVisibility(View.GONE);
        } else {
            appIcon = findViewById(R.id.dImageIcon);
            appName = findViewById(R.id.dAppName);
            description = findViewById(R.id.dDescription);
            adButton = findViewById(R.id.dAdButton);
            customLayout = findViewById(R.id.dCustomLayout);

            try {
                int position = (int) Math.floor(Math.random() * SplashActivity.apps.size());
                Glide.with(this).load(SplashActivity.apps.get(position).getApp_icon()).into(this.appIcon);
                this.appName.setText(SplashActivity.apps.get(position).getApps_name());
                this.description.setText(SplashActivity.apps.get(position).getApp_des());
                this.adButton.setText(SplashActivity.apps.get(position).getApp_button());

                customLayout.setOnClickListener(new MyCreationAppLinkClickListener(this, position));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        adContainer = findViewById(R.id.ad_view_container);
        // Posted so the ad is sized after layout, when the container width is known.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                if (AdManager.isGoogleProvider()) {
                    adView = new AdView(MyCreationActivity.this);
                    adView.setAdUnitId(AdManager.nativeAdUnitId);
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                    AdSize adSize = getAdSize();
                    adView.setAdSize(adSize);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);

                    adView.setAdListener(new MyCreationAdLoadListener(MyCreationActivity.this));
                } else if (AdManager.isCustomProvider()) {
                    // Custom provider: hide the advertisement text and show the promoted-app
                    // layout.
                    findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
                    findViewById(R.id.dCustomLayout).setVisibility(View.VISIBLE);
                } else {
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
                    // Falls back to screen pixels; e.g. 720 px at density 2.0 gives a 360 dp ad
                    // width.
                    adWidthPixels = outMetrics.widthPixels;
                }
                int adWidth = (int) (adWidthPixels / density);
                // Adaptive size for an anchored banner in portrait orientation.
                return AdSize.getPortraitAnchoredAdaptiveBannerAdSize(MyCreationActivity.this, adWidth);
            }
        });

    }

    @Override
    public final void onDestroy() {
        // adView is created only on the Google branch, so the other providers leave it null and
        // these forwards are skipped.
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
     * If the folder is not a directory, creationFiles is cleared and count stays unchanged.
     * listFiles() returns null on an I/O error, and the resulting exception is caught in
     * showCreations.
     */
    public final void loadCreationFiles() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Poster Design");

        if (folder.isDirectory()) {
            creationFiles = folder.listFiles();
            count = creationFiles.length;
            // Sorting with LastModifiedComparator puts the newest file at index 0, and the adapter
            // shows rows in this array's order.
            Arrays.sort(creationFiles, new LastModifiedComparator());
        } else {
            // A null array makes showCreations skip building an adapter, so the dismiss listener
            // attaches whatever the adapter field already holds, which is null on the first load.
            creationFiles = null;
        }
    }

    public final void showCreations() {
        // Not cancelable, so the user waits until the worker thread dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.plzwait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // File listing and adapter creation run on a plain background thread, not the UI thread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    loadCreationFiles();
                    if (creationFiles != null) {
                        adapter = new MyCreationAdapter(getApplicationContext(), creationFiles);
                        adapter.clickListener = new FontSelectCallback<ArrayList<String>, Integer, String, Context, String>() {
                            @Override
                            public void onSelect(Integer position, String value, Context context, String label) {
                                // The adapter reports "0" for the delete action; any other value
                                // opens sharing for the same position.
                                if (value.equals("0")) {
                                    showDeleteDialog(MyCreationActivity.this, position);
                                } else {
                                    openShareIntent(position);
                                }
                            }
                        };
                        // Keeps the dialog up for one more second after a successful load.
                        Thread.sleep(1000);
                    }
                } catch (Exception ignore) {
                    ignore.toString();
                }
                // Reached after success or after any caught exception, including one from a null
                // listing, so the dialog closes in both cases.
                progressDialog.dismiss();
            }
        }).start();

        // Dialog.dismiss called from the worker thread is handed to the dialog's own thread, so
        // this listener touches the views on the UI thread.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                recyclerView.setAdapter(adapter);
                if (count == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds a title-less, non-cancelable dialog with a transparent window, so only its Delete and
     * Cancel buttons close it; DeletePosterClickListener gets the activity, position and dialog to
     * act on.
     */
    private static void showDeleteDialog(MyCreationActivity activity, int position) {
        Dialog dialog = new Dialog(activity, R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_delete);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.findViewById(R.id.dDelete)
                .setOnClickListener(new DeletePosterClickListener(activity, position, dialog));
        dialog.findViewById(R.id.dCancel)
                .setOnClickListener(new DialogDismissClickListener(dialog));
        dialog.show();
    }

    /**
     * position indexes the static creationFiles, so it must match the adapter's order;
     * ShareImageActivity gets the file's absolute path as "uri" and "Gallery" as "way".
     */
    private void openShareIntent(int position) {
        Intent intent = new Intent(MyCreationActivity.this, ShareImageActivity.class);
        intent.putExtra("uri", creationFiles[position].getAbsolutePath());
        intent.putExtra("way", "Gallery");
        startActivity(intent);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
