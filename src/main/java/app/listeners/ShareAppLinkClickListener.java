/*
 * Click handler on the share screen that opens, with an ACTION_VIEW intent, the link of the app at
 * the position captured when the listener was built. Any exception, such as an out-of-range
 * position or no app able to open the link, is caught and printed, and the screen stays as it is.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ai.postermaker.activity.ShareImageActivity;
import com.ai.postermaker.activity.SplashActivity;

public final class ShareAppLinkClickListener implements View.OnClickListener {
    public final ShareImageActivity activity;
    public final int position;
    public ShareAppLinkClickListener(ShareImageActivity activity, int position){
        this.activity = activity; this.position = position;
    }
    @Override
    public void onClick(View v) {
        try {
            Uri uri = Uri.parse(SplashActivity.apps.get(position).getApp_links());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } catch (Exception e) { e.printStackTrace(); }
    }
}
