/*
 * Touch handler that reports every touch as consumed, so nothing beneath the view receives it.
 */
package com.ai.postermaker.activity;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    public final boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
