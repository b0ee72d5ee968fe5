/*
 * Click handler for one more-apps row: it keeps the row's position and adapter, and on click
 * passes that position to the adapter's listener, cast to the start screen's handler, to open that
 * app's link.
 */
package app.adapters;

import android.view.View;

import com.ai.postermaker.activity.StartActivity;

// Listener to open the app link of the clicked item
public final class AppLinkClickListener implements View.OnClickListener {
    public final int position;
    public final MoreAppsAdapter adapter;

    public AppLinkClickListener(MoreAppsAdapter ada, int pos) {
        adapter = ada;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        int pos = position;
        MoreAppsAdapter.MoreAppsListener listener = adapter.listener;
        ((StartActivity.MoreAppsHandler) listener).openAppLink(pos);

    }
}
