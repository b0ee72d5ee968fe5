/*
 * Opens this app's store listing through a market: URI built from the running package name.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ai.postermaker.activity.StartActivity;


public final class RateAppClickListener implements View.OnClickListener {
    public final StartActivity activity;

    public RateAppClickListener(StartActivity startActivity) {
        activity = startActivity;
    }

    @Override
    public void onClick(View view) {
        // No exception is caught here; if no installed app handles the market scheme,
        // startActivity throws.
        activity.startActivity(new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + this.activity.getPackageName())
        ));
    }
}
