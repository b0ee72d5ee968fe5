/*
 * Volley error listener that reads the error's message and does nothing more.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class TrendingErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        volleyError.getMessage();
    }
}
