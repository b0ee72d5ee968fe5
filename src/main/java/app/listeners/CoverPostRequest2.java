package app.listeners;

import java.util.HashMap;
import java.util.Map;

import network.ParamRequest;

/**
 * <b>Description:</b><br>
 * This class extends ParamRequest to post a post id to the cover API.
 *
 * <p>
 * <b>Usage:</b><br>
 * This class is used to request the cover data for a post from the server.
 * </p>
 */
public final class CoverPostRequest2 extends ParamRequest {
    public final int postId;

    public CoverPostRequest2(ReadyMadeResponseListener listener, CategoryErrorListener2 responseListener, int postId) {
        super(1, "http://backend.example/api/cover", listener, responseListener);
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
