/*
 * Holds one category row's title and image list for display; the list is stored as passed, not
 * copied, so changes to it show in the row.
 */
package com.ai.postermaker.model;

import java.util.ArrayList;

/**
 * One row of background (or sticker) categories: its title and its images.
 */
public class Snap2 {
    private final int gravity;
    private final String text;
    private final ArrayList<BackgroundImage> posterThumbFulls;
    private final int id;
    private final String ratio;

    public Snap2(int gravity, String text, ArrayList<BackgroundImage> posterThumbFulls, int id, String ratio) {
        this.gravity = gravity;
        this.text = text;
        this.posterThumbFulls = posterThumbFulls;
        this.id = id;
        this.ratio = ratio;
    }

    public String getText() {
        return text;
    }

    public ArrayList<BackgroundImage> getPosterThumbFulls() {
        return posterThumbFulls;
    }
}
