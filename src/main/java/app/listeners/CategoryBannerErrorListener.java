package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * <b>Description:</b><br>
 * This class represents an error listener that handles the errors that occur during the network request.
 * It is used to handle the errors that occur during the network request.
 * <p>
 * <b>Usage:</b><br>
 * This class is used in the ReadyMadePosterCategoryActivity to handle the errors that occur during the network request.
 * It is used to handle the errors that occur during the network request.
 */
public final class CategoryBannerErrorListener implements Response.ErrorListener {
    /**
     * This method is called when the network request fails.
     * It only reads the error message.
     *
     * @param error The error that occurred.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        // A failed request causes no UI change and no retry here. The message is only read.
        error.getMessage();

    }

}
