/*
 * When the trending keywords response has status "1", stores the whole raw JSON string in
 * preferences under ATTR_TAGS_LIST and passes it to the start activity's loadTags.
 */
package app.listeners;

import com.ai.postermaker.activity.StartActivity;
import com.android.volley.Response;
import app.ads.ResponseParser;
import app.ads.PreferenceStore;

public final class TrendingKeywordsResponseListener implements Response.Listener<String> {
    public final StartActivity activity;

    public TrendingKeywordsResponseListener(StartActivity startActivity) {

        this.activity = startActivity;
    }

    @Override
    public final void onResponse(String str) {
        try {
            if (ResponseParser.parseAppResponse(str).getStatus().equals("1")) {
                PreferenceStore instance = new PreferenceStore(this.activity);
                // commit writes the preferences synchronously before loadTags runs, so the stored
                // copy exists even if loadTags then throws.
                instance.prefs.edit().putString("ATTR_TAGS_LIST", str).commit();
                this.activity.loadTags(str);
            }
        } catch (Throwable t) {
            // Any failure, including a status parse error, is absorbed and nothing is stored.
            t.getMessage();
        }
    }
}
