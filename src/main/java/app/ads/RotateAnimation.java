/*
 * Stores interpolate(150, 0, 2) = 3.0 as amount and passes it to setFloat at amountLocation.
 */
package app.ads;

import filter.RotateFilter;

public class RotateAnimation extends AnimationTask<RotateFilter> {
    @Override
    public void apply() {
        target.amount = interpolate(150, 0.0f, 2.0f);
        target.setFloat(target.amount, target.amountLocation);
    }
}
