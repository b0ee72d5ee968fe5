package app.listeners;

import network.ParamRequest;

import java.util.HashMap;
import java.util.Map;

public final class TrendingKeywordsRequest extends ParamRequest {

    public TrendingKeywordsRequest(TrendingKeywordsResponseListener trendingKeywordsResponseListener, VolleyErrorLogger volleyErrorLogger) {
        super(1, "http://media.example/api/tranding_keyword", trendingKeywordsResponseListener, volleyErrorLogger);
    }

    @Override
    public final Map<String, String> getParams() {
        return new HashMap<>();
    }
}
