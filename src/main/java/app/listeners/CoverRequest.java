/*
 * Volley POST request for one cover, sending a single post id as a form parameter. Successful
 * responses go to PosterCategoryResponseListener and errors go to CategoryErrorListener.
 */
package app.listeners;

import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

import network.ParamRequest;

public final class CoverRequest extends ParamRequest {
    /**
     * Fixed at construction and read each time Volley asks getParams for the request body.
     */
    public final int postId;

    public CoverRequest(PosterCategoryResponseListener responseListener, CategoryErrorListener errorListener, int postId) {
        super(Request.Method.POST, "http://posters-api.example/api/cover", responseListener, errorListener);
        this.postId = postId;
    }

    /**
     * Sends post_id as a decimal string, so postId 42 gives post_id=42.
     */
    public Map<String, String> getParams() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("post_id", String.valueOf(this.postId));
        return parameters;
    }
}
