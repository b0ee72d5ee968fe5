/*
 * Holds one app entry. An instance is built either empty or from an org.json JSONObject, and is
 * then read and changed through plain accessors.
 */
package com.ai.postermaker.model;

import org.json.JSONObject;

public class ImageObject {

    private int id;
    /**
     * The JSON constructor never fills app_button or app_des, so they stay null until their
     * setters are called.
     */
    private String app_button;
    private String app_des;
    private String app_icon;
    private String app_links;
    private String apps_name;

    /**
     * A null argument returns early, leaving id at 0 and every string null. Otherwise optInt
     * yields 0 for a missing or non-numeric id, and optString yields an empty string for a missing
     * key.
     */
    public ImageObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        this.id = jsonObject.optInt("id");
        this.apps_name = jsonObject.optString("apps_name");
        this.app_icon = jsonObject.optString("app_icon");
        this.app_links = jsonObject.optString("app_links");

    }

    public ImageObject() {
    }

    public String getApp_button() {
        return app_button;
    }

    public String getApp_des() {
        return app_des;
    }

    public String getApp_icon() {
        return app_icon;
    }

    public String getApp_links() {
        return app_links;
    }

    public String getApps_name() {
        return apps_name;
    }

    public int getId() {
        return id;
    }

    public void setApp_button(String app_button) {
        this.app_button = app_button;
    }

    public void setApp_des(String app_des) {
        this.app_des = app_des;
    }

    public void setApp_icon(String app_icon) {
        this.app_icon = app_icon;
    }

    public void setApp_links(String app_links) {
        this.app_links = app_links;
    }

    public void setApps_name(String apps_name) {
        this.apps_name = apps_name;
    }

    public void setId(int id) {
        this.id = id;
    }
}
