/*
 * Builds a text layer from a grey frame inset by half a handle, a rotate handle at the top right
 * and an auto-sizing text view in the same inset, and binds it to a Text_info that holds what the
 * layer shows. setTextInfo draws the whole model at once, while setText and setTextColor change
 * one field of the current model and the view together. Touches on the layer go to one
 * AutofitTextTouchListener with this as its callback, the rotate handle has its own listener, and
 * locking removes the layer's listener and hides the frame and handle.
 */
package com.ai.postermaker.customView.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ai.postermaker.R;
import com.ai.postermaker.customView.AutoResizeTextView;
import com.ai.postermaker.customView.StickerView;
import com.ai.postermaker.model.Text_info;

import app.ads.BitmapUtils;

/**
 * A text layer of a poster: a border, a rotate handle and the text, whose size follows the box.
 * A drag moves it and two fingers rotate it. Locked (not editable), it hides its border and handle
 * and takes no touch.
 */
public class AutofitTextRel extends RelativeLayout implements AutofitTextTouchListener.TouchEventCallback {

    public StickerView.TouchEventListener touchEventListener;
    public float centerX, centerY, startRotation;
    public double startAngle, rotationOffset, currentAngle;
    public int touchState;
    public boolean isEditable = true;

    private final ImageView border;
    private final ImageView rotateHandle;
    private final AutoResizeTextView textView;
    /**
     * Kept as a field so setEditable can put the same listener back after locking removed it.
     */
    private final AutofitTextTouchListener moveListener = new AutofitTextTouchListener();
    /**
     * Starts as an empty model, so setText and setTextColor work before setTextInfo is called.
     */
    private Text_info textInfo = new Text_info();
    private boolean borderVisible = true;

    public AutofitTextRel(Context context) {
        this(context, null);
    }

    public AutofitTextRel(Context context, AttributeSet attrs) {
        super(context, attrs);
        int handleSize = BitmapUtils.dpToPx(context, 24);
        border = new ImageView(context);
        GradientDrawable frame = new GradientDrawable();
        // The frame line is a 24th of the handle size, at least 1 px: a 72 px handle gives a 3 px
        // line.
        frame.setStroke(Math.max(1, handleSize / 24), Color.GRAY);
        border.setImageDrawable(frame);
        border.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams fill = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        fill.setMargins(handleSize / 2, handleSize / 2, handleSize / 2, handleSize / 2);
        addView(border, fill);

        rotateHandle = new ImageView(context);
        rotateHandle.setImageResource(R.drawable.sticker_rotate);
        LayoutParams handle = new LayoutParams(handleSize, handleSize);
        handle.addRule(ALIGN_PARENT_RIGHT);
        handle.addRule(ALIGN_PARENT_TOP);
        addView(rotateHandle, handle);
        rotateHandle.setOnTouchListener(new AutofitTextRotateTouchListener(this));

        textView = new AutoResizeTextView(context);
        textView.setGravity(Gravity.CENTER);
        // Through AutoResizeTextView this 40 sp becomes the largest size, from which the text
        // shrinks to fit the box.
        textView.setTextSize(40);
        addView(textView, new LayoutParams(fill));

        moveListener.touchCallback = this;
        moveListener.rotationEnabled = true;
        setOnTouchListener(moveListener);
    }

    public Text_info getTextInfo() {
        return textInfo;
    }

    /** Shows the layer as the Text_info describes it: text, colours, background and font. */
    public void setTextInfo(Text_info info, Typeface typeface) {
        // The model is kept as passed, so later setText and setTextColor calls write into the
        // caller's object.
        textInfo = info;
        textView.setText(info.text);
        textView.setTextColor(info.textColor);
        textView.setOutlineColor(info.outlineColor);
        // A shadow colour of 0 gives a radius of 0, which draws no shadow; any other colour gets
        // radius 6, offset 3 px right and down.
        textView.setShadowLayer(info.shadowColor == 0 ? 0 : 6, 3, 3, info.shadowColor);
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
        // A non-zero colour wins over a drawable name, and a colour of 0 counts as no colour.
        if (info.bgColor != 0) {
            ColorDrawable background = new ColorDrawable(info.bgColor);
            background.setAlpha(info.bgAlpha);
            textView.setBackground(background);
        } else if (!"0".equals(info.bgDrawable)) {
            int resId = getResources().getIdentifier(info.bgDrawable, "drawable", getContext().getPackageName());
            textView.setBackgroundResource(resId);
            // mutate keeps the alpha change off the drawable state that other views share for the
            // same resource.
            textView.getBackground().mutate().setAlpha(info.bgAlpha);
        } else {
            textView.setBackground(null);
        }
    }

    public void setText(String text) {
        textInfo.text = text;
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textInfo.textColor = color;
        textView.setTextColor(color);
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        showDecorations();
    }

    /** Locks or unlocks the layer; the state it is now in. */
    public boolean setEditable(boolean editable) {
        isEditable = editable;
        // Locking removes the touch listener, so the layer stops moving and rotating under a
        // finger.
        setOnTouchListener(editable ? moveListener : null);
        showDecorations();
        return isEditable;
    }

    private void showDecorations() {
        int visibility = borderVisible && isEditable ? VISIBLE : GONE;
        border.setVisibility(visibility);
        rotateHandle.setVisibility(visibility);
    }
}
