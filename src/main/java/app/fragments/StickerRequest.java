package app.fragments;

import java.util.HashMap;
import java.util.Map;

import network.ParamRequest;

/**
 * Method code 1 is Volley's POST. The request sends form parameter device=1.
 */
public final class StickerRequest extends ParamRequest {
    public StickerRequest(ResponseHandler responseHandler, ErrorHandler errorHandler) {
        super(1, "https://backend.example/api//sticker", responseHandler, errorHandler);
    }

    @Override
    public final Map<String, String> getParams() {
        HashMap<String, String> postParam = new HashMap<>();
        postParam.put("device", "1");
        return postParam;
    }
}
