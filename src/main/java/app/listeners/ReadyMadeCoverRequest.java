package app.listeners;

import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

import network.ParamRequest;

/**
 * Asks the cover API for the template of one ready-made poster.
 */
public final class ReadyMadeCoverRequest extends ParamRequest {
    public final int postId;

    public ReadyMadeCoverRequest(ReadyMadeResponseListener listener, ReadyMadeErrorListener responseListener, int postId) {
        super(Request.Method.POST, "http://backend.example/api/cover", listener, responseListener);
        this.postId = postId;
    }

    /**
     * This method is used to get the parameters for the request.
     * @return The parameters for the request.
     */
    @Override
    public final Map<String, String> getParams() {
        // post_id is sent as the decimal text of postId, so postId 42 becomes "42".
        Map<String, String> params = new HashMap<>();
        params.put("post_id", String.valueOf(postId));
        return params;
    }
}
