package app.listeners;

import android.os.Bundle;

import app.callbacks.ItemClickListener;
import com.ai.postermaker.model.TrendingModel;

import java.util.List;

public final class TrendingKeywordClickListener implements ItemClickListener {
    public final List items;
    public final TrendingResponseListener responseListener;

    public TrendingKeywordClickListener(TrendingResponseListener trendingResponseListener, List list) {
        this.responseListener = trendingResponseListener;
        this.items = list;
    }

    @Override
    public final void onItemClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("Trending_Word", ((TrendingModel) this.items.get(position)).getName());
        this.responseListener.activity.openSearch(((TrendingModel) this.items.get(position)).getName());
    }
}
