/*
 * Holds a public float angle and the int uniform location it goes to.
 */
package filter;

public class SkewFilter extends ImageFilter {
    public float angle;
    public int angleLocation;
}
