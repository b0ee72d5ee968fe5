/*
 * Holds the amount and location that PulseUpdateTask uploads on the next draw.
 */
package filter;

public class PulseFilter extends ImageFilter {
    public float amount;
    public int amountLocation;
}
