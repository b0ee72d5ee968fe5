/*
 * Volley error listener for the trending keywords request; each error's message is read and
 * discarded, and nothing is logged.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class VolleyErrorLogger implements Response.ErrorListener {

    public VolleyErrorLogger() {

    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        volleyError.getMessage();
    }
}
