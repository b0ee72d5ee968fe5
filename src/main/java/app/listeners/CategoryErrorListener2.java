package app.listeners;

import android.app.Dialog;

import com.ai.postermaker.activity.ReadyMadePosterCategoryActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * <b>Description:</b><br>
 * This class represents an error listener that handles the errors that occur when fetching the categories.
 * It is used to handle the errors that occur when fetching the categories.
 * <p>
 * <b>Usage:</b><br>
 * This class is used in the ReadyMadePosterCategoryActivity to handle the errors that occur when fetching the categories.
 * It is used to handle the errors that occur when fetching the categories.
 */
public final class CategoryErrorListener2 implements Response.ErrorListener {
    public final ReadyMadePosterCategoryActivity activity;

    public CategoryErrorListener2(ReadyMadePosterCategoryActivity activity) {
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
