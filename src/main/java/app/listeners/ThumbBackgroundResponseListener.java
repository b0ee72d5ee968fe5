/*
 * Handles the background thumbnail response. When ResponseParser reports status "1", it hides the
 * progress indicator, stores the Gson-parsed thumbnail_bg list in the activity and asks the
 * activity to fill its list. Any other status leaves the progress indicator showing.
 */
package app.listeners;

import android.view.View;
import com.ai.postermaker.activity.SelectBackgroundActivity;
import com.ai.postermaker.model.ThumbBG;
import com.android.volley.Response;
import com.google.gson.Gson;

import org.json.JSONObject;

import app.ads.ResponseParser;

public final class ThumbBackgroundResponseListener implements Response.Listener<String> {
    public final SelectBackgroundActivity activity;

    public ThumbBackgroundResponseListener(SelectBackgroundActivity selectBackgroundActivity) {
        this.activity = selectBackgroundActivity;
    }

    @Override
    public final void onResponse(String str) {
        try {
            if (ResponseParser.parseAppResponseObject(new JSONObject(str)).getStatus().equals("1")) {
                this.activity.loadingProgress.setVisibility(View.GONE);
                // The same raw string is parsed twice: once as a JSONObject for the status, and
                // once by Gson for the data.
                this.activity.backgrounds = new Gson().fromJson(str, ThumbBG.class).getThumbnail_bg();
                this.activity.populateBackgroundList();
            }
        } catch (Exception e) {
            // Malformed JSON ends here, leaving the progress indicator visible and the list empty.
            e.printStackTrace();
        } catch (Throwable t) {
            t.getMessage();
        }
    }
}
