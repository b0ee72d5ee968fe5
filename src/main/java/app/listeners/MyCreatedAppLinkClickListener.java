/*
 * Click handler that opens one app link from the shared SplashActivity.apps list with an
 * ACTION_VIEW intent. The index chosen at construction decides which entry is opened.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ai.postermaker.activity.MyCreatedPosterEditActivity;
import com.ai.postermaker.activity.SplashActivity;

public final class MyCreatedAppLinkClickListener implements View.OnClickListener {
    public final int index;
    public final MyCreatedPosterEditActivity activity;

    public MyCreatedAppLinkClickListener(MyCreatedPosterEditActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Failures are caught and printed, and the click then does nothing. These include an index
        // outside the list, a null link, or no activity able to open the URI.
        try {
            Uri uri = Uri.parse(SplashActivity.apps.get(this.index).getApp_links());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            this.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
