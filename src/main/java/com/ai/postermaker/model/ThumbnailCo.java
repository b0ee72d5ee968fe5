/*
 * Holds one poster template as Gson reads it from the catalogue JSON, whose keys match the field
 * names, and carries it between screens as a Parcelable. The parcel constructor reads ratio,
 * filename, back_image and then the text and sticker lists in the same order writeToParcel writes
 * them. Any new field must take the same position in both. setBack_image lets a caller point the
 * background at a local copy of the file, as EditorTest does.
 */
package com.ai.postermaker.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A poster template: its ratio, the folder its files are kept under, its background image, and
 * its text and sticker layers.
 */
public class ThumbnailCo implements Parcelable {

    private String ratio;
    private String filename;
    private String back_image;
    private ArrayList<Text_info> text_info;
    private ArrayList<Sticker_info> sticker_info;

    /**
     * Reads in writeToParcel's order; a mismatch would shift every later value.
     */
    public ThumbnailCo(Parcel in) {
        ratio = in.readString();
        filename = in.readString();
        back_image = in.readString();
        text_info = in.createTypedArrayList(Text_info.CREATOR);
        sticker_info = in.createTypedArrayList(Sticker_info.CREATOR);
    }

    public String getRatio() {
        return ratio;
    }

    public String getFilename() {
        return filename;
    }

    public String getBack_image() {
        return back_image;
    }

    public void setBack_image(String back_image) {
        this.back_image = back_image;
    }

    public ArrayList<Text_info> getText_info() {
        return text_info;
    }

    public ArrayList<Sticker_info> getSticker_info() {
        return sticker_info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ratio);
        dest.writeString(filename);
        dest.writeString(back_image);
        // A typed list stores no class names, so the reader must use the matching CREATOR.
        dest.writeTypedList(text_info);
        dest.writeTypedList(sticker_info);
    }

    public static final Creator<ThumbnailCo> CREATOR = new Creator<ThumbnailCo>() {
        @Override
        public ThumbnailCo createFromParcel(Parcel in) {
            return new ThumbnailCo(in);
        }

        @Override
        public ThumbnailCo[] newArray(int size) {
            return new ThumbnailCo[size];
        }
    };
}
