/*
 * Stores interpolate(150, 0, 1) = 1.5 as amount and passes it to setFloat at amountLocation.
 */
package app.ads;

import filter.ReverseFilter;

public class ReverseAnimation extends AnimationTask<ReverseFilter> {
    @Override
    public void apply() {
        target.amount = interpolate(150, 0.0f, 1.0f);
        target.setFloat(target.amount, target.amountLocation);
    }
}
