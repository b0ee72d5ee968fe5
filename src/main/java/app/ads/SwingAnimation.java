/*
 * Stores interpolate(150, -4, 4) = -4 + 1.5 × 8 = 8.0 as amount and passes it to setFloat.
 */
package app.ads;

import filter.SwingFilter;

public class SwingAnimation extends AnimationTask<SwingFilter> {
    @Override
    public void apply() {
        target.amount = interpolate(150, -4.0f, 4.0f);
        target.setFloat(target.amount, target.amountLocation);
    }
}
