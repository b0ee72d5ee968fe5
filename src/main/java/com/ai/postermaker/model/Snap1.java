package com.ai.postermaker.model;

import java.util.ArrayList;

/**
 * One row of poster categories: its title, its posters, and the ratio its posters are shown at
 * (the screen's own, or the category's banner ratio).
 */
public class Snap1 {
    private final int gravity;
    private final String text;
    private final ArrayList<ThumbnailThumbFull> posterThumbFulls;
    private final int id;
    private final String ratio;
    private final String bannerRatio;

    public Snap1(int gravity, String text, ArrayList<ThumbnailThumbFull> posterThumbFulls, int id, String ratio, String bannerRatio) {
        this.gravity = gravity;
        this.text = text;
        this.posterThumbFulls = posterThumbFulls;
        this.id = id;
        this.ratio = ratio;
        this.bannerRatio = bannerRatio;
    }

    public String getText() {
        return text;
    }

    public ArrayList<ThumbnailThumbFull> getPosterThumbFulls() {
        return posterThumbFulls;
    }

    public int getId() {
        return id;
    }

    public String getRatio() {
        return ratio;
    }

    public String getBannerRatio() {
        return bannerRatio;
    }
}
