/*
 * Follows two pointers by id across MotionEvents and measures the vector between them and their
 * combined pressure. Callers set previousEvent and both pointer ids, then call update with each
 * new event. update keeps its own copy as currentEvent, and sets invalid instead of measuring when
 * either id is missing from the previous or current event. reset recycles both stored events and
 * clears the ids and flags, and the caller runs it when a gesture ends or restarts.
 */
package com.ai.postermaker.customView.text;

import android.view.MotionEvent;
import geometry.MutablePointF;

public final class TwoFingerGestureTracker {

    public final GestureListener listener;
    public boolean primaryIsFirst;

    public boolean invalid;
    public boolean inProgress;
    public MotionEvent previousEvent;
    public MotionEvent currentEvent;
    public int primaryPointerId;
    public int secondaryPointerId;
    public MutablePointF delta = new MutablePointF();
    public float currentPressure;
    public float previousPressure;

    public interface GestureListener {}

    public static class DefaultGestureListener implements GestureListener {}

    public TwoFingerGestureTracker(AutofitTextTouchListener.GestureListenerHolder gestureListener) {
        this.listener = gestureListener;
    }

    /**
     * Returns the index of the first pointer that is neither the one with id ignoredPointer1 nor
     * at index ignoredPointer2, or -1 when none remains; passing -1 as ignoredPointer2 drops the
     * second exclusion. With three pointers, excluding the id at index 0 and index 1 returns 2.
     */
    public static int findThirdPointer(int ignoredPointer1, int ignoredPointer2, MotionEvent event) {
        int pointerCount = event.getPointerCount();
        int p1idx = event.findPointerIndex(ignoredPointer1);
        for (int i = 0; i < pointerCount; i++) {
            if (!(i == ignoredPointer2 || i == p1idx)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Stored copies are recycled and the references cleared, so neither is recycled twice; invalid
     * is cleared here too.
     */
    public final void reset() {
        MotionEvent motionEvent = this.previousEvent;
        if (motionEvent != null) {
            motionEvent.recycle();
            this.previousEvent = null;
        }
        motionEvent = this.currentEvent;
        if (motionEvent != null) {
            motionEvent.recycle();
            this.currentEvent = null;
        }
        this.inProgress = false;
        this.primaryPointerId = -1;
        this.secondaryPointerId = -1;
        this.invalid = false;
    }

    /**
     * previousEvent must be set first, or the index lookups on it throw NullPointerException.
     */
    public final void update(MotionEvent event) {
        MotionEvent motionEvent = this.currentEvent;
        if (motionEvent != null) {
            motionEvent.recycle();
        }
        // obtain makes a copy the tracker owns and recycles on the next update or reset.
        this.currentEvent = MotionEvent.obtain(event);
        this.delta.set(0.0f, 0.0f);
        int primaryIdx1 = this.previousEvent.findPointerIndex(this.primaryPointerId);
        int secondaryIdx1 = this.previousEvent.findPointerIndex(this.secondaryPointerId);
        int primaryIdx2 = event.findPointerIndex(this.primaryPointerId);
        int secondaryIdx2 = event.findPointerIndex(this.secondaryPointerId);
        // Any tracked finger missing from either event marks the tracker invalid and leaves delta
        // at zero.
        if (primaryIdx1 < 0 || secondaryIdx1 < 0 || primaryIdx2 < 0 || secondaryIdx2 < 0) {
            this.invalid = true;
            new Throwable();
            return;
        }
        this.previousEvent.getX(primaryIdx1);
        this.previousEvent.getY(primaryIdx1);
        this.previousEvent.getX(secondaryIdx1);
        this.previousEvent.getY(secondaryIdx1);

        // vector from the primary to the secondary pointer
        float x2 = event.getX(primaryIdx2);
        float y2 = event.getY(primaryIdx2);
        // A primary at (100, 200) and a secondary at (160, 120) give (60, -80).
        this.delta.set(event.getX(secondaryIdx2) - x2, event.getY(secondaryIdx2) - y2);


        event.getEventTime();
        this.previousEvent.getEventTime();


        // Both fingers' pressures are summed for the current and previous events, and the caller
        // compares the two sums to skip frames where contact weakens.
        this.currentPressure = event.getPressure(primaryIdx2) + event.getPressure(secondaryIdx2);
        float pressure = this.previousEvent.getPressure(primaryIdx1);
        this.previousPressure = this.previousEvent.getPressure(secondaryIdx1) + pressure;
    }
}
