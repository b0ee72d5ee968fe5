/*
 * Stores interpolate(150, -1, 1) = -1 + 1.5 × 2 = 2.0 as amount and passes it to setFloat.
 */
package app.ads;

import filter.ScaleFilter;

public class ScaleAnimation extends AnimationTask<ScaleFilter> {
    @Override
    public void apply() {
        target.amount = interpolate(150, -1.0f, 1.0f);
        target.setFloat(target.amount, target.amountLocation);
    }
}
