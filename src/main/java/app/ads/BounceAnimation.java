/*
 * Passes interpolate(150, 0, 1) = 1.5 to setFloat without storing it in amount.
 */
package app.ads;

import filter.BounceFilter;

public class BounceAnimation extends AnimationTask<BounceFilter> {
    @Override
    public void apply() {
        target.setFloat(interpolate(150, 0.0f, 1.0f), target.amountLocation);
    }
}
