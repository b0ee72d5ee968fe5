/*
 * Describes one banner as Gson reads it from JSON, binding each field to a snake_case key and
 * exposing it through plain accessors with no checks. Every field is a String or a boxed Integer,
 * so any key absent from the JSON leaves its field null.
 */
package com.ai.postermaker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerModel {

    @SerializedName("banner_id")
    @Expose
    private Integer bannerId;
    @SerializedName("banner_image")
    @Expose
    private String bannerImage;
    /**
     * The value is held as a String, and this class does no parsing of it.
     */
    @SerializedName("banner_ratio")
    @Expose
    private String bannerRatio;
    @SerializedName("banner_text")
    @Expose
    private String bannerText;

    @SerializedName("banner_size")
    @Expose
    private String bannerSize;


    /**
     * The field and its accessors keep the snake_case name span_count. Unboxing a null value into
     * an int throws NullPointerException.
     */
    @SerializedName("span_count")
    @Expose
    private Integer span_count;

    public Integer getBannerId() {
        return bannerId;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public String getBannerRatio() {
        return bannerRatio;
    }

    public String getBannerSize() {
        return bannerSize;
    }

    public String getBannerText() {
        return bannerText;
    }

    public Integer getSpan_count() {
        return span_count;
    }

    public void setBannerId(Integer bannerId) {
        this.bannerId = bannerId;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public void setBannerRatio(String bannerRatio) {
        this.bannerRatio = bannerRatio;
    }

    public void setBannerSize(String bannerSize) {
        this.bannerSize = bannerSize;
    }

    public void setBannerText(String bannerText) {
        this.bannerText = bannerText;
    }

    public void setSpan_count(Integer span_count) {
        this.span_count = span_count;
    }
}
