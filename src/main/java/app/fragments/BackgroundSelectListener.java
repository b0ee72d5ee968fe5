/*
 * Routes a category-adapter pick to the sticker fragment's host. An empty split opens the "more"
 * view for the category's backgrounds, and any other split becomes item-selected code 34.
 */
package app.fragments;

import android.app.Activity;

import com.ai.postermaker.model.BackgroundImage;

import java.util.ArrayList;

import app.callbacks.FontSelectCallback;

public final class BackgroundSelectListener implements FontSelectCallback<ArrayList<String>, ArrayList<BackgroundImage>, String, Activity, String> {
    public final ResponseHandler parent;

    public BackgroundSelectListener(ResponseHandler parent) {
        this.parent = parent;
    }

    @Override
    public final void onSelect(ArrayList<BackgroundImage> backgrounds, String split, Activity context, String url) {
        // split must be non-null, because equals is called on it.
        if (split.equals("")) {
            this.parent.fragment.host.onMoreSelected(0, url, backgrounds);
        } else {
            this.parent.fragment.host.onItemSelected(34, split, url);
        }
    }
}
