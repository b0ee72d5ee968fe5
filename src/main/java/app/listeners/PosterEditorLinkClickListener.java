package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ai.postermaker.activity.PosterEditorActivity;
import com.ai.postermaker.activity.SplashActivity;

/**
 * Opens the link of the app banner at this position.
 */
public final class PosterEditorLinkClickListener implements View.OnClickListener {
    public final PosterEditorActivity activity;
    public final int position;

    public PosterEditorLinkClickListener(PosterEditorActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    /**
     * This method is called when the view is clicked. It opens the link in a web browser.
     *
     * @param view The view that was clicked.
     */
    @Override
    public void onClick(View view) {

        // position indexes SplashActivity.apps. A bad index, a null link or no app able to handle
        // ACTION_VIEW throws inside this try. The exception is only printed, so the click then
        // does nothing.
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
