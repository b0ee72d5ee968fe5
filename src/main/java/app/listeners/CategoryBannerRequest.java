package app.listeners;

import com.ai.postermaker.activity.ReadyMadePosterCategoryActivity;

import java.util.HashMap;
import java.util.Map;

import network.ParamRequest;
import app.common.PathUtils;

/**
 * <b>Description:</b><br>
 * This class extends ParamRequest to handle category banner requests.
 * It is used to get the category banner from the server.
 *
 * <p>
 * <b>Usage:</b><br>
 * This class is used to get the category banner from the server.
 * It is used to handle the category banner request.
 * </p>
 */
public final class CategoryBannerRequest extends ParamRequest {
    public final ReadyMadePosterCategoryActivity activity;

    public CategoryBannerRequest(ReadyMadePosterCategoryActivity activity, ThumbnailResponseListener2 listener, LogErrorListener2 responseListener) {
        super(1, "http://backend.example/api/category", listener, responseListener);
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
        params.put("banner_id", PathUtils.newBuilder("").append(this.activity.bannerId).toString());
        return params;
    }
}
