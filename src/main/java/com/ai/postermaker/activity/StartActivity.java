/*
 * Home screen of the poster app. On creation it checks permissions, wires the menu tiles, search
 * box, trending tags, the more-apps list, a randomly picked house ad and a provider-dependent
 * native ad. It also restores cached server data when offline. Menu tile clicks go through
 * onClick, which re-runs the permission check and passes the clicked view's id on to
 * StartPermissionsListener. Every search path, whether typed text, a suggestion, a tag tap or a
 * deep link with action "search", ends in openSearch. openSearch shows an interstitial and opens
 * PosterCategoryActivity with the search text once the ad closes. Deep links carried in the
 * launching or any later intent are handled by handleIntent.
 */
package com.ai.postermaker.activity;

import com.bumptech.glide.Glide;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ai.postermaker.MyApplicationClass;
import com.ai.postermaker.R;
import com.ai.postermaker.model.ServerData;
import com.ai.postermaker.model.Sticker_info;
import com.ai.postermaker.model.Text_info;
import com.ai.postermaker.model.ThumbnailCo;
import com.ai.postermaker.model.TrendingModel;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import app.ads.AdManager;
import app.ads.PreferenceStore;
import app.ads.ResponseParser;
import app.adapters.MoreAppsAdapter;
import adapters.SearchSuggestionAdapter;
import app.adapters.TagAdapter;
import handlers.PermissionErrorHandler;
import app.listeners.CoverPostRequest;
import app.listeners.NativeAdLoadedListener;
import app.listeners.PostResponseListener;
import app.listeners.RateAppClickListener;
import listeners.ShareClickListener;
import app.listeners.StartAdListener;
import app.listeners.StartBannerClickListener;
import app.listeners.StartErrorListener;
import app.listeners.StartPermissionErrorListener;
import app.listeners.StartPermissionListener;
import app.listeners.StartPermissionsListener;
import app.listeners.TrendingErrorListener;
import app.listeners.TrendingKeywordsRequest;
import app.listeners.TrendingKeywordsResponseListener;
import app.listeners.TrendingRequest;
import app.listeners.TrendingResponseListener;
import app.listeners.VolleyErrorLogger;
import app.listeners.WebsiteClickListener;
import app.utils.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.callbacks.ItemClickListener;

import org.json.JSONObject;

