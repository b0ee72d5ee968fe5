/*
 * Rotates the handle's parent view by the angle the finger sweeps around that view's on-screen
 * center. On down it stores the center of the parent's visible rectangle, its starting rotation,
 * and the offset between that rotation and the finger's angle. Each move adds the new finger angle
 * to that offset, folds the sum into [-180, 180], and snaps it to 0, ±90 or ±180 when within 5
 * degrees. With a listener set, touchState goes 1, 3 and 2 over down, move and up, and a release
 * after a move calls the sticker's move-up notification.
 */
package com.ai.postermaker.customView;

import static java.lang.Math.abs;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;

public final class StickerRotateTouchListener implements OnTouchListener {
    public final StickerView sticker;

    public StickerRotateTouchListener(StickerView sticker) {
        this.sticker = sticker;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        ViewGroup parent = (StickerView) v.getParent();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (parent != null) {
                    ((StickerView) parent).requestDisallowInterceptTouchEvent(true);
                }

                if (this.sticker.touchEventListener != null) {
                    this.sticker.touchEventListener.onRotateDown(this.sticker);
                }
                Rect stickerBounds = new Rect();
                ((View) v.getParent()).getGlobalVisibleRect(stickerBounds);
                // The center is in screen coordinates, to match the raw event coordinates used for
                // the angles.
                this.sticker.centerX = stickerBounds.exactCenterX();
                this.sticker.centerY = stickerBounds.exactCenterY();

                this.sticker.startRotation = ((View) v.getParent()).getRotation();
                // Direction from the finger to the center in degrees, within (-180, 180]; only
                // changes of this angle matter.
                this.sticker.startAngle = Math.atan2(this.sticker.centerY - event.getRawY(), this.sticker.centerX - event.getRawX()) * 180.0d / 3.141592653589793d;
                // With rotation 30 and the finger at -90 the offset is 120, so when the finger
                // reaches -60 the rotation becomes 60, turning exactly with the finger.
                this.sticker.rotationOffset = this.sticker.startRotation - this.sticker.startAngle;

                this.sticker.touchState = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (parent != null) {
                    ((StickerView) parent).requestDisallowInterceptTouchEvent(true);
                }
                if (this.sticker.touchEventListener != null) {
                    this.sticker.touchEventListener.onRotateMove(this.sticker);
                }
                this.sticker.currentAngle = Math.atan2((double) (this.sticker.centerY - event.getRawY()), (double) (this.sticker.centerX - event.getRawX())) * 180.0d / 3.141592653589793d;
                // The sum can fall outside [-180, 180], and is folded back so the snaps below see
                // the angle as it shows.
                float stickerRotationNew=(float)(this.sticker.currentAngle+this.sticker.rotationOffset);
                // An offset of 150 and a finger angle of 100 give 250, which is set as -110.
                if (stickerRotationNew > 180) {
                    stickerRotationNew -= 360;
                } else if (stickerRotationNew < -180) {
                    stickerRotationNew += 360;
                }
                ((View) v.getParent()).setRotation(stickerRotationNew);
                ((View) v.getParent()).invalidate();
                ((View) v.getParent()).requestLayout();

                // snap to the nearest right angle within 5 degrees
                if (abs(90.0f - abs(((View) v.getParent()).getRotation()))<=5){
                    if (((View) v.getParent()).getRotation()>0){
                        ((View) v.getParent()).setRotation(90.0f);
                    }
                    else{((View) v.getParent()).setRotation(-90.0f);}
                }

                // A positive angle near 0 becomes 0 and any other becomes -0, which shows the
                // same.
                if (abs(0.0f - abs(((View) v.getParent()).getRotation()))<=5){
                    if (((View) v.getParent()).getRotation()>0){
                        ((View) v.getParent()).setRotation(0.0f);
                    }
                    else{((View) v.getParent()).setRotation(-0.0f);}
                }

                // Near a half turn the sign is kept, so 177 becomes 180 and -176 becomes -180.
                if (abs(180.0f  - abs(((View) v.getParent()).getRotation()))<=5)
                {
                    if (((View) v.getParent()).getRotation()>0){
                        ((View) v.getParent()).setRotation(180.0f);
                    }
                    else{((View) v.getParent()).setRotation(-180.0f);}                }


                this.sticker.touchState = 3;
                break;
            case MotionEvent.ACTION_UP:
                // The state returns to 2 only when a listener is set.
                if (!(this.sticker.touchEventListener == null)) {
                    this.sticker.touchEventListener.onRotateUp(this.sticker);
                    if (this.sticker.touchState == 3) {
                        this.sticker.notifyTouchMoveUpClick();
                    }
                    this.sticker.touchState = 2;
                }

                break;
        }
        return true;
    }
}
