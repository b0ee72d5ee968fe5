package app.listeners;

import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

import network.ParamRequest;

/**
 * POST to the background endpoint with no parameters. Responses go to
 * ThumbBackgroundResponseListener.
 */
public final class BackgroundListRequest extends ParamRequest {
    public BackgroundListRequest(ThumbBackgroundResponseListener responseListener, SilentVolleyErrorListener errorListener) {
        super(Request.Method.POST, "http://backend.example/api/background", responseListener, errorListener);
    }

    public Map<String, String> getParams() {
        return new HashMap<>();
    }
}
