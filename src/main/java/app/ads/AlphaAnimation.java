/*
 * Stores interpolate(150, 0, 1), which is 1.5, as amount and passes it to setFloat.
 */
package app.ads;

import filter.AlphaFilter;

public class AlphaAnimation extends AnimationTask<AlphaFilter> {
    @Override
    public void apply() {
        target.amount = interpolate(150, 0.0f, 1.0f);
        target.setFloat(target.amount, target.amountLocation);
    }
}
