/*
 * Stores interpolate(150, -10, 10) = -10 + 1.5 × 20 = 20 as amount and passes it to setFloat.
 */
package app.ads;

import filter.TranslateFilter;

public class TranslateAnimation extends AnimationTask<TranslateFilter> {
    @Override
    public void apply() {
        target.amount = interpolate(150, -10.0f, 10.0f);
        target.setFloat(target.amount, target.amountLocation);
    }
}
