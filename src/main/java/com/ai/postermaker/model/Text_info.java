package com.ai.postermaker.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A text layer of a template: its text, font and colours (text, outline and shadow; 0 for no
 * outline or shadow), its place, size and rotation on the poster (in poster pixels), and its
 * background (a colour, or a drawable's name; "0" for none) with its alpha (0 to 255).
 */
public class Text_info implements Parcelable {

    public String text;
    @SerializedName("font_name")
    public String fontName;
    @SerializedName("text_color")
    public int textColor;
    @SerializedName("outline_color")
    public int outlineColor;
    @SerializedName("shadow_color")
    public int shadowColor;
    @SerializedName("pos_x")
    public float posX;
    @SerializedName("pos_y")
    public float posY;
    public int width;
    public int height;
    public float rotation;
    @SerializedName("bg_color")
    public int bgColor;
    @SerializedName("bg_alpha")
    public int bgAlpha = 255;
    @SerializedName("bg_drawable")
    public String bgDrawable = "0";

    public Text_info() {
    }

    public Text_info(Parcel in) {
        text = in.readString();
        fontName = in.readString();
        textColor = in.readInt();
        outlineColor = in.readInt();
        shadowColor = in.readInt();
        posX = in.readFloat();
        posY = in.readFloat();
        width = in.readInt();
        height = in.readInt();
        rotation = in.readFloat();
        bgColor = in.readInt();
        bgAlpha = in.readInt();
        bgDrawable = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(fontName);
        dest.writeInt(textColor);
        dest.writeInt(outlineColor);
        dest.writeInt(shadowColor);
        dest.writeFloat(posX);
        dest.writeFloat(posY);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeFloat(rotation);
        dest.writeInt(bgColor);
        dest.writeInt(bgAlpha);
        dest.writeString(bgDrawable);
    }

    public static final Creator<Text_info> CREATOR = new Creator<Text_info>() {
        @Override
        public Text_info createFromParcel(Parcel in) {
            return new Text_info(in);
        }

        @Override
        public Text_info[] newArray(int size) {
            return new Text_info[size];
        }
    };
}
