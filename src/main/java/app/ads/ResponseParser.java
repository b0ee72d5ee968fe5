/*
 * Converts JSON from the app's API into model objects with Gson, returning null instead of
 * throwing when input cannot be parsed. parseTrending reads only the "data" array. The two
 * AppResponseApi parsers take a string or a JSONObject and deserialize the whole text.
 */
package app.ads;

import com.ai.postermaker.model.AppResponseApi;
import com.ai.postermaker.model.TrendingModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseParser {
    public static List<TrendingModel> parseTrending(JSONObject jsonObject){
        try {
            Gson gson = new Gson();
            // A missing or non-array "data" key raises JSONException, which yields null; the
            // anonymous TypeToken keeps the list's element type.
            List<TrendingModel> list=gson.fromJson(jsonObject.getJSONArray("data").toString(),new TypeToken<List<TrendingModel>>(){}.getType());
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
    public static AppResponseApi parseAppResponse(String jsonObject){
        try {
            Gson gson = new Gson();
            AppResponseApi appResponseApi=gson.fromJson(jsonObject.toString(),new TypeToken<AppResponseApi>(){}.getType());
            return appResponseApi;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    public static AppResponseApi parseAppResponseObject(JSONObject jsonObject){
        try {
            Gson gson = new Gson();
            AppResponseApi appResponseApi=gson.fromJson(jsonObject.toString(),new TypeToken<AppResponseApi>(){}.getType());
            return appResponseApi;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
