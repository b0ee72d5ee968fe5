package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ai.postermaker.activity.ReadyMadePosterCategoryActivity;
import com.ai.postermaker.activity.SplashActivity;

/**
 * Opens the link of the app banner at this position.
 */
public final class CategoryBannerClickListener implements View.OnClickListener {
    public final ReadyMadePosterCategoryActivity activity;
    public final int position;

    public CategoryBannerClickListener(ReadyMadePosterCategoryActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    /**
     * This method is called when the view is clicked.
     */
    @Override
    public void onClick(View view) {
        // position indexes SplashActivity.apps. An index out of range, a null link or no app to
        // handle ACTION_VIEW is caught and printed, and the click then has no effect.
        try {
            // Parse and open link from ImageObject
            Uri uri = Uri.parse(SplashActivity.apps.get(position).getApp_links());
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
