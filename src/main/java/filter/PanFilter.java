/*
 * Holds a public float amount and the int uniform location callers set.
 */
package filter;

public class PanFilter extends ImageFilter {
    public float amount;
    public int amountLocation;
}
