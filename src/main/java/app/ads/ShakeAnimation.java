/*
 * Passes interpolate(150, 0, 4) = 6.0 to the filter's setAmount.
 */
package app.ads;

import filter.ShakeFilter;

public class ShakeAnimation extends AnimationTask<ShakeFilter> {
    @Override
    public void apply() {
        target.setAmount(interpolate(150, 0.0f, 4.0f));
    }
}
