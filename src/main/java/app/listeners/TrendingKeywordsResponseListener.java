package app.listeners;

import com.ai.postermaker.activity.StartActivity;
import com.android.volley.Response;
import app.ads.ResponseParser;
import prefs.PreferenceStore;

public final class TrendingKeywordsResponseListener implements Response.Listener {
    public final StartActivity activity;

    public TrendingKeywordsResponseListener(StartActivity startActivity) {

        this.activity = startActivity;
    }

    @Override
    public final void onResponse(Object obj) {
        String str = (String) obj;
        try {
            if (ResponseParser.parseAppResponse(str).getStatus().equals("1")) {
                PreferenceStore instance = PreferenceStore.getInstance();
                instance.editor.putString("ATTR_TAGS_LIST", str);
                instance.editor.commit();
                this.activity.loadTags(str);
            }
        } catch (Throwable t) {
            t.getMessage();
        }
    }
}
