/*
 * On a status "1" response, parses the trending list from the JSON and shows it as a horizontal
 * row in the start activity's poster list recycler. Taps are routed through
 * TrendingKeywordClickListener to a search. The adapter and the click listener share the same
 * parsed list, so a tapped position maps to the item shown there.
 */
package app.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.TrendingAdapter;
import app.ads.ResponseParser;
import com.ai.postermaker.activity.StartActivity;
import com.ai.postermaker.model.TrendingModel;
import com.android.volley.Response;

import java.util.List;

import org.json.JSONObject;

public final class TrendingResponseListener implements Response.Listener<String> {
    public final StartActivity activity;

    public TrendingResponseListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public final void onResponse(String str) {
        try {
            if (ResponseParser.parseAppResponse(str).getStatus().equals("1")) {
                try {
                    List<TrendingModel> trending = ResponseParser.parseTrending(new JSONObject(str));
                    TrendingAdapter adapter = new TrendingAdapter(this.activity.context, trending, new TrendingKeywordClickListener(this, trending));
                    // The layout manager, fixed-size flag and adapter are replaced on every
                    // successful response.
                    this.activity.posterListRecycler.setLayoutManager(new LinearLayoutManager(this.activity, RecyclerView.HORIZONTAL, false));
                    this.activity.posterListRecycler.setHasFixedSize(true);
                    this.activity.posterListRecycler.setAdapter(adapter);
                } catch (Exception e) {
                    // A failure while parsing the list leaves the recycler as it was. The outer
                    // catch covers failures of the status check.
                    e.printStackTrace();
                }
            }
        } catch (Throwable t) {
            t.getMessage();
        }
    }
}
