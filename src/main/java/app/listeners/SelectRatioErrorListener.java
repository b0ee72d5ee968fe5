/*
 * Handles a failed Volley request on the ready-made poster ratio screen by hiding that screen's
 * loading progress view, so it no longer shows work in progress.
 */
package app.listeners;

import android.view.View;

import com.ai.postermaker.activity.SelectReadyMadePosterRatioActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class SelectRatioErrorListener implements Response.ErrorListener {
    public final SelectReadyMadePosterRatioActivity activity;
    public SelectRatioErrorListener(SelectReadyMadePosterRatioActivity activity){ this.activity=activity; }
    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingProgress.setVisibility(View.GONE);
        error.getMessage();
    }
}
