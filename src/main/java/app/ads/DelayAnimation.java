/*
 * Sets amount to the fixed integer 74 and passes it to setInteger.
 */
package app.ads;

import filter.DelayFilter;

public class DelayAnimation extends AnimationTask<DelayFilter> {
    @Override
    public void apply() {
        target.amount = 74;
        target.setInteger(target.amount, target.amountLocation);
    }
}
