/*
 * Holds a public int amount, unlike its float siblings, and its uniform location.
 */
package filter;

public class DelayFilter extends ImageFilter {
    public int amount;
    public int amountLocation;
}
