/*
 * Holds two float amounts, each paired with its own uniform location.
 */
package filter;

public class FadeFilter extends ImageFilter {
    public float firstAmount;
    public float secondAmount;
    public int firstLocation;
    public int secondLocation;
}
