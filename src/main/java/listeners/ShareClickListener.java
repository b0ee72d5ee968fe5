/*
 * Holds the start screen, whose string, package name and startActivity each click uses. Each click
 * builds a new ACTION_SEND intent of type text/plain.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.ai.postermaker.R;
import com.ai.postermaker.activity.StartActivity;

/**
 * Shares the app: the share text with the app's store link, through the chooser.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final StartActivity activity;

    public ShareClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The link ends with the run-time package name, so it names whichever application id the
        // build carries.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text)
                + "\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, "Share App"));
    }
}
