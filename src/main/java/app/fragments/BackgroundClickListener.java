package app.fragments;

import android.app.Activity;
import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;

import app.callbacks.FontSelectCallback;

/**
 * Forwards a grid pick to the BackgroundFragment's host under code 34, the same code
 * BackgroundSelectListener uses.
 */
public final class BackgroundClickListener implements FontSelectCallback<ArrayList<String>, Integer, String, Activity, String> {
    public final BackgroundFragment owner;

    public BackgroundClickListener(BackgroundFragment backgroundFragment) {
        this.owner = backgroundFragment;
    }

    @Override
    public final void onSelect(Integer s, String split, Activity context, String url) {
        // The value must be an Integer, or this cast throws ClassCastException.
        int pos = ((Integer) s).intValue();
        Activity activity = (Activity) context;
        this.owner.host.onItemSelected(34, split, url);
    }
}
