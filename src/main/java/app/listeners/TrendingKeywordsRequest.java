/*
 * Volley POST to the trending keyword endpoint that sends no form fields. The reply goes to
 * TrendingKeywordsResponseListener and errors go to VolleyErrorLogger.
 */
package app.listeners;

import com.android.volley.Request;

import network.ParamRequest;

import java.util.HashMap;
import java.util.Map;

public final class TrendingKeywordsRequest extends ParamRequest {

    public TrendingKeywordsRequest(TrendingKeywordsResponseListener trendingKeywordsResponseListener, VolleyErrorLogger volleyErrorLogger) {
        super(Request.Method.POST, "http://media.example/api/tranding_keyword", trendingKeywordsResponseListener, volleyErrorLogger);
    }

    @Override
    public final Map<String, String> getParams() {
        // A fresh empty map is returned, so the POST body has no parameters.
        return new HashMap<>();
    }
}
