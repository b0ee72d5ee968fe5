/*
 * setNativeAd only keeps the ad in a field. setStyles applies just the style's background and
 * skips a null one, so the background set by the layout stays.
 */
package com.ai.postermaker.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

import app.nativead.NativeAdStyle;

/**
 * The slot that shows a native ad in the app's own style.
 */
public class TemplateView extends FrameLayout {
    private NativeAd nativeAd;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeAdStyle style) {
        if (style.background != null) {
            setBackground(style.background);
        }
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
