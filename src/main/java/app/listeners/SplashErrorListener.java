package app.listeners;

import com.ai.postermaker.activity.SplashActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;


/**
 * Lets the splash screen show its connection-lost dialog when the config request fails.
 */
public final class SplashErrorListener implements Response.ErrorListener {
    public final SplashActivity activity;

    public SplashErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * This method is called when an error occurs while fetching the config JSON response.
     * It passes the failure on to the activity.
     *
     * @param volleyError The VolleyError object that encapsulates the error details.
     */
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Any VolleyError, whatever its kind, leads to the connection-lost dialog. The apps list
        // is not changed here.
        activity.showConnectionLostDialog();
    }

}
