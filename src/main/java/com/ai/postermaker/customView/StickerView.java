/*
 * Builds a poster layer from four children: a grey frame and the image, both inset by half a
 * handle on every side, and two handle images at the right corners, whose touches go to their own
 * listeners. A one-finger drag on the layer itself rewrites its margins in its RelativeLayout
 * parent, scaled back by the zoom of its ancestors, and reports down and up to the shared
 * TouchEventListener. The frame and both handles show only while the border is wanted and the
 * layer is editable.
 */
package com.ai.postermaker.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ai.postermaker.R;

/**
 * An image layer of a poster: the image inside a border, a rotate handle at the top right and a
 * resize handle at the bottom right. A drag moves it. Locked (not editable), it hides its border
 * and handles and takes no touch.
 */
public class StickerView extends RelativeLayout {

    /** Told of touches on a layer (a sticker, or a text layer) and on its handles. */
    public interface TouchEventListener {
        /**
         * Every method does nothing by default, so a listener overrides only the events it needs.
         */
        default void onTouchDown(View view) {
        }

        default void onTouchUp(View view) {
        }

        default void onTouchMove(View view) {
        }

        default void onTouchMoveUpClick(View view) {
        }

        default void onRotateDown(View view) {
        }

        default void onRotateMove(View view) {
        }

        default void onRotateUp(View view) {
        }

        default void onScaleDown(View view) {
        }

        default void onScaleMove(View view) {
        }

        default void onScaleUp(View view) {
        }
    }

    public TouchEventListener touchEventListener;
    /**
     * Of these, onTouchEvent sets only the start raw point and the start margins, taken on
     * ACTION_DOWN and used as the fixed origin for every later move.
     */
    public int startRawX, startRawY, startWidth, startHeight, startLeftMargin, startTopMargin;
    public int lastWidth, lastHeight, lastLeftMargin, lastTopMargin;
    public String lastPosition;
    public int touchState;
    public int borderPadding;
    public int minContentSize;
    public float centerX, centerY, startRotation;
    public double startAngle, rotationOffset, currentAngle;
    public boolean isEditable = true;
    /** The file the image came from, when it came from a file. */
    public String imagePath;

    private final ImageView border;
    private final ImageView mainImage;
    private final ImageView rotateHandle;
    private final ImageView scaleHandle;
    private boolean borderVisible = true;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The handles are 24 dp square; at density 2.0 that is 48 px, which gives a 24 px inset
        // and a 48 px minimum content size.
        int handleSize = (int) (24 * density);
        borderPadding = handleSize / 2;
        minContentSize = handleSize;

        border = new ImageView(context);
        GradientDrawable frame = new GradientDrawable();
        // The frame line is one dp wide but never under 1 px, so at density 0.75 it is still 1 px.
        frame.setStroke((int) Math.max(1, density), Color.GRAY);
        border.setImageDrawable(frame);
        border.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams fill = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        fill.setMargins(borderPadding, borderPadding, borderPadding, borderPadding);
        addView(border, fill);

        mainImage = new ImageView(context);
        mainImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A copy of the frame's params keeps the same margins, so the image sits in the same inset
        // as the frame.
        addView(mainImage, new LayoutParams(fill));

        // Added after the frame and the image, the handles draw above them.
        rotateHandle = handle(R.drawable.sticker_rotate, ALIGN_PARENT_TOP, handleSize);
        rotateHandle.setOnTouchListener(new StickerRotateTouchListener(this));
        scaleHandle = handle(R.drawable.sticker_scale, ALIGN_PARENT_BOTTOM, handleSize);
        scaleHandle.setOnTouchListener(new StickerResizeTouchListener(this));
    }

    private ImageView handle(int drawable, int verticalRule, int size) {
        ImageView handle = new ImageView(getContext());
        handle.setImageResource(drawable);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(ALIGN_PARENT_RIGHT);
        params.addRule(verticalRule);
        addView(handle, params);
        return handle;
    }

    public void setMainImageDrawable(int resId) {
        mainImage.setImageResource(resId);
    }

    public void setMainImageBitmap(Bitmap bitmap) {
        mainImage.setImageBitmap(bitmap);
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        showDecorations();
    }

    /** Locks or unlocks the layer; the state it is now in. */
    public boolean setEditable(boolean editable) {
        isEditable = editable;
        showDecorations();
        return isEditable;
    }

    private void showDecorations() {
        // Hidden decorations use GONE, and both the border flag and the editable flag must be true
        // to show them.
        int visibility = borderVisible && isEditable ? VISIBLE : GONE;
        border.setVisibility(visibility);
        rotateHandle.setVisibility(visibility);
        scaleHandle.setVisibility(visibility);
    }

    public void notifyTouchMoveUpClick() {
        if (touchEventListener != null) {
            touchEventListener.onTouchMoveUpClick(this);
        }
    }

    /** Screen pixels per pixel of this view: the product of its parents' scales. */
    public float drawnScale() {
        float scale = 1;
        // Only scaleX is read, and the walk stops at the first parent that is not a View, such as
        // the view root.
        for (ViewParent parent = getParent(); parent instanceof View; parent = parent.getParent()) {
            scale *= ((View) parent).getScaleX();
        }
        return scale;
    }

    /** A drag moves the layer within its parent. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A locked layer returns false so the touch passes on; a layer whose params are not
        // RelativeLayout params cannot be moved by margins, so it refuses the touch too.
        if (!isEditable || !(getLayoutParams() instanceof LayoutParams)) {
            return false;
        }
        LayoutParams params = (LayoutParams) getLayoutParams();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startRawX = (int) event.getRawX();
                startRawY = (int) event.getRawY();
                startLeftMargin = params.leftMargin;
                startTopMargin = params.topMargin;
                // A touch on the layer shows its frame again even if it had been turned off.
                setBorderVisibility(true);
                if (touchEventListener != null) {
                    touchEventListener.onTouchDown(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // The finger's offset from the down point is divided by the ancestors' scale:
                // under a parent at 0.5, a 100 px move adds 200 to the margin. The cast to int
                // truncates toward zero.
                params.leftMargin = startLeftMargin + (int) (((int) event.getRawX() - startRawX) / drawnScale());
                params.topMargin = startTopMargin + (int) (((int) event.getRawY() - startRawY) / drawnScale());
                setLayoutParams(params);
                return true;
            // Every action other than down and move, including cancel and extra pointers, is
            // reported as a touch up and still consumed.
            default:
                if (touchEventListener != null) {
                    touchEventListener.onTouchUp(this);
                }
                return true;
        }
    }
}
