/*
 * Passes interpolate(150, 0, 5) = 7.5 to the filter's setAmount.
 */
package app.ads;

import filter.SpinFilter;

public class SpinAnimation extends AnimationTask<SpinFilter> {
    @Override
    public void apply() {
        target.setAmount(interpolate(150, 0.0f, 5.0f));
    }
}
