/*
 * Volley POST request to the trending endpoint with no form parameters. Responses go to
 * TrendingResponseListener and errors go to TrendingErrorListener.
 */
package app.listeners;

import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

import network.ParamRequest;

public final class TrendingRequest extends ParamRequest {
    public TrendingRequest(TrendingResponseListener responseListener, TrendingErrorListener errorListener) {
        super(Request.Method.POST,
                "http://posters-api.example/api/tranding",
                responseListener,
                errorListener);
    }

    /**
     * Each call returns a new empty map, so the POST body carries no parameters.
     */
    public Map<String, String> getParams() {
        return new HashMap<>();
    }
}
