/*
 * Holds a response made of a message, an error string, an integer flag and a list of
 * ThumbnailDataList items, each reached through plain getters and setters.
 */
package com.ai.postermaker.model;

import java.util.ArrayList;

public class ThumbnailWithList {

    private String message;
    private String error;
    /**
     * Public and also reachable through getIsFeature and setIsFeature; as an int it reads 0 until
     * set.
     */
    public int isFeature;
    private ArrayList<ThumbnailDataList> data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public ArrayList<ThumbnailDataList> getData() {
        return data;
    }

    public void setData(ArrayList<ThumbnailDataList> data) {
        this.data = data;
    }

    public int getIsFeature() {
        return isFeature;
    }

    public void setIsFeature(int isFeature) {
        this.isFeature = isFeature;
    }

    @Override
    public String toString() {
        // The text covers message, error and data, with data printed through the list's own
        // toString, giving its items in order.
        return "ClassPojo [message = " + message + ", error = " + error + ", data = " + data + "]";
    }
}
