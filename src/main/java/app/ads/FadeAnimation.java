/*
 * Computes interpolate(150, 0, 1) = 1.5 once and writes that same value to both the first and
 * second amounts and their locations.
 */
package app.ads;

import filter.FadeFilter;

public class FadeAnimation extends AnimationTask<FadeFilter> {
    @Override
    public void apply() {
        float alpha = interpolate(150, 0.0f, 1.0f);
        target.firstAmount = alpha;
        target.setFloat(alpha, target.firstLocation);
        target.secondAmount = alpha;
        target.setFloat(alpha, target.secondLocation);
    }
}
