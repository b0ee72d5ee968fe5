/*
 * Passes interpolate(150, 2000, 8000) = 2000 + 1.5 × 6000 = 11000 to setAmount.
 */
package app.ads;

import filter.TimerFilter;

public class TimerAnimation extends AnimationTask<TimerFilter> {
    @Override
    public void apply() {
        float speed = interpolate(150, 2000.0f, 8000.0f);
        target.setAmount(speed);
    }
}
