package com.ai.postermaker.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.ai.postermaker.MyApplicationClass;
import com.ai.postermaker.model.ServerData;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

import app.ads.PreferenceStore;
import app.ads.StorageUtils;
import network.ParamRequest;

/**
 * Base of the app's screens: the storage permissions they ask for, the app's folders, and the
 * server data (fonts, sticker and background settings) cached under the preference "jsonData".
 */
public class BaseActivity extends AppCompatActivity {

    /** Where the server data is fetched from. */
    public static final String SERVER_DATA_URL = "http://backend.example/api/server_data";

    public final String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public BaseActivity context;
    public PreferenceStore preferenceStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    /**
     * Runs once the storage permissions are granted, before any file work: makes the app's own
     * folder and the "bg" folder that the colour backgrounds are written into.
     */
    public void onPermissionsGranted() {
        new File(StorageUtils.getAppDirectory(this), "bg").mkdirs();
    }

    /**
     * The anim_slide_down animation, built in code: the resource compiler keeps resource type 1
     * for attributes, where R.java puts the anim type, so R.anim's ids can't be in the table.
     */
    public static Animation slideDown() {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        animation.setDuration(300);
        return animation;
    }

    /** Online, a cached copy of the server data is refreshed (with none, the permission check fetches it). */
    public void onNetworkAvailable() {
        if (!new PreferenceStore(this).getPref("jsonData").isEmpty()) {
            fetchServerData();
        }
    }

    /** Requests the server data, stores the reply under "jsonData" and loads it. */
    public void fetchServerData() {
        MyApplicationClass.getInstance().addToRequestQueue(new ParamRequest(1, SERVER_DATA_URL, response -> {
            new PreferenceStore(this).prefs.edit().putString("jsonData", response).apply();
            new JsonLoadTask().execute();
        }, error -> error.printStackTrace()));
    }

    /** The next screen opens without the soft keyboard of this one. */
    public void prepareNextScreen() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    public void navigateBack() {
        onBackPressed();
    }

    /**
     * Shown when permissions were refused. The positive button opens this app's system settings
     * page.
     */
    public final void showPermissionSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", BaseActivity.this.getPackageName(), null);
                intent.setData(uri);
                BaseActivity.this.startActivityForResult(intent, 101);
            }
        });
        builder.setNegativeButton("Cancel", new CancelClickListener());
        builder.show();
    }

    /** Loads the cached server data ("jsonData") into StartActivity.serverDataList. */
    public class JsonLoadTask extends AsyncTask<String, Void, ServerData> {
        @Override
        protected ServerData doInBackground(String... strings) {
            String data = new PreferenceStore(BaseActivity.this).getPref("jsonData");
            return data.isEmpty() ? null : new Gson().fromJson(data, ServerData.class);
        }

        @Override
        protected void onPostExecute(ServerData serverData) {
            if (serverData != null) {
                StartActivity.serverDataList = new ArrayList<>();
                StartActivity.serverDataList.add(serverData);
            }
        }
    }
}
