/*
 * Maps one trending entry from JSON through Gson: each field is bound to the key named in its
 * SerializedName, and the getters and setters read and write those fields directly.
 */
package com.ai.postermaker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrendingModel {

    @SerializedName("id")
    @Expose
    private Integer trendingId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("keyword_name")
    @Expose
    private String keyword_name;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Boxed Integer, so a key absent from the JSON leaves it null rather than 0.
     */
    @SerializedName("priority")
    @Expose
    private Integer priority;

    public Integer getId() {
        return trendingId;
    }

    public void setId(Integer trendingId) {
        this.trendingId = trendingId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getKeyword_name() {
        return keyword_name;
    }

    public void setKeyword_name(String keyword_name) {
        this.keyword_name = keyword_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }
}
