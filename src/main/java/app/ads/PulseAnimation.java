/*
 * Stores interpolate(150, 0, 1) = 1.5 as amount, then queues a PulseUpdateTask through runOnDraw.
 */
package app.ads;

import filter.PulseFilter;
import filter.PulseUpdateTask;

public class PulseAnimation extends AnimationTask<PulseFilter> {
    @Override
    public void apply() {
        target.amount = interpolate(150, 0.0f, 1.0f);
        target.runOnDraw(new PulseUpdateTask(target));
    }
}
