/*
 * Volley POST request to the search endpoint whose only form parameter, "keyword", is read from
 * the activity's searchKey. Volley calls getParams when it sends the request, so the value current
 * at that moment is used. Responses go to ThumbnailResponseListener and errors to
 * LogErrorListener.
 */
package app.listeners;

import com.ai.postermaker.activity.PosterCategoryActivity;
import com.android.volley.Request.Method;

import network.ParamRequest;

import java.util.HashMap;
import java.util.Map;

public final class PosterSearchRequest extends ParamRequest {
    public final PosterCategoryActivity activity;

    public PosterSearchRequest(PosterCategoryActivity activity, ThumbnailResponseListener ok, LogErrorListener err){
        super(Method.POST,"http://content.example/api/search_cover", ok, err);
        this.activity = activity;
    }

    @Override
    public Map<String,String> getParams(){
        Map<String,String> params = new HashMap<>();
        params.put("keyword", activity.searchKey);
        return params;
    }
}
