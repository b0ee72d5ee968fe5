package com.ai.postermaker.model;

/**
 * The sticker settings of the server data. The app reads none of them yet.
 */
public class Sticker {
}
