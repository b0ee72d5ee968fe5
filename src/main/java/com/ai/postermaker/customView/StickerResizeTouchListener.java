/*
 * Resizes a sticker from a drag on one of its child handles by rewriting the sticker's
 * RelativeLayout parameters. A down event records the starting touch point, size and margins on
 * the sticker. Each move turns the drag into the sticker's rotated frame, then grows width and
 * height by twice the offset while pulling the margins back by the offset, so the sticker grows
 * about its center. An up event stores the final size and margins. With a listener set, touchState
 * goes 1 on down, 3 on move and 2 on up, and a release after a move calls the sticker's move-up
 * notification.
 */
package com.ai.postermaker.customView;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewParent;
import android.widget.RelativeLayout.LayoutParams;

public final class StickerResizeTouchListener implements OnTouchListener {
    /**
     * The sticker whose size and margins change; the handle's own parent is cast and used
     * separately on each event.
     */
    public final StickerView sticker;

    public StickerResizeTouchListener(StickerView sticker) {
        this.sticker = sticker;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The handle's parent must be a StickerView or the cast throws ClassCastException; a null
        // parent passes the cast and is checked below.
        ViewParent parent = ((StickerView) v.getParent());
        // Raw screen coordinates are used so the reference point stays fixed while the sticker's
        // size and margins change under the finger during the drag; divided by the sticker's
        // drawn scale, they are in the sticker's own pixels.
        int rawX = (int) (event.getRawX() / this.sticker.drawnScale());
        int rawY = (int) (event.getRawY() / this.sticker.drawnScale());
        LayoutParams stickerViewLayoutParams = (LayoutParams) this.sticker.getLayoutParams();
        // Pointer actions carry index bits, match no case, and are still consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                if (parent != null) {
                    ((StickerView) parent).requestDisallowInterceptTouchEvent(true);
                }

                if (this.sticker.touchEventListener != null) {
                    this.sticker.touchEventListener.onScaleDown(this.sticker);
                }
                this.sticker.invalidate();
                this.sticker.startRawX = rawX;
                this.sticker.startRawY = rawY;
                this.sticker.startWidth = this.sticker.getWidth();
                this.sticker.startHeight = this.sticker.getHeight();
                this.sticker.getLocationOnScreen(new int[2]);
                this.sticker.startLeftMargin = stickerViewLayoutParams.leftMargin;
                this.sticker.startTopMargin = stickerViewLayoutParams.topMargin;

                // 1 marks a press with no movement yet; a move sets 3 and the release checks for
                // it.
                this.sticker.touchState = 1;

                break;

            case MotionEvent.ACTION_UP:

                this.sticker.lastWidth = this.sticker.getLayoutParams().width;
                this.sticker.lastHeight = this.sticker.getLayoutParams().height;
                this.sticker.lastLeftMargin = ((LayoutParams) this.sticker.getLayoutParams()).leftMargin;
                this.sticker.lastTopMargin = ((LayoutParams) this.sticker.getLayoutParams()).topMargin;
                ((StickerView) parent).lastPosition = String.valueOf(this.sticker.lastLeftMargin) + "," + String.valueOf(this.sticker.lastTopMargin);
                if (this.sticker.touchEventListener != null) {
                    this.sticker.touchEventListener.onScaleUp(this.sticker);
                    if (this.sticker.touchState == 3) {
                        this.sticker.notifyTouchMoveUpClick();
                    }
                    // The state returns to 2 only when a listener is set; without one it stays as
                    // the move left it.
                    this.sticker.touchState = 2;
                }

                break;

            case MotionEvent.ACTION_MOVE:
                if (parent != null) {
                    ((StickerView) parent).requestDisallowInterceptTouchEvent(true);
                }

                if (this.sticker.touchEventListener != null) {
                    this.sticker.touchEventListener.onScaleMove(this.sticker);
                }

                // Direction of the drag from the down point, folded from atan2's (-180, 180] into
                // [0, 360).
                float dragAngle = (float) Math.toDegrees(Math.atan2((double) (rawY - this.sticker.startRawY), (double) (rawX - this.sticker.startRawX)));
                if (dragAngle < 0.0f) {
                    dragAngle += 360.0f;
                }


                double dragLength = Math.sqrt((double) ((rawX - this.sticker.startRawX) * (rawX - this.sticker.startRawX)  +  (rawY - this.sticker.startRawY) * (rawY - this.sticker.startRawY)));
                // Subtracting the sticker's rotation measures the drag along the sticker's own
                // axes. With rotation 90 and a straight downward drag of 50 (angle 90), the
                // difference is 0, giving x = 50 and y = 0, so the width grows.
                int x = (int) (Math.cos(Math.toRadians((double) (dragAngle - this.sticker.getRotation()))) * dragLength);
                int y = (int) (Math.sin(Math.toRadians((double) (dragAngle - this.sticker.getRotation()))) * dragLength);

                // grow symmetrically around the center
                int newWidth = this.sticker.startWidth + 2 * x;
                // With x = 30 on a 200-wide sticker the new width is 260 and the left margin drops
                // by 30, so each side moves out by 30.
                int newHeight = this.sticker.startHeight + 2 * y;


                // Each axis is checked on its own. A size at or below twice the border padding
                // plus the minimum content size leaves that axis's size and margin as the last
                // accepted move set them, while the other axis can still change.
                if (newWidth > this.sticker.borderPadding * 2+this.sticker.minContentSize) {
                    stickerViewLayoutParams.width = newWidth;
                    stickerViewLayoutParams.leftMargin = this.sticker.startLeftMargin - x;
                }

                if (newHeight > this.sticker.borderPadding * 2+this.sticker.minContentSize) {
                    stickerViewLayoutParams.height = newHeight;
                    stickerViewLayoutParams.topMargin = this.sticker.startTopMargin - y;
                }

                this.sticker.setLayoutParams(stickerViewLayoutParams);
                this.sticker.performLongClick();
                this.sticker.touchState = 3;

                break;
        }
        // Returning true on every event keeps the rest of the gesture coming to this handle.
        return true;
    }
}
