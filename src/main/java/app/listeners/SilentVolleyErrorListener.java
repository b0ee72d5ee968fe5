/*
 * Volley error listener that absorbs every request error: the message is read and discarded, and
 * nothing is shown or logged.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class SilentVolleyErrorListener implements Response.ErrorListener {

    public SilentVolleyErrorListener() {

    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        volleyError.getMessage();
    }
}
