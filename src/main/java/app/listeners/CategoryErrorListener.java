/*
 * Volley error handler for PosterCategoryActivity requests. It closes the activity's download
 * dialog if that dialog is open, so a failed request does not leave a progress dialog on screen.
 */
package app.listeners;

import android.app.Dialog;

import com.ai.postermaker.activity.PosterCategoryActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class CategoryErrorListener implements Response.ErrorListener {
    public final PosterCategoryActivity activity;

    public CategoryErrorListener(PosterCategoryActivity posterCategoryActivity) {
        this.activity = posterCategoryActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Dialog downloadDialog = this.activity.downloadDialog;
        // The null check covers the case where the dialog was never created, and isShowing skips a
        // dialog that is already closed.
        if (downloadDialog != null && downloadDialog.isShowing()) {
            this.activity.downloadDialog.dismiss();
        }
        volleyError.getMessage();
    }
}
