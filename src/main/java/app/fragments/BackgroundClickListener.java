/*
 * Forwards a pick from the background fragment's sticker adapter to that fragment's host activity
 * as item-selected code 34, passing the split and URL. The position and context arguments are
 * dropped.
 */
package app.fragments;

import android.app.Activity;

import java.util.ArrayList;

import app.callbacks.FontSelectCallback;

public final class BackgroundClickListener implements FontSelectCallback<ArrayList<String>, Integer, String, Activity, String> {
    public final BackgroundFragment owner;

    public BackgroundClickListener(BackgroundFragment backgroundFragment) {
        this.owner = backgroundFragment;
    }

    @Override
    public final void onSelect(Integer position, String split, Activity context, String url) {
        this.owner.host.onItemSelected(34, split, url);
    }
}
