package com.ai.postermaker.model;

import java.util.ArrayList;

/**
 * The background (or sticker) categories reply.
 */
public class ThumbBG {

    private ArrayList<MainBG> thumbnail_bg;

    public ArrayList<MainBG> getThumbnail_bg() {
        return thumbnail_bg;
    }
}
