/*
 * Volley error listener for the sticker request. It only reads the error's message.
 */
package app.fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorHandler implements Response.ErrorListener {
    public ErrorHandler() {
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.getMessage();
    }
}
