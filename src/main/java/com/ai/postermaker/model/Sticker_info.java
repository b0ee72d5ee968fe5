/*
 * Carries one sticker layer between JSON template data and Android components: the annotations map
 * pos_x and pos_y onto posX and posY, and the Parcel constructor reads back the fields in the
 * order writeToParcel writes them.
 */
package com.ai.postermaker.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A sticker layer of a template: its image, and its place, size and rotation on the poster
 * (in poster pixels).
 */
public class Sticker_info implements Parcelable {

    private String st_image;
    @SerializedName("pos_x")
    public float posX;
    @SerializedName("pos_y")
    public float posY;
    public int width;
    public int height;
    public float rotation;

    /**
     * A new layer has no image and every number 0.
     */
    public Sticker_info() {
    }

    public Sticker_info(Parcel in) {
        st_image = in.readString();
        posX = in.readFloat();
        posY = in.readFloat();
        width = in.readInt();
        height = in.readInt();
        rotation = in.readFloat();
    }

    public String getSt_image() {
        return st_image;
    }

    public void setSt_image(String st_image) {
        this.st_image = st_image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out as a string, then two floats, two ints and a float; the Parcel constructor
        // must read them in this same order.
        dest.writeString(st_image);
        dest.writeFloat(posX);
        dest.writeFloat(posY);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeFloat(rotation);
    }

    public static final Creator<Sticker_info> CREATOR = new Creator<Sticker_info>() {
        @Override
        public Sticker_info createFromParcel(Parcel in) {
            return new Sticker_info(in);
        }

        @Override
        public Sticker_info[] newArray(int size) {
            return new Sticker_info[size];
        }
    };
}
