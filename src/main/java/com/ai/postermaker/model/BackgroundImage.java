/*
 * Holds one image's URL and category name and passes them between Android components as a
 * Parcelable.
 */
package com.ai.postermaker.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One background or sticker image of a category, as the server lists it.
 */
public class BackgroundImage implements Parcelable {

    private String image_url;
    private String category_name;

    /**
     * Reads the two strings in the order writeToParcel writes them; changing either order swaps
     * URL and category.
     */
    public BackgroundImage(Parcel in) {
        image_url = in.readString();
        category_name = in.readString();
    }

    public String getImage_url() {
        return image_url;
    }

    public String getCategory_name() {
        return category_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image_url);
        dest.writeString(category_name);
    }

    /**
     * CREATOR is the static field Android looks up to rebuild these from a Parcel.
     */
    public static final Creator<BackgroundImage> CREATOR = new Creator<BackgroundImage>() {
        @Override
        public BackgroundImage createFromParcel(Parcel in) {
            return new BackgroundImage(in);
        }

        @Override
        public BackgroundImage[] newArray(int size) {
            return new BackgroundImage[size];
        }
    };
}
