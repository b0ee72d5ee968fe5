/*
 * Turns a tap on a trending keyword into a search. The tapped position indexes the list captured
 * at construction, and that item's name goes to the start activity's openSearch, reached through
 * the response listener.
 */
package app.listeners;


import app.callbacks.ItemClickListener;
import com.ai.postermaker.model.TrendingModel;

import java.util.List;

public final class TrendingKeywordClickListener implements ItemClickListener {
    public final List<TrendingModel> items;
    public final TrendingResponseListener responseListener;

    public TrendingKeywordClickListener(TrendingResponseListener trendingResponseListener, List<TrendingModel> list) {
        this.responseListener = trendingResponseListener;
        this.items = list;
    }

    @Override
    public final void onItemClick(int position) {
        // position must be inside items, or the list access throws.
        this.responseListener.activity.openSearch(this.items.get(position).getName());
    }
}
