package app.listeners;

import android.app.Dialog;

import com.ai.postermaker.activity.ReadyMadePosterCategoryActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Closes the download dialog when a ready-made poster's request fails.
 */
public final class ReadyMadeErrorListener implements Response.ErrorListener {
    public final ReadyMadePosterCategoryActivity activity;

    public ReadyMadeErrorListener(ReadyMadePosterCategoryActivity activity) {
        this.activity = activity;
    }


    /**
     * This method is called when an error occurs.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        // The dialog may not exist or may already be closed, so it is dismissed only when non-null
        // and showing. No other state changes on error.
        Dialog dialog = this.activity.downloadDialog;
        if (dialog != null && dialog.isShowing()) {
            this.activity.downloadDialog.dismiss();
        }
        error.getMessage();
    }
}
