/*
 * Holds a gravity value, a text label and a list of BackgroundImage entries. All three are set
 * only in the constructor, and there are no setters.
 */
package com.ai.postermaker.model;

import java.util.ArrayList;

public class Snap {
    private ArrayList<BackgroundImage> backgroundImages;
    private int mGravity;
    private String mText;

    /**
     * The list reference is kept exactly as passed, not copied.
     */
    public Snap(int gravity, String text, ArrayList<BackgroundImage> backgroundImages) {
        this.mGravity = gravity;
        this.mText = text;
        this.backgroundImages = backgroundImages;
    }

    public ArrayList<BackgroundImage> getBackgroundImages() {
        return this.backgroundImages;
    }

    public int getGravity() {
        return this.mGravity;
    }

    public String getText() {
        return this.mText;
    }
}
