/*
 * Handles the Volley response that lists ready-made poster sizes. It hides the progress view,
 * checks that the response status is "1", then uses Gson to parse the "data" array into the
 * activity's banners. It installs a BannerAdapter whose clicks go to ReadyMadeItemClickListener,
 * which reads those banners back through this listener.
 */
package app.listeners;

import android.view.View;

import com.ai.postermaker.activity.SelectReadyMadePosterRatioActivity;
import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.BannerListType;
import app.ads.ResponseParser;
import app.adapters.BannerAdapter;

public final class RatioResponseListener implements Response.Listener<String> {
    public final SelectReadyMadePosterRatioActivity activity;

    public RatioResponseListener(SelectReadyMadePosterRatioActivity selectReadyMadePosterRatioActivity) {
        this.activity = selectReadyMadePosterRatioActivity;
    }

    @Override
    public void onResponse(String response) {

        // The progress view is hidden first, so it also disappears when the response is rejected
        // below.
        this.activity.loadingProgress.setVisibility(View.GONE);
        try {
            // A status other than "1", or any failure while parsing it, returns early and leaves
            // the list and adapter unchanged.
            if (!ResponseParser.parseAppResponse(response).getStatus().equals("1")) {
                return;
            }
        } catch (Throwable ex) {
            ex.getMessage();
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(response);
            // If "data" is missing or is not an array, bannerList stays null and the adapter is
            // still built with that null list.
            List bannerList = null;
            try {
                JSONArray dataArray = jsonObject.getJSONArray("data");
                bannerList = new Gson().fromJson(
                        dataArray.toString(),
                        new BannerListType().getType()
                );
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.activity.banners = bannerList;
            // The click listener gets this object, not the activity, and reaches the banners
            // through its activity field.
            this.activity.ratioAdapter = new BannerAdapter(this.activity, this.activity.banners, new ReadyMadeItemClickListener(this));
            this.activity.ratioRecyclerView.setAdapter(this.activity.ratioAdapter);
        } catch (Throwable ignored) {
        }
    }
}