public class StartActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so it outlives this activity instance; here it is only assigned offline, as a
     * one-element list built from the stored jsonData.
     */
    public static ArrayList<ServerData> serverDataList;
    public LinearLayout createPosterLayout, readymadePosterLayout, myCreationPosterLayout, myEditPosterLayout,
            shareLayout, rateLayout, privacyLayout;
    public SharedPreferences preferences;
    /**
     * Read from the default preferences; it is false on the first launch, after which onCreate
     * stores true.
     */
    public boolean isAppInstalled = false;
    public RecyclerView posterListRecycler, tagPosterRecycler;
    public ArrayList<Text_info> textList;
    public ArrayList<ThumbnailCo> templateList;
    public ArrayList<Sticker_info> stickerList;
    public ArrayList<String> stringList;

    /**
     * Six bundled background drawables passed to the more-apps adapter.
     */
    public ArrayList<Integer> backgroundIds;
    public AutoCompleteTextView searchInput;
    public ImageView clearSearchButton, adIcon;
    public TextView adAppName;
    public TextView adDescription;
    public TextView adButton;
    public FrameLayout customAdLayout;
    public RecyclerView adsRecycler;
    public MoreAppsAdapter moreAppsAdapter;
    /**
     * Released in onDestroy whenever it is non-null.
     */
    public NativeAd nativeAd;
    /**
     * Holds the cached "jsonData" and "ATTR_TAGS_LIST" strings read in onCreate.
     */
    public PreferenceStore localStorage;

    /** A tag tap, by position. */
    public interface TagItemListener extends ItemClickListener {
    }

    /** A more-apps tap opens that app's link, as the house-ad slot does. */
    public class MoreAppsHandler implements MoreAppsAdapter.MoreAppsListener {
        /**
         * Reuses the house-ad click handler for the tapped position; the view argument is passed
         * as null.
         */
        public void openAppLink(int position) {
            new StartBannerClickListener(StartActivity.this, position).onClick(null);
        }
    }
    /**
     * Hides the soft keyboard tied to the field's window token; flags 0 means no special hide
     * behaviour.
     */
    public static void hideKeyboard(Context context, AutoCompleteTextView editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    public final void onBackPressed() {
        // Instead of finishing at once, shows an exit confirmation. Because the dialog is not
        // cancelable, back or an outside tap cannot dismiss it, so one of the two buttons must be
        // chosen.
        final Dialog dialog = new Dialog(StartActivity.this, R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.setCancelable(false);
        // The transparent window background lets the layout's own shape show without the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LinearLayout mCancel = dialog.findViewById(R.id.dCancel);
        LinearLayout mExit = dialog.findViewById(R.id.dExit);
        mExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // finishAffinity closes this activity and the ones below it in the same task that
                // share its affinity.
                finishAffinity();
            }
        });
        mCancel.setOnClickListener(new DismissDialogListener(dialog));
        dialog.show();
    }

    @Override
    public void onClick(View v) {

        final int id = v.getId();

        // Each tile click re-runs the permission check before anything opens; onSameThread
        // delivers the callbacks on the calling thread.
        Dexter.withActivity(StartActivity.this).withPermissions(permissions).withListener(new StartPermissionsListener(StartActivity.this, id)).withErrorListener(new StartPermissionErrorListener(this)).onSameThread().check();


    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        searchInput = findViewById(R.id.dSearchAutoComplete);
        clearSearchButton = findViewById(R.id.dClear);
        ProgressBar dTagsProgressBar = findViewById(R.id.dTagsProgressBar);
        localStorage = new PreferenceStore(this);
        Button handleSubscription = findViewById(R.id.btn_handle_subscription);
        posterListRecycler = findViewById(R.id.dPosterListRecycle);
        tagPosterRecycler = findViewById(R.id.dTagPosterRecycle);

        // On full grant this starts JsonLoadTask with a single empty-string argument before
        // calling onPermissionsGranted. A permanent denial opens the settings dialog, and a Dexter
        // error shows a toast.
        Dexter.withActivity(this).withPermissions(permissions).withListener(new MultiplePermissionsListener() {
            @Override
            public final void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    new JsonLoadTask().execute(new String[]{""});
                    StartActivity.this.onPermissionsGranted();

                }
                if (report.isAnyPermissionPermanentlyDenied()) {
                    showSettingsDialog();
                }
            }

            @Override
            public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }).withErrorListener(new PermissionRequestErrorListener() {
            @Override
            public final void onError(DexterError error) {

                Toast.makeText(getApplicationContext(), "Allow Permission ! ", Toast.LENGTH_SHORT).show();

            }
        }).onSameThread().check();
        createPosterLayout = findViewById(R.id.dCreatePoster);
        readymadePosterLayout = findViewById(R.id.dReadymadePoster);
        myCreationPosterLayout = findViewById(R.id.dMyCreationPoster);
        myEditPosterLayout = findViewById(R.id.dMyEditPoster);
        shareLayout = findViewById(R.id.dShare);
        rateLayout = findViewById(R.id.dRate);
        privacyLayout = findViewById(R.id.dPrivacy);
        createPosterLayout.setOnClickListener(this);
        readymadePosterLayout.setOnClickListener(this);
        myCreationPosterLayout.setOnClickListener(this);
        myEditPosterLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(new ShareClickListener(this));
        rateLayout.setOnClickListener(new RateAppClickListener(this));
        privacyLayout.setOnClickListener(new WebsiteClickListener(this));
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Read before the flag is written below, so the value loaded here still reflects the
        // previous launch.
        isAppInstalled = preferences.getBoolean("isAppInstalled", false);


        // Online, a second permission check runs with StartPermissionListener after
        // onNetworkAvailable. Offline, only the stored data is loaded, and nothing happens if none
        // was stored.
        if (NetworkUtils.isConnected()) {
            onNetworkAvailable();
            Dexter.withActivity(StartActivity.this).withPermissions(permissions).withListener(new StartPermissionListener(this)).withErrorListener(new PermissionErrorHandler()).onSameThread().check();
        } else {
            // Offline: fall back to the last stored server data
            String data = localStorage.getPref("jsonData");

            if (data != null && !data.equals("")) {

                serverDataList = new ArrayList<>();
                serverDataList.add(new Gson().fromJson(data, ServerData.class));

            }
        }
        // apply writes the flag asynchronously, so later launches see true while this launch keeps
        // false.
        if (!isAppInstalled) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("isAppInstalled", true);
            editor.apply();
        }

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is the platform's IME_ACTION_SEARCH. Returning false for any other action
                // leaves that key's default handling in place.
                if (actionId != 3) {
                    return false;
                }
                hideKeyboard(StartActivity.this, StartActivity.this.searchInput);


                openSearch(searchInput.getText().toString());
                return true;
            }
        });
        searchInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideKeyboard(StartActivity.this, StartActivity.this.searchInput);
                // The word is read before clearing, which resets the field and the suggestion list.
                String word = parent.getItemAtPosition(position).toString();
                // performClick runs the clear listener synchronously, so the field is empty and
                // the button hidden before the search opens.
                StartActivity.this.clearSearchButton.performClick();

                openSearch(word);


            }
        });

        clearSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity.this.searchInput.setText("");
                StartActivity.this.clearSearchButton.setVisibility(View.INVISIBLE);
                StartActivity.hideKeyboard(StartActivity.this, StartActivity.this.searchInput);
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the button's space, so the search field does
                // not shift as text appears.
                if (s.length() > 0) {
                    StartActivity.this.clearSearchButton.setVisibility(View.VISIBLE);
                } else {
                    StartActivity.this.clearSearchButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public final void afterTextChanged(Editable s) {

            }
        });

        // Queues a fresh trending request; its response listener receives this activity.
        MyApplicationClass.getInstance().addToRequestQueue(new TrendingRequest(new TrendingResponseListener(this), new TrendingErrorListener()));

        // Cached tags are shown straight away, without waiting for any network response.
        if (!TextUtils.isEmpty(localStorage.getPref("ATTR_TAGS_LIST"))) {
            loadTags(localStorage.getPref("ATTR_TAGS_LIST"));
        }


        MyApplicationClass.getInstance().addToRequestQueue(new TrendingKeywordsRequest(new TrendingKeywordsResponseListener(StartActivity.this), new VolleyErrorLogger()));

        // The deep link is read 500 ms after creation and only when online; handleIntent checks
        // connectivity again itself. The no-argument Handler posts to the current thread's looper,
        // which here is the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (NetworkUtils.isConnected()) {
                    StartActivity.this.handleIntent(StartActivity.this.getIntent());
                }
            }
        }, 500);

        findViewById(R.id.dCustomPoster).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StartActivity.this, CustomPosterActvity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.dCustomPoster3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StartActivity.this, Poster3Activity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.dCustomPoster5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StartActivity.this, Poster5Activity.class);
                startActivity(intent);
            }
        });
        backgroundIds = new ArrayList<>();
        backgroundIds.add(R.drawable.background1);
        backgroundIds.add(R.drawable.background2);
        backgroundIds.add(R.drawable.background3);
        backgroundIds.add(R.drawable.background4);
        backgroundIds.add(R.drawable.background5);
        backgroundIds.add(R.drawable.background6);

        // The more-apps section shows only when isService equals "true", ignoring case.
        if (AdManager.isService.equalsIgnoreCase("true")) {
            findViewById(R.id.dMoreAppLayout).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.dMoreAppLayout).setVisibility(View.GONE);
        }

        // SplashActivity.apps is shared with the house-ad slot below, which picks one entry from
        // the same list.
        moreAppsAdapter = new MoreAppsAdapter(StartActivity.this, SplashActivity.apps, backgroundIds, new MoreAppsHandler());
        adsRecycler = findViewById(R.id.recAds);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the apps scroll sideways; turning
        // off focus keeps the list from taking focus.
        adsRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        adsRecycler.setFocusable(false);
        adsRecycler.setAdapter(moreAppsAdapter);
        // With no apps, the whole ad section is hidden. Otherwise one app is shown in the custom
        // ad slot.
        if (SplashActivity.apps.isEmpty()) {
            findViewById(R.id.layout).setVisibility(View.GONE);
        } else {

            adIcon = findViewById(R.id.dImageIcon);
            adAppName = findViewById(R.id.dAppName);
            adDescription = findViewById(R.id.dDescription);
            adButton = findViewById(R.id.dAdButton);
            customAdLayout = findViewById(R.id.dCustomLayout);
            try {
                // Show a randomly picked app in the custom ad slot
                int pos = (int) Math.floor(Math.random() * SplashActivity.apps.size());

                Glide.with(StartActivity.this).load(SplashActivity.apps.get(pos).getApp_icon()).into(adIcon);
                adAppName.setText(SplashActivity.apps.get(pos).getApps_name());
                adDescription.setText(SplashActivity.apps.get(pos).getApp_des());
                adButton.setText(SplashActivity.apps.get(pos).getApp_button());
                // The click handler gets the same pos, so tapping opens the app whose details are
                // displayed.
                customAdLayout.setOnClickListener(new StartBannerClickListener(StartActivity.this, pos));


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A native ad loads only for the Google provider when isFirst is "true". The custom
        // provider swaps the text label for the custom layout. Any other case hides the ad
        // section.
        if (AdManager.isGoogleProvider() & AdManager.isFirst.equalsIgnoreCase("true")) {
            // Load a native ad for the configured ad unit.
            AdLoader adLoader = new AdLoader.Builder(this, AdManager.bannerAdUnitId)
                    .forNativeAd(new NativeAdLoadedListener(this))
                    .withAdListener(new StartAdListener(this))
                    .build();
            // NativeAdLoadedListener receives this activity when the ad arrives, and
            // StartAdListener receives the ad events.
            adLoader.loadAd(new AdRequest.Builder().build());
        } else if (AdManager.isCustomProvider()) {

            findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
            // The custom provider swaps the text label for the custom layout filled in above.
            findViewById(R.id.dCustomLayout).setVisibility(View.VISIBLE);

        } else {
            findViewById(R.id.layout).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy() {
        // Release the native ad.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The new intent is passed on directly; getIntent() still returns the original one because
        // setIntent is not called here.
        handleIntent(intent);

    }

    /**
     * Deletes depth-first, so each directory's children are removed first and the directory is
     * empty when its own delete runs.
     */
    public final void deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /**
     * Expects the intent extras to hold a nested Bundle under "Bundle" with "action", "posterID"
     * and "actionText". Actions are matched ignoring case, and any other action, or a missing
     * bundle, does nothing.
     */
    public final void handleIntent(Intent intent) {
        if (NetworkUtils.isConnected()) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey("Bundle") && bundle.getBundle("Bundle") != null) {

                String action = bundle.getBundle("Bundle").getString("action");
                String posterID = bundle.getBundle("Bundle").getString("posterID");
                String search = bundle.getBundle("Bundle").getString("actionText");

                if (!TextUtils.isEmpty(action) && action.equalsIgnoreCase("search")) {


                    // actionText is passed on as the search text without being checked for null or
                    // empty.
                    openSearch(search);

                } else if (!TextUtils.isEmpty(action) && action.equalsIgnoreCase("poster")) {

                    // posterID must be a decimal int. A missing or non-numeric id opens nothing.
                    int posterId;
                    try {
                        posterId = Integer.parseInt(posterID);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // For posterID "42" the request is queued for poster 42. Its response goes to
                    // PostResponseListener and its errors to StartErrorListener, both bound to
                    // this activity.
                    MyApplicationClass.getInstance().addToRequestQueue(new CoverPostRequest(new PostResponseListener(this), new StartErrorListener(this), posterId));

                }
            }
        }
    }

    /**
     * Hides the keyboard first, then defers opening PosterCategoryActivity to the interstitial's
     * close callback; the search text travels under "searchKey".
     */
    public final void openSearch(final String search_text) {
        hideKeyboard(this, searchInput);
        AdManager.getInstance().showInterstitial(this, new AdManager.OnAdClosedListener() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(StartActivity.this, PosterCategoryActivity.class);
                intent.putExtra("searchKey", search_text);
                startActivity(intent);
            }
        });
    }

    /**
     * Parses the tags JSON into trending keywords. Those keywords become both the autocomplete
     * suggestions and a tappable tag grid, and a tag tap searches its keyword. If parsing throws,
     * the exception is only printed, and any adapter not yet set keeps its previous value.
     */
    public final void loadTags(String jsonSData) {

        try {
            JSONObject jsonObject = new JSONObject(jsonSData);
            final List<TrendingModel> trendingList = ResponseParser.parseTrending(jsonObject);
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < trendingList.size(); i++) {
                list.add(trendingList.get(i).getKeyword_name());

            }


            searchInput.setAdapter(new SearchSuggestionAdapter(StartActivity.this, list));


            TagAdapter tagAdapter = new TagAdapter(trendingList, new TagItemListener() {
                @Override
                public void onItemClick(int pos) {


                    openSearch(trendingList.get(pos).getKeyword_name());

                }
            });


            // More tags get more columns
            StaggeredGridLayoutManager mLayoutManager = null;

            // Column count by tag count: up to 3 tags give 1 column, 4 to 6 give 2, and more than
            // 6 give 3. For example, 5 tags give 2 columns, and an empty list gives 1.
            if (trendingList.size() <= 3) {
                mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            } else if (trendingList.size() > 3 && trendingList.size() <= 6) {
                mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            } else if (trendingList.size() > 6) {
                mLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            } else {
                mLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            }
            tagPosterRecycler.setLayoutManager(mLayoutManager);

            tagPosterRecycler.setAdapter(tagAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Offers a jump to this app's system details page, where permissions can be granted by hand,
     * or a Cancel that just closes the dialog.
     */
    public final void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The "package" scheme Uri selects this app's own settings page.
                intent.setData(Uri.fromParts("package", StartActivity.this.getPackageName(), null));
                // Request code 101 comes back to onActivityResult, which here only calls super, so
                // returning from settings triggers nothing further.
                StartActivity.this.startActivityForResult(intent, 101);
            }
        });
        builder.setNegativeButton("Cancel", new CancelDialogListener());
        builder.show();
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

    }


}
