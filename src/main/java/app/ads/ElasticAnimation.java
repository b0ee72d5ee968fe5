/*
 * Stores interpolate(150, 1, 100) = 1 + 1.5 × 99 = 149.5 as amount and passes it to setFloat.
 */
package app.ads;

import filter.ElasticFilter;

public class ElasticAnimation extends AnimationTask<ElasticFilter> {
    @Override
    public void apply() {
        target.amount = interpolate(150, 1.0f, 100.0f);
        target.setFloat(target.amount, target.amountLocation);
    }
}
