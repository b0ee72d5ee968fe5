/*
 * Handles a tap on one background thumbnail. BackgroundAdapter creates it at bind time with the
 * image URL and position. When the adapter's categoryType is 1, it runs a Dexter check for the
 * activity's permissions. BackgroundCropPermissionListener gets the URL, and
 * BackgroundPermissionErrorHandler gets any request error. Otherwise it forwards the position,
 * URL, activity and title to the adapter's selectionCallback.
 */
package app.adapters;

import android.view.View;

import com.ai.postermaker.activity.BaseActivity;
import app.listeners.BackgroundPermissionErrorHandler;

import com.ai.postermaker.activity.BackgroundCropPermissionListener;
import com.ai.postermaker.activity.SelectBackgroundActivity;
import com.karumi.dexter.Dexter;

public final class BackgroundClickListener implements View.OnClickListener {
        public final BackgroundAdapter adapter;
        public final String imageUrl;
        public final int position;

        public BackgroundClickListener(BackgroundAdapter vieww, String cat, int i) {
            this.adapter = vieww;
            this.imageUrl = cat;
            this.position = i;
        }

        @Override
        public void onClick(View v) {
            if (adapter.categoryType == 1) {
                SelectBackgroundActivity activity = (SelectBackgroundActivity) adapter.context;
                // onSameThread makes Dexter call the listeners on the thread that called check(),
                // which here is the click's UI thread.
                Dexter.withActivity(activity).withPermissions(activity.permissions)
                        .withListener(new BackgroundCropPermissionListener(activity, imageUrl))
                        .withErrorListener(new BackgroundPermissionErrorHandler(activity)).onSameThread().check();

            } else {

                // The adapter's context must be a BaseActivity, and its selectionCallback must
                // already be set.
                adapter.selectionCallback.onSelect(position, imageUrl, (BaseActivity) adapter.context,adapter.title);
            }
        }
    }
