/*
 * Holds three float amounts, each paired with its own uniform location field.
 */
package filter;

public class FlipFilter extends ImageFilter {
    public float firstAmount;
    public float secondAmount;
    public float thirdAmount;
    public int firstLocation;
    public int secondLocation;
    public int thirdLocation;
}
