package app.listeners;

import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

import network.ParamRequest;

/**
 * POST to the banner-size endpoint with no parameters. Responses go to RatioResponseListener.
 */
public final class BannerListRequest extends ParamRequest {
    public BannerListRequest(RatioResponseListener responseListener, SelectRatioErrorListener errorListener) {
        super(Request.Method.POST, "http://backend.example/api/banner", responseListener, errorListener);
    }

    public Map<String, String> getParams() {
        return new HashMap<>();
    }
}
