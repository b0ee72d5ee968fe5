/*
 * Opens a fixed web page with an ACTION_VIEW intent when the view is clicked.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ai.postermaker.activity.StartActivity;

public final class WebsiteClickListener implements View.OnClickListener {
    public final StartActivity activity;

    public WebsiteClickListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void onClick(View view) {
        // If no installed app can open the URI, the exception is printed and the click does
        // nothing.
        try {
            Uri uri = Uri.parse("https://developer-page.example/");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            this.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
