/*
 * Holds the top-level JSON object that Gson reads, grouping the data list with the Sticker and
 * Background sections.
 */
package com.ai.postermaker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ServerData {

    /**
     * The field initializers give an empty list and fresh objects when the class is built directly
     * or when Gson finds a key absent.
     */
    @SerializedName("data")
    @Expose
    private List<String> data = new ArrayList<String>();
    @SerializedName("Sticker")
    @Expose
    private Sticker sticker = new Sticker();

    @SerializedName("Background")
    @Expose
    private BackgroundConfig background = new BackgroundConfig();


    public BackgroundConfig getBackground() {
        return background;
    }

    /**
     * This method and setFonts both work on the list stored under the JSON key data.
     */
    public List<String> getFonts() {
        return data;
    }

    public Sticker getSticker() {
        return sticker;
    }

    public void setBackground(BackgroundConfig background) {
        this.background = background;
    }

    public void setFonts(List<String> data) {
        this.data = data;
    }

    public void setSticker(Sticker sticker) {
        this.sticker = sticker;
    }
}
