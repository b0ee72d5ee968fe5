/*
 * Volley POST request for the sticker category list, built on ParamRequest. Replies go to the
 * given ResponseHandler and failures to the ErrorHandler, and getParams supplies the form body.
 */
package app.fragments;

import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

import network.ParamRequest;

/**
 * Sends form parameter device=1.
 */
public final class StickerRequest extends ParamRequest {
    public StickerRequest(ResponseHandler responseHandler, ErrorHandler errorHandler) {
        super(Request.Method.POST, "https://backend.example/api//sticker", responseHandler, errorHandler);
    }

    @Override
    public final Map<String, String> getParams() {
        // A new map is built on each call.
        HashMap<String, String> postParam = new HashMap<>();
        postParam.put("device", "1");
        return postParam;
    }
}
