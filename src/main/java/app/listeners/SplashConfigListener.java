package app.listeners;

import com.ai.postermaker.activity.SplashActivity;
import com.ai.postermaker.model.ImageObject;
import com.ai.postermaker.nativeads.AppOpenADManager;
import com.android.volley.Response;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.AdLoadCallback;
import app.ads.AdManager;

/**
 * Reads the config reply into the ad settings and the app list, then hands the splash on.
 */
public final class SplashConfigListener implements Response.Listener<String> {
    public final SplashActivity activity;

    public SplashConfigListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            // Any JSONException ends in the catch below. Malformed JSON, a missing "data" array or
            // a missing item field therefore skips ad loading, but not the delayed handler message.
            JSONObject json = new JSONObject(response);

            // Populate AdManager config
            if (json.has("adname")) AdManager.adProvider = json.getString("adname");
            if (json.has("isstart")) AdManager.isStart = json.getString("isstart");
            if (json.has("isfirst")) AdManager.isFirst = json.getString("isfirst");
            if (json.has("isservice")) AdManager.isService = json.getString("isservice");
            if (json.has("isonline")) json.getString("isonline");

            // Ad unit IDs
            if (json.has("interstitial"))
                AdManager.interstitialAdUnitId = json.getString("interstitial");
            if (json.has("banner")) AdManager.bannerAdUnitId = json.getString("banner");
            if (json.has("rewarded")) json.getString("rewarded");
            if (json.has("appopen")) AdManager.appOpenAdUnitId = json.getString("appopen");
            if (json.has("native")) AdManager.nativeAdUnitId = json.getString("native");

            // Populate SplashActivity.apps data list
            JSONArray jArray = json.getJSONArray("data");
            // Every item needs all five fields, or the loop stops and keeps the items already
            // added. apps is appended to, never cleared here.
            for (int i = 0; i < jArray.length(); i++) {
                ImageObject item = new ImageObject();
                JSONObject obj = jArray.getJSONObject(i);

                String name = obj.getString("adname");
                String icon = obj.getString("adimg");
                String link = obj.getString("adlink");
                String des = obj.getString("sort_description");
                String button = obj.getString("adbutton");

                item.setApp_icon(icon);
                item.setApps_name(name);
                item.setApp_links(link);
                item.setApp_des(des);
                item.setApp_button(button);

                // Entries whose link contains this app's own package name are not listed.
                if (!link.contains(activity.getPackageName())) {
                    SplashActivity.apps.add(item);
                }
            }

            // Ad loading after config is handled
            if (AdManager.isGoogleProvider() && !AdManager.initialized) {
                AdManager.initialized = true;
                AdManager adManager = AdManager.getInstance();
                AdRequest adRequest = new AdRequest.Builder().build();

                InterstitialAd.load(activity, AdManager.interstitialAdUnitId, adRequest, new AdLoadCallback(adManager));
                new AppOpenADManager(activity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent with a 5000 ms delay, whether or not parsing above succeeded.
        activity.pausableHandler.handler.sendEmptyMessageDelayed(-1, 5000L);

    }
}
