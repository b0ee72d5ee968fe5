/*
 * Rotates the handle's parent view by the angle the finger sweeps around that view's on-screen
 * center. On down it stores the center of the parent's visible rectangle, the parent's rotation,
 * and the offset between that rotation and the finger's angle on the text container. Each move
 * sets the rotation to the current finger angle plus that offset. With a listener set, touchState
 * goes 1, 3 and 2 over down, move and up, and a release after a move reports onTouchMoveUpClick.
 */
package com.ai.postermaker.customView.text;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;

public final class AutofitTextRotateTouchListener implements OnTouchListener {
    public final AutofitTextRel textRel;

    public AutofitTextRotateTouchListener(AutofitTextRel textRel) {
        this.textRel = textRel;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        ViewGroup parent = (AutofitTextRel) v.getParent();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (parent != null) {
                    ((AutofitTextRel) parent).requestDisallowInterceptTouchEvent(true);
                }

                if (this.textRel.touchEventListener != null) {
                    this.textRel.touchEventListener.onRotateDown(this.textRel);
                }
                Rect rect = new Rect();
                ((View) v.getParent()).getGlobalVisibleRect(rect);
                // The center is in screen coordinates, to match the raw event coordinates used for
                // the angles.
                this.textRel.centerX = rect.exactCenterX();
                this.textRel.centerY = rect.exactCenterY();

                this.textRel.startRotation = ((View) v.getParent()).getRotation();
                this.textRel.startAngle = Math.atan2(this.textRel.centerY - event.getRawY(), this.textRel.centerX - event.getRawX()) * 180.0d / 3.141592653589793d;
                // With rotation 30 and the finger at -90 the offset is 120, so when the finger
                // reaches -60 the rotation becomes 60.
                this.textRel.rotationOffset = this.textRel.startRotation - this.textRel.startAngle;

                this.textRel.touchState = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (parent != null) {
                    ((AutofitTextRel) parent).requestDisallowInterceptTouchEvent(true);
                }
                if (this.textRel.touchEventListener != null) {
                    this.textRel.touchEventListener.onRotateMove(this.textRel);
                }
                this.textRel.currentAngle = Math.atan2((double) (this.textRel.centerY - event.getRawY()), (double) (this.textRel.centerX - event.getRawX())) * 180.0d / 3.141592653589793d;

                ((View) v.getParent()).setRotation((float)(this.textRel.currentAngle+this.textRel.rotationOffset));
                ((View) v.getParent()).invalidate();
                ((View) v.getParent()).requestLayout();

                this.textRel.touchState = 3;
                break;
            case MotionEvent.ACTION_UP:
                if (!(this.textRel.touchEventListener == null)) {
                    this.textRel.touchEventListener.onRotateUp(this.textRel);
                    if (this.textRel.touchState == 3) {
                        if (this.textRel.touchEventListener != null) {
                            this.textRel.touchEventListener.onTouchMoveUpClick(this.textRel);
                        }
                    }
                    this.textRel.touchState = 2;
                }

                break;
        }
        // Returning true on every event keeps the rest of the gesture coming to this handle.
        return true;
    }
}
