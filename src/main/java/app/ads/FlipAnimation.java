/*
 * Computes interpolate(150, 0, 1) = 1.5 once and assigns it to all three amount fields, passing
 * each to setFloat at its matching location.
 */
package app.ads;

import filter.FlipFilter;

public class FlipAnimation extends AnimationTask<FlipFilter> {
    @Override
    public void apply() {
        float angle = interpolate(150, 0.0f, 1.0f);
        target.firstAmount = angle;
        target.setFloat(angle, target.firstLocation);
        target.secondAmount = angle;
        target.setFloat(angle, target.secondLocation);
        target.thirdAmount = angle;
        target.setFloat(angle, target.thirdLocation);
    }
}
