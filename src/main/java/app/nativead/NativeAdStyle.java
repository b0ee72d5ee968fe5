package app.nativead;

import android.graphics.drawable.Drawable;

/** How a native-ad template looks: its background, or none to keep the layout's. */
public class NativeAdStyle {
    public Drawable background;
}
