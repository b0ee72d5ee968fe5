package app.listeners;

import com.ai.postermaker.activity.ReadyMadePosterCategoryActivity;
import com.ai.postermaker.model.ThumbnailDataList;
import com.ai.postermaker.model.ThumbnailWithList;
import com.android.volley.Response;
import com.google.gson.Gson;

/**
 * Adds the posters of the server's reply to the ready-made list and fills its adapter.
 */
public final class CategoryBannerResponseListener implements Response.Listener<String> {
    public final ReadyMadePosterCategoryActivity activity;

    public CategoryBannerResponseListener(ReadyMadePosterCategoryActivity activity) {
        this.activity = activity;
    }

    /**
     * This method is called when the server responds with a response.
     * It is used to handle the response from the server and add the thumbnails to the list.
     * It is also used to handle the errors that occur while parsing the response.
     *
     * @param response The JSON response from the server.
     */
    @Override
    public final void onResponse(String response) {
        try {
            // Items are appended to dataList, not replacing what is there. A null result or null
            // data list throws inside the try. Items added before an exception stay, and
            // populateAdapter then does not run.
            ThumbnailWithList reply = new Gson().fromJson(response, ThumbnailWithList.class);
            for (int i = 0; i < reply.getData().size(); i++) {
                activity.dataList.add(reply.getData().get(i));
            }
            // The adapter is filled once, after every item has been added.
            activity.populateAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
