package network;

import android.content.Context;

import com.ai.postermaker.MyApplicationClass;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * A string request whose subclasses give its form parameters through getParams.
 */
public class ParamRequest extends StringRequest {

    public ParamRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    /** The app's one request queue. */
    public static RequestQueue getRequestQueue(Context context) {
        return ((MyApplicationClass) context.getApplicationContext()).getRequestQueue();
    }
}
