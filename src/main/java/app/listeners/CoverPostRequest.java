/*
 * Volley POST request to the cover endpoint that sends one post id as a form field. Success goes
 * to the given PostResponseListener and errors go to StartErrorListener.
 */
package app.listeners;

import com.android.volley.Request;

import network.ParamRequest;

import java.util.HashMap;
import java.util.Map;

public final class CoverPostRequest extends ParamRequest {
    public final int postId;

    public CoverPostRequest(PostResponseListener listener, StartErrorListener errorListener, int postId) {
        super(Request.Method.POST, "http://media.example/api/cover", listener, errorListener);
        this.postId = postId;
    }

    @Override
    public final Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        // The id is sent as its decimal string, so 42 is sent as "42".
        map.put("post_id", String.valueOf(this.postId));
        return map;
    }
}
