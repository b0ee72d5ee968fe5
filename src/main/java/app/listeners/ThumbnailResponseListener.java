/*
 * Handles a Volley response for PosterCategoryActivity. It parses the JSON into a
 * ThumbnailWithList, appends each item to the activity's dataList and then calls populateAdapter.
 */
package app.listeners;

import com.ai.postermaker.activity.PosterCategoryActivity;
import com.ai.postermaker.model.ThumbnailWithList;
import com.android.volley.Response;
import com.google.gson.Gson;

public final class ThumbnailResponseListener implements Response.Listener<String> {
    public final PosterCategoryActivity activity;

    public ThumbnailResponseListener(PosterCategoryActivity posterCategoryActivity) {
        this.activity = posterCategoryActivity;
    }

    @Override
    public void onResponse(String response) {
        try {
            ThumbnailWithList thumbnailWithList = new Gson()
                    .fromJson(response, ThumbnailWithList.class);
            for (int i = 0; i < thumbnailWithList.getData().size(); i++) {
                // Items are appended, not replaced, so each response adds to what earlier
                // responses loaded.
                this.activity.dataList.add(thumbnailWithList.getData().get(i));
            }
            this.activity.populateAdapter();
        } catch (Exception e) {
            // On malformed JSON or a null data list, populateAdapter is skipped, and any items
            // added before the failure stay in dataList.
            e.printStackTrace();
        }
    }
}
