package com.ai.postermaker.model;

/**
 * The status every list reply carries: "1" when it holds data.
 */
public class AppResponseApi {

    private String status;

    public String getStatus() {
        return status;
    }
}
