package app.listeners;

import com.android.volley.Request;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import network.ParamRequest;

public final class CoverRequest extends ParamRequest {
    public final int postId;

    public CoverRequest(PosterCategoryResponseListener responseListener, CategoryErrorListener errorListener, int postId) {
        super(Request.Method.POST, "http://posters-api.example/api/cover", responseListener, errorListener);
        this.postId = postId;
    }

    /**
     * Sends post_id as a decimal string, so postId 42 gives post_id=42. The statements after the
     * put leave the map unchanged.
     */
    public Map<String, String> getParams() {
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("post_id", String.valueOf(this.postId));
        PrintStream printStream = System.out;
        Integer.toString(this.postId);
        printStream.getClass();
        return parameters;
    }
}
