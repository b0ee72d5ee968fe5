package filter;

import java.util.ArrayList;
import java.util.List;

/** A group of filters; the particle animation drives the SpinFilter at index 1. */
public class ParticleFilter extends ImageFilter {
    public List<? extends ImageFilter> filters = new ArrayList<>();
}
