package com.ai.postermaker.model;

import java.util.ArrayList;

/**
 * The reply to a poster's cover request: its template.
 */
public class ThumbnailInfo {

    private ArrayList<ThumbnailCo> data;

    public ArrayList<ThumbnailCo> getData() {
        return data;
    }
}
