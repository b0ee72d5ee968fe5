package app.listeners;

import com.ai.postermaker.activity.SplashActivity;
import com.ai.postermaker.model.ImageObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;

/**
 * <b>Description:</b><br>
 * This class provides an error listener for handling network errors when fetching the config JSON response.
 * It lets the SplashActivity handle the failure.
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
        ArrayList<ImageObject> list = SplashActivity.apps;
        // Any VolleyError, whatever its kind, leads to the connection-lost dialog. The apps list
        // is not changed here.
        activity.showConnectionLostDialog();
    }

}
