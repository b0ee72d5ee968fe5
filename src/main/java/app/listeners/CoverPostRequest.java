package app.listeners;

import network.ParamRequest;

import java.util.HashMap;
import java.util.Map;

public final class CoverPostRequest extends ParamRequest {
    public final int postId;

    public CoverPostRequest(PostResponseListener listener, StartErrorListener errorListener, int i) {
        super(1, "http://media.example/api/cover", listener, errorListener);
        this.postId = i;
    }

    @Override
    public final Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("post_id", String.valueOf(this.postId));
        return map;
    }
}
