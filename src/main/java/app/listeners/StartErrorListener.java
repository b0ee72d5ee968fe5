/*
 * Volley error listener used by start-screen requests such as CoverPostRequest. Each error is
 * absorbed: the message is read and discarded, and the stored activity is not used.
 */
package app.listeners;

import com.ai.postermaker.activity.StartActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class StartErrorListener implements Response.ErrorListener {
    public final StartActivity activity;

    public StartErrorListener(StartActivity startActivity) {

        this.activity = startActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        volleyError.getMessage();
    }
}
