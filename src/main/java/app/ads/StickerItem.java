/*
 * Data holder for one sticker layer: size, rotation, scale, color, font, text, shadow, stroke and
 * image source. The ten-argument constructor fills every field with defaults and the given values,
 * while the no-argument one sets only the string fields.
 */
package app.ads;

import android.graphics.Bitmap;
import android.net.Uri;

@SuppressWarnings("ALL")
public final class StickerItem {
    // param1
    public int stickerId;

    // param2
    public float width;

    // param3
    public float height;

    // param4
    public int angle;

    // param5
    public int gravity;

    // param6
    public float scale;

    // param7
    public int colorIndex;

    // param8
    public String colorName;

    // param9
    public String fontPath;

    // param10
    public String tag;

    public int strokeWidth;

    public int shadowDx;

    public int shadowDy;

    public int shadowRadius;

    public String typeName;

    public int flags;

    public int type;

    public int opacity;

    public int layerOrder;

    public String text;

    public String colorMode;

    public float offsetX;

    public Bitmap bitmap;

    public Uri imageUri;

    public String assetName;

    public String fontFamily;

    /**
     * width and height are rounded to the nearest whole number, so 12.6 is stored as 13.0, and
     * typeName becomes STICKER.
     */
    public StickerItem(int stickerId, float width, float height, int angle, int gravity, float scale, int colorIndex, String colorName, String fontPath, String tag) {
        this.fontFamily = "";
        this.fontPath = "";
        this.text = "";
        this.colorName = "";
        this.typeName = "";

        this.stickerId = stickerId;
        this.width = Math.round(width);
        this.height = Math.round(height);
        this.angle = angle;
        this.gravity = gravity;
        this.scale = scale;
        this.offsetX = 0.0f;
        this.assetName = "";
        this.imageUri = null;
        this.bitmap = null;
        this.typeName = "STICKER";
        this.colorIndex = colorIndex;
        this.flags = 0;
        this.colorMode = "colored";
        this.opacity = 255;
        this.shadowRadius = 0;
        this.shadowDx = 0;
        this.shadowDy = 0;
        this.strokeWidth = 0;

        // These overwrite the empty-string defaults set above, so a null argument leaves the field
        // null.
        this.colorName = colorName;
        this.layerOrder = 1;
        this.type = 0;
        this.fontPath = fontPath;
        this.fontFamily = "";
        this.text = "";
        this.tag = tag;
    }

    /**
     * Numeric fields stay 0, so opacity and layerOrder are 0 here rather than the 255 and 1 the
     * other constructor sets; tag, bitmap and imageUri stay null.
     */
    public StickerItem() {
        this.fontFamily = "";
        this.fontPath = "";
        this.text = "";
        this.colorName = "";
        this.typeName = "";
    }
}
