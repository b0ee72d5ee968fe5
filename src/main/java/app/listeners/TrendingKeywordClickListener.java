package app.listeners;

import android.os.Bundle;

import callbacks.KeywordClickListener;
import com.ai.postermaker.model.TrendingModel;

import java.util.List;

public final class TrendingKeywordClickListener implements KeywordClickListener {
    public final List items;
    public final TrendingResponseListener responseListener;

    public TrendingKeywordClickListener(TrendingResponseListener trendingResponseListener, List list) {
        this.responseListener = trendingResponseListener;
        this.items = list;
    }

    @Override
    public final void onTrendingKeywordClicked(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("Trending_Word", ((TrendingModel) this.items.get(position)).getName());
        this.responseListener.activity.openSearch(((TrendingModel) this.items.get(position)).getName());
    }
}
