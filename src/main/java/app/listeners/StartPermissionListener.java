/*
 * Handles the Dexter result for StartActivity's permission request. If every permission is
 * granted, it calls onPermissionsGranted and then loads server data, either from the cached
 * "jsonData" preference or, when nothing is cached and the network is up, by fetching it. If any
 * permission is permanently denied, it shows the settings dialog.
 */
package app.listeners;

import com.ai.postermaker.activity.StartActivity;
import com.ai.postermaker.model.ServerData;
import com.google.gson.Gson;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.List;

import app.utils.NetworkUtils;

public final class StartPermissionListener implements MultiplePermissionsListener {
    public final StartActivity activity;

    public StartPermissionListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            this.activity.onPermissionsGranted();
            String jsonData = this.activity.localStorage.getPref("jsonData");
            // Prefer the cached server data; fetch only when nothing is cached
            if(jsonData != null && !jsonData.equals("")){
                StartActivity.serverDataList = new ArrayList<>();
                // The static list is replaced by a one-item list holding the cached data parsed by
                // Gson.
                StartActivity.serverDataList.add(new Gson().fromJson(jsonData, ServerData.class));
            }else if (NetworkUtils.isConnected()) {
                this.activity.fetchServerData();
            }
        }
        // This is checked separately from the grant check above, not as its else branch.
        if (report.isAnyPermissionPermanentlyDenied()) {
            this.activity.showSettingsDialog();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Continuing the token goes straight on to the system prompt without showing a rationale.
        permissionToken.continuePermissionRequest();
    }
}
