package app.listeners;

import com.ai.postermaker.activity.ReadyMadePosterCategoryActivity;
import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

import network.ParamRequest;

/**
 * Asks the server for the posters of the chosen banner size.
 */
public final class CategoryBannerRequest extends ParamRequest {
    public final ReadyMadePosterCategoryActivity activity;

    public CategoryBannerRequest(ReadyMadePosterCategoryActivity activity, CategoryBannerResponseListener listener, CategoryBannerErrorListener responseListener) {
        super(Request.Method.POST, "http://backend.example/api/category", listener, responseListener);
        this.activity = activity;
    }

    /**
     * This method is used to get the parameters for the request.
     * It is used to get the parameters for the request.
     *
     * @return The parameters for the request.
     */
    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // banner_id is built from the activity's bannerId each time getParams runs, not captured
        // in the constructor.
        params.put("banner_id", String.valueOf(this.activity.bannerId));
        return params;
    }
}
