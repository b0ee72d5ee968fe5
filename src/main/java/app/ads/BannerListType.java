/*
 * Gson type token capturing List<BannerModel>, so its generic type survives erasure for
 * deserialization.
 */
package app.ads;

import com.ai.postermaker.model.BannerModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class BannerListType extends TypeToken<List<BannerModel>> {}
