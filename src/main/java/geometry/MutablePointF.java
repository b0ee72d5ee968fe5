package geometry;

import android.graphics.PointF;

/** A point or vector that can be reset in place. */
public class MutablePointF extends PointF {

    /** The signed angle in degrees that turns vector a onto vector b, in (-180, 180]. */
    public static float angleBetween(MutablePointF a, MutablePointF b) {
        double degrees = Math.toDegrees(Math.atan2(b.y, b.x) - Math.atan2(a.y, a.x));
        if (degrees > 180) {
            degrees -= 360;
        } else if (degrees <= -180) {
            degrees += 360;
        }
        return (float) degrees;
    }
}
