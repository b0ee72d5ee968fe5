/*
 * Drags a text view with one finger and, when rotationEnabled is set, turns it with two. It also
 * feeds a gesture detector and forwards down, move, up and move-up events to the listener of the
 * AutofitTextRel held as touchCallback. The first half of onTouch drives a
 * TwoFingerGestureTracker: a second finger down starts tracking and stores the vector between the
 * two fingers. Each move then adds to the view's rotation the angle MutablePointF.angleBetween
 * gives between that stored vector and the current one, and a lifted finger ends tracking. The
 * second half moves the view by the active finger's offset from its down point, skipped while
 * two-finger tracking is in progress. On release it snaps the rotation to 0, ±90 or ±180 within 5
 * degrees.
 */
package com.ai.postermaker.customView.text;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import geometry.MutablePointF;

public final class AutofitTextTouchListener implements View.OnTouchListener {
    /**
     * Anchor of the drag in the view's own coordinates, set on down and moved to the remaining
     * finger when the dragging finger lifts.
     */
    public float downX;
    public float downY;

    /**
     * 0 after down, 2 once moved, 1 after up; a release with 2 also reports a move-up click.
     */
    public int touchState = 0;
    /**
     * Two-finger rotation is applied only when true; the tracker still runs either way.
     */
    public boolean rotationEnabled = false;
    /**
     * When set it must be an AutofitTextRel, since it is cast to reach that view's
     * touchEventListener.
     */
    public TouchEventCallback touchCallback = null;
    public GestureDetector gestureDetector = null;
    /**
     * Pointer id of the finger that drags, -1 when none.
     */
    public int activePointerId = -1;
    /**
     * Built around a GestureListenerHolder, which the casts of tracker.listener below rely on.
     */
    public TwoFingerGestureTracker multiTouchHelper = new TwoFingerGestureTracker(new GestureListenerHolder());
    public float touchFactor = 0.5F;

