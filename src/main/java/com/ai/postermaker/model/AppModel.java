/*
 * Holds app configuration that Gson reads from JSON. Each field is bound to a snake_case key
 * through @SerializedName and is reached through a plain getter and setter, with no logic or
 * checks between them. The numeric fields are boxed Integer, so a key missing from the JSON leaves
 * them null, and unboxing one of those into an int throws NullPointerException.
 */
package com.ai.postermaker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppModel {

    @SerializedName("base_url")
    @Expose
    private String baseUrl;

    /**
     * This flag is typed as Integer, not boolean, so the JSON is expected to carry a number for
     * this key rather than true or false.
     */
    @SerializedName("is_ad_enable")
    @Expose
    private Integer isAdEnable;
    @SerializedName("ad_count_freq")
    @Expose
    private Integer adCountFreq;
    @SerializedName("native_ad_load")
    @Expose
    private Integer nativeAdLoad;
    @SerializedName("prefix_api")
    @Expose
    private String prefixApi;
    @SerializedName("prefix_path")
    @Expose
    private String prefixPath;
    @SerializedName("prefix_assets")
    @Expose
    private String prefixAssets;
    @SerializedName("prefix_assets_data")
    @Expose
    private String prefixAssetsData;
    @SerializedName("prefix_fonts")
    @Expose
    private String prfixFonts;

    /**
     * This field uses the same key-to-field bridging as prfixFonts, and its getter and setter keep
     * the prfix spelling.
     */
    @SerializedName("prefix_banner_thumb")
    @Expose
    private String prfixBannerThumb;

    @SerializedName("prefix_banner_social_thumb")
    @Expose
    private String prfixBannerSocialThumb;


    public Integer getAdCountFreq() {
        return adCountFreq;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public Integer getIsAdEnable() {
        return isAdEnable;
    }

    public Integer getNativeAdLoad() {
        return nativeAdLoad;
    }

    public String getPrefixApi() {
        return prefixApi;
    }

    public String getPrefixAssets() {
        return prefixAssets;
    }

    public String getPrefixAssetsData() {
        return prefixAssetsData;
    }

    public String getPrefixPath() {
        return prefixPath;
    }

    public String getPrfixBannerSocialThumb() {
        return prfixBannerSocialThumb;
    }

    public String getPrfixBannerThumb() {
        return prfixBannerThumb;
    }

    public String getPrfixFonts() {
        return prfixFonts;
    }

    public void setAdCountFreq(Integer adCountFreq) {
        this.adCountFreq = adCountFreq;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setIsAdEnable(Integer isAdEnable) {
        this.isAdEnable = isAdEnable;
    }

    public void setNativeAdLoad(Integer nativeAdLoad) {
        this.nativeAdLoad = nativeAdLoad;
    }

    public void setPrefixApi(String prefixApi) {
        this.prefixApi = prefixApi;
    }

    public void setPrefixAssets(String prefixAssets) {
        this.prefixAssets = prefixAssets;
    }

    public void setPrefixAssetsData(String prefixAssetsData) {
        this.prefixAssetsData = prefixAssetsData;
    }

    public void setPrefixPath(String prefixPath) {
        this.prefixPath = prefixPath;
    }

    public void setPrfixBannerSocialThumb(String prfixBannerSocialThumb) {
        this.prfixBannerSocialThumb = prfixBannerSocialThumb;
    }

    public void setPrfixBannerThumb(String prfixBannerThumb) {
        this.prfixBannerThumb = prfixBannerThumb;
    }

    public void setPrfixFonts(String prfixFonts) {
        this.prfixFonts = prfixFonts;
    }
}
