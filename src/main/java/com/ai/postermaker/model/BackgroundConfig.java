package com.ai.postermaker.model;

/**
 * The background settings of the server data. The app reads none of them yet.
 */
public class BackgroundConfig {
}
