/*
 * Stores interpolate(150, 0, 3) = 4.5 as amount and passes it to setFloat.
 */
package app.ads;

import filter.ZoomFilter;

public class ZoomAnimation extends AnimationTask<ZoomFilter> {
    @Override
    public void apply() {
        target.amount = interpolate(150, 0.0f, 3.0f);
        target.setFloat(target.amount, target.amountLocation);
    }
}