    /**
     * Holds the finger-to-finger vector captured when two-finger tracking starts or passes to
     * another finger; each move measures its angle against it.
     */
    public final class GestureListenerHolder extends TwoFingerGestureTracker.DefaultGestureListener {
        public MutablePointF vector = new MutablePointF();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        TwoFingerGestureTracker tracker = this.multiTouchHelper;
        int actionMasked = motionEvent.getActionMasked();
        // Masked action values used below: 0 down, 1 up, 2 move, 3 cancel, 5 pointer down, 6
        // pointer up. A new gesture first clears any tracking left from the last one.
        if (actionMasked == 0) {
            tracker.reset();
        }
        // Once update finds a tracked finger missing, invalid stays set and this block is skipped
        // until the next down resets the tracker.
        if (!tracker.invalid) {
            if (tracker.inProgress) {
                if (actionMasked == 1) {
                    tracker.reset();
                } else if (actionMasked == 2) {
                    tracker.update(motionEvent);
                    // ignore frames where the combined pressure dropped sharply
                    if (tracker.currentPressure / tracker.previousPressure > 0.67F) {
                        // With a previous combined pressure of 1.0, a current one of 0.6 gives a
                        // ratio of 0.6 and the frame changes nothing, while 0.8 passes.
                        GestureListenerHolder holder = (GestureListenerHolder) tracker.listener;
                        float degreeChange = MutablePointF.angleBetween(holder.vector, tracker.delta);
                        float touchFactor = this.touchFactor;
                        if (this.rotationEnabled) {
                            float rotation = view.getRotation() + degreeChange;
                            // keep the rotation within [-180, 180]
                            if (rotation > 180.0F) {
                                // For example, 175 plus 10 gives 185, which is set as -175.
                                rotation -= 360.0F;
                            } else if (rotation < -180.0F) {
                                rotation += 360.0F;
                            }
                            view.setRotation(rotation);
                        }
                    }
                } else if (actionMasked == 3) {
                    tracker.reset();
                } else if (actionMasked == 5) {
                    // A third finger during tracking restarts the tracker on the new finger plus
                    // one of the old pair, chosen by primaryIsFirst, and captures the vector again
                    // so rotation continues from here.
                    int oldPointer = tracker.primaryPointerId;
                    int newPointer = tracker.secondaryPointerId;
                    tracker.reset();
                    tracker.previousEvent = MotionEvent.obtain(motionEvent);
                    tracker.primaryPointerId = !tracker.primaryIsFirst ? newPointer : oldPointer;
                    tracker.secondaryPointerId = motionEvent.getPointerId(motionEvent.getActionIndex());
                    tracker.primaryIsFirst = false;
                    // If the kept finger is absent or is the new one, the first other finger takes
                    // its place.
                    if (motionEvent.findPointerIndex(tracker.primaryPointerId) < 0 || tracker.primaryPointerId == tracker.secondaryPointerId) {
                        tracker.primaryPointerId = motionEvent.getPointerId(TwoFingerGestureTracker.findThirdPointer(tracker.secondaryPointerId, -1, motionEvent));
                    }
                    tracker.update(motionEvent);
                    ((GestureListenerHolder) tracker.listener).vector.set(tracker.delta);
                    tracker.inProgress = true;
                } else if (actionMasked == 6) {
                    // With more than two fingers down, a tracked finger that lifts is replaced by
                    // one still down, and the vector is captured again.
                    int curTouches = motionEvent.getPointerCount();
                    int index = motionEvent.getActionIndex();
                    int id = motionEvent.getPointerId(index);
                    if (curTouches > 2) {
                        int primaryPointerId = tracker.primaryPointerId;
                        if (id == primaryPointerId) {
                            int newFocusIndex = TwoFingerGestureTracker.findThirdPointer(tracker.secondaryPointerId, index, motionEvent);
                            if (newFocusIndex >= 0) {
                                tracker.primaryPointerId = motionEvent.getPointerId(newFocusIndex);
                                tracker.primaryIsFirst = true;
                                tracker.previousEvent = MotionEvent.obtain(motionEvent);
                                tracker.update(motionEvent);
                                ((GestureListenerHolder) tracker.listener).vector.set(tracker.delta);
                                tracker.inProgress = true;
                                tracker.previousEvent.recycle();
                                tracker.previousEvent = MotionEvent.obtain(motionEvent);
                                tracker.update(motionEvent);
                            }
                        } else {
                            if (id == tracker.secondaryPointerId) {
                                int newFocusIndex = TwoFingerGestureTracker.findThirdPointer(primaryPointerId, index, motionEvent);
                                if (newFocusIndex >= 0) {
                                    tracker.secondaryPointerId = motionEvent.getPointerId(newFocusIndex);
                                    tracker.primaryIsFirst = false;
                                    tracker.previousEvent = MotionEvent.obtain(motionEvent);
                                    tracker.update(motionEvent);
                                    ((GestureListenerHolder) tracker.listener).vector.set(tracker.delta);
                                    tracker.inProgress = true;
                                }
                            }
                            tracker.previousEvent.recycle();
                            tracker.previousEvent = MotionEvent.obtain(motionEvent);
                            tracker.update(motionEvent);
                        }
                        tracker.previousEvent.recycle();
                        tracker.previousEvent = MotionEvent.obtain(motionEvent);
                        tracker.update(motionEvent);
                    }
                    // Tracking then ends in every case. The tracker is reset with the primary
                    // finger kept, or the secondary if the primary lifted, so a later second
                    // finger starts a new two-finger phase.
                    tracker.update(motionEvent);
                    int remainingPointerId = tracker.primaryPointerId;
                    if (id == remainingPointerId) {
                        remainingPointerId = tracker.secondaryPointerId;
                    }
                    int remainingIndex = motionEvent.findPointerIndex(remainingPointerId);
                    motionEvent.getX(remainingIndex);
                    motionEvent.getY(remainingIndex);
                    tracker.reset();
                    tracker.primaryPointerId = remainingPointerId;
                    tracker.primaryIsFirst = true;
                }
            } else if (actionMasked == 0) {
                // The first finger down becomes the primary pointer.
                tracker.primaryPointerId = motionEvent.getPointerId(0);
                tracker.primaryIsFirst = true;
            } else if (actionMasked == 1) {
                tracker.reset();
            } else if (actionMasked == 5) {
                // A second finger starts tracking: this event becomes the previous one, the new
                // finger becomes secondary, and the vector between the two is stored as the
                // rotation reference.
                if (tracker.previousEvent != null) {
                    tracker.previousEvent.recycle();
                }
                tracker.previousEvent = MotionEvent.obtain(motionEvent);
                int actionIndex = motionEvent.getActionIndex();
                int primaryIndex = motionEvent.findPointerIndex(tracker.primaryPointerId);
                tracker.secondaryPointerId = motionEvent.getPointerId(actionIndex);
                // If the primary is absent or is the finger that just went down, another finger
                // takes its place.
                if (primaryIndex < 0 || primaryIndex == actionIndex) {
                    tracker.primaryPointerId = motionEvent.getPointerId(TwoFingerGestureTracker.findThirdPointer(tracker.secondaryPointerId, -1, motionEvent));
                }
                tracker.primaryIsFirst = false;
                tracker.update(motionEvent);
                ((GestureListenerHolder) tracker.listener).vector.set(tracker.delta);
                tracker.inProgress = true;
            }
        }
        // The view's parent must be a RelativeLayout or the cast throws.
        RelativeLayout container = (RelativeLayout) view.getParent();
        if (this.gestureDetector != null) {
            this.gestureDetector.onTouchEvent(motionEvent);
        }

