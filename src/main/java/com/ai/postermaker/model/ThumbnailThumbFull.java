/*
 * One poster entry of a category, its int id and its thumbnail file name, parcelled so it can
 * travel between screens. The parcel constructor reads the id and then the name, the order
 * writeToParcel writes them.
 */
package com.ai.postermaker.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A poster of a category: its id and its thumbnail's file name.
 */
public class ThumbnailThumbFull implements Parcelable {

    private int post_id;
    private String post_thumb;

    public ThumbnailThumbFull(Parcel in) {
        post_id = in.readInt();
        post_thumb = in.readString();
    }

    public int getPost_id() {
        return post_id;
    }

    public String getPost_thumb() {
        return post_thumb;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the constructor: the int first, then the string.
        dest.writeInt(post_id);
        dest.writeString(post_thumb);
    }

    public static final Creator<ThumbnailThumbFull> CREATOR = new Creator<ThumbnailThumbFull>() {
        @Override
        public ThumbnailThumbFull createFromParcel(Parcel in) {
            return new ThumbnailThumbFull(in);
        }

        @Override
        public ThumbnailThumbFull[] newArray(int size) {
            return new ThumbnailThumbFull[size];
        }
    };
}
