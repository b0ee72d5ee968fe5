/*
 * Sets interpolate(150, 0, 5) = 7.5 on the SpinFilter expected at index 1 of filters.
 */
package app.ads;

import filter.ParticleFilter;
import filter.SpinFilter;

public class ParticleAnimation extends AnimationTask<ParticleFilter> {
    @Override
    public void apply() {
        SpinFilter spin = (SpinFilter) target.filters.get(1);
        float angle = interpolate(150, 0.0f, 5.0f);
        spin.setAmount(angle);
    }
}
