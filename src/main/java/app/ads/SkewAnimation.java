/*
 * Sets angle to interpolate(150, 0, 360) = 540 degrees; 540 % 360 = 180, sent as π radians.
 */
package app.ads;

import filter.SkewFilter;

public class SkewAnimation extends AnimationTask<SkewFilter> {
    @Override
    public void apply() {
        target.angle = interpolate(150, 0.0f, 360.0f);
        // Degrees to radians
        target.setFloat(target.angle % 360.0f * (float) Math.PI / 180.0f, target.angleLocation);
    }
}
