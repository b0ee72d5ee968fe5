package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ai.postermaker.activity.SplashActivity;
import com.ai.postermaker.activity.StartActivity;

/**
 * Opens the link of the app banner at this position.
 */
public final class StartBannerClickListener implements View.OnClickListener {
    public final StartActivity activity;
    public final int position;

    public StartBannerClickListener(StartActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    /**
     * This method is called when the banner is clicked.
     * It is used to handle the click event of the banner.
     *
     * @param view The view that was clicked.
     */
    @Override
    public void onClick(View view) {
        // position indexes SplashActivity.apps. Any exception, such as a bad index, a null link or
        // no handler for ACTION_VIEW, is caught and printed.
        try {
            // Get the link from the ImageObject.
            Uri uri = Uri.parse(SplashActivity.apps.get(position).getApp_links());

            // Create an intent to open the link in a web browser.
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