        int action = motionEvent.getAction();
        // action & actionMasked equals the masked action.
        switch (action & motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.touchState = 0;
                if (container != null) {
                    container.requestDisallowInterceptTouchEvent(true);
                }

                // Notifications go to the callback's listener, and nothing is sent when either is
                // null.
                if (this.touchCallback != null && ((AutofitTextRel) this.touchCallback).touchEventListener != null) {
                    ((AutofitTextRel) this.touchCallback).touchEventListener.onTouchDown(view);
                }

                // Raises the touched view above its siblings and shows its border when it is an
                // AutofitTextRel.
                view.bringToFront();
                if (view instanceof AutofitTextRel) {
                    ((AutofitTextRel) view).setBorderVisibility(true);
                }

                this.downX = motionEvent.getX();
                this.downY = motionEvent.getY();
                // The first finger drags until it lifts.
                this.activePointerId = motionEvent.getPointerId(0);
                break;
            case MotionEvent.ACTION_UP:
                this.activePointerId = -1;
                if (this.touchCallback != null) {
                    if (((AutofitTextRel) this.touchCallback).touchEventListener != null) {
                        ((AutofitTextRel) this.touchCallback).touchEventListener.onTouchUp(view);
                    }
                }

                // A release after any move reports onTouchMoveUpClick after onTouchUp.
                if (this.touchState == 2) {
                    if (this.touchCallback != null && ((AutofitTextRel) this.touchCallback).touchEventListener != null) {
                        ((AutofitTextRel) this.touchCallback).touchEventListener.onTouchMoveUpClick(view);
                    }
                }

                this.touchState = 1;
                // snap to the nearest right angle within 5 degrees
                float dailyRotateAngle = view.getRotation();
                // Snapping happens only on release: 87 becomes 90, -93 becomes -90, 3 becomes 0
                // and -4 becomes -0, while angles more than 5 away are kept.
                if(Math.abs(90.0f - Math.abs(dailyRotateAngle)) <= 5){
                    if (dailyRotateAngle>0){
                        dailyRotateAngle=90.0f;
                    }else dailyRotateAngle=- 90.0f;
                }
                if(Math.abs(0.0f - Math.abs(dailyRotateAngle)) <= 5){
                    if (dailyRotateAngle>0){
                        dailyRotateAngle=0.0f;
                    }else dailyRotateAngle=-0.0f;
                }
                if(Math.abs(180.0f - Math.abs(dailyRotateAngle)) <= 5){
                    if (dailyRotateAngle>0){
                        dailyRotateAngle=180.0f;
                    }else dailyRotateAngle=-180.0f;
                }
                view.setRotation(dailyRotateAngle);
                break;
            case MotionEvent.ACTION_MOVE:
                this.touchState = 2;
                if (container != null) {
                    container.requestDisallowInterceptTouchEvent(true);
                }

                if (this.touchCallback != null && ((AutofitTextRel) this.touchCallback).touchEventListener != null) {
                    ((AutofitTextRel) this.touchCallback).touchEventListener.onTouchMove(view);
                }

                // The index is -1 when the dragging finger is not in this event, and the move is
                // then skipped.
                int pointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                if (pointerIndex != -1) {
                    float x = motionEvent.getX(pointerIndex);
                    float y = motionEvent.getY(pointerIndex);
                    if (!this.multiTouchHelper.inProgress) {
                        // getX and getY are in the view's own coordinates, and the view moves with
                        // the finger, so this offset from the down point is the movement since the
                        // last frame. mapVectors turns it through the view's rotation and scale
                        // into parent units before it is added to the translation.
                        float[] vector = new float[]{x - this.downX, y - this.downY};
                        view.getMatrix().mapVectors(vector);
                        view.setTranslationX(view.getTranslationX() + vector[0]);
                        view.setTranslationY(view.getTranslationY() + vector[1]);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                this.activePointerId = -1;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Index of the lifting finger from the action bits. If it was the dragging finger,
                // the drag passes to pointer index 0 or 1, whichever is not lifting, and that
                // finger's point becomes the new anchor.
                int index = (MotionEvent.ACTION_POINTER_INDEX_MASK & action) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                if (motionEvent.getPointerId(index) == this.activePointerId) {
                    if (index == 0) {
                        index = 1;
                    } else {
                        index = 0;
                    }

                    this.downX = motionEvent.getX(index);
                    this.downY = motionEvent.getY(index);
                    this.activePointerId = motionEvent.getPointerId(index);
                }
        }

        return true;
    }

    /**
     * In this listener the callback is always cast to AutofitTextRel to reach its listener.
     */
    public interface TouchEventCallback {}

}
