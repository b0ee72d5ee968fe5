/*
 * A read-only poster category with getters only; poster_list carries its posters as
 * ThumbnailThumbFull items, which can be parcelled on their own.
 */
package com.ai.postermaker.model;

import java.util.ArrayList;

/**
 * A poster category: its id, name, banner ratio and posters.
 */
public class ThumbnailDataList {

    private String cat_id;
    private String cat_name;
    private String banner_ratio;
    private ArrayList<ThumbnailThumbFull> poster_list;

    public String getCat_id() {
        return cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getBanner_ratio() {
        return banner_ratio;
    }

    public ArrayList<ThumbnailThumbFull> getPoster_list() {
        return poster_list;
    }
}
