/*
 * Handles the result of the start screen's permission request for the button whose view id was
 * captured at creation. When all permissions are granted, it notifies the activity. With a network
 * connection it also prepares the next screen and shows an interstitial, whose completion opens
 * the screen for that button: my creations, my edited posters, background selection or ready-made
 * ratio selection. Without a connection nothing opens. A permanently denied permission shows the
 * settings dialog instead.
 */
package app.listeners;

import android.content.Intent;

import com.ai.postermaker.R;
import com.ai.postermaker.activity.MyCreatedPosterEditActivity;
import com.ai.postermaker.activity.MyCreationActivity;
import com.ai.postermaker.activity.SelectBackgroundActivity;
import com.ai.postermaker.activity.SelectReadyMadePosterRatioActivity;
import com.ai.postermaker.activity.StartActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import app.ads.AdManager;
import app.utils.NetworkUtils;

public final class StartPermissionsListener implements MultiplePermissionsListener {
    public final StartActivity activity;
    public final int viewId;
    public StartPermissionsListener(StartActivity activity, int viewId){
        this.activity=activity; this.viewId=viewId;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            activity.onPermissionsGranted();
            // Every destination, including the local creation screens, is gated on connectivity
            // here.
            if (NetworkUtils.isConnected()) {
                activity.prepareNextScreen();
                // An id that matches none of the four cases does nothing beyond prepareNextScreen.
                switch (viewId) {
                    case R.id.dMyCreationPoster: {
                        // The lambda runs when the interstitial flow finishes, so the new screen
                        // opens after the ad.
                        AdManager.getInstance().showInterstitial(activity, () ->
                                activity.startActivity(new Intent(activity, MyCreationActivity.class))
                        );
                        break;
                    }
                    case R.id.dMyEditPoster: {
                        AdManager.getInstance().showInterstitial(activity, () ->
                                activity.startActivity(new Intent(activity, MyCreatedPosterEditActivity.class))
                        );
                        break;
                    }
                    case R.id.dCreatePoster: {
                        AdManager.getInstance().showInterstitial(activity, () ->
                                activity.startActivity(new Intent(activity, SelectBackgroundActivity.class))
                        );
                        break;
                    }
                    case R.id.dReadymadePoster: {
                        if (NetworkUtils.isConnected()) {
                            AdManager.getInstance().showInterstitial(activity, () ->
                                    activity.startActivity(new Intent(activity, SelectReadyMadePosterRatioActivity.class))
                            );
                        }
                        break;
                    }
                }
            }
        }
        // This check runs regardless of the grant branch, so a report with a permanent denial
        // shows the dialog and no screen opens.
        if (report.isAnyPermissionPermanentlyDenied()) {
            activity.showSettingsDialog();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // No rationale is shown; the request continues straight to the system prompt.
        token.continuePermissionRequest();
    }
}
