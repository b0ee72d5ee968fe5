/*
 * Groups a background category's id and name with its list of BackgroundImage entries. It exposes
 * these as public fields alongside getters and setters.
 */
package com.ai.postermaker.model;

import java.util.ArrayList;

public class MainBG {
    public int category_id;
    public String category_name;
    public ArrayList<BackgroundImage> category_list;

    /**
     * The list is stored by reference, not copied, so later changes to the caller's list also show
     * through category_list.
     */
    public MainBG(int categoryId, String categoryName, ArrayList<BackgroundImage> categoryList) {
        this.category_id = categoryId;
        this.category_name = categoryName;
        this.category_list = categoryList;
    }

    public int getCategory_id() {
        return this.category_id;
    }

    public ArrayList<BackgroundImage> getCategory_list() {
        return this.category_list;
    }

    public String getCategory_name() {
        return this.category_name;
    }

    public void setCategory_id(int categoryId) {
        this.category_id = categoryId;
    }

    public void setCategory_list(ArrayList<BackgroundImage> categoryList) {
        this.category_list = categoryList;
    }

    public void setCategory_name(String categoryName) {
        this.category_name = categoryName;
    }
}
