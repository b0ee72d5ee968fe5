/*
 * Opens the link of one entry in SplashActivity.apps, chosen by the index given at construction,
 * with an ACTION_VIEW intent.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ai.postermaker.activity.PosterCategoryActivity;
import com.ai.postermaker.activity.SplashActivity;

public final class OpenAppLinkClickListener implements View.OnClickListener {
    public final PosterCategoryActivity activity;
    public final int position;

    public OpenAppLinkClickListener(PosterCategoryActivity posterCategoryActivity, int index) {
        this.activity = posterCategoryActivity;
        this.position = index;
    }

    @Override
    public void onClick(View view) {
        // An index out of range, a null link or a missing handling app each throws here; the trace
        // is printed and the click does nothing.
        try {
            Uri appUri = Uri.parse(SplashActivity.apps.get(this.position).getApp_links());
            Intent intent = new Intent(Intent.ACTION_VIEW, appUri);
            this.activity.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
