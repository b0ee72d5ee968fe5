package app.ads;

import filter.ImageFilter;

public abstract class AnimationTask<T extends ImageFilter> {
    // Linear interpolation from startValue to endValue, the position given in percent
    public static float interpolate(int percentage, float startValue, float endValue) {
        return (((float) percentage) * (endValue - startValue)) / 100.0f + startValue;
    }
    /**
     * Must be set before apply() is called.
     */
    public T target;

    public abstract void apply();
}
