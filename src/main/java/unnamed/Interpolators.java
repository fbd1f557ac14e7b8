package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;

/** Shared interpolators. */
public final class Interpolators {
    /** The curve animators use by default. */
    public static TimeInterpolator defaultInterpolator() {
        return new AccelerateDecelerateInterpolator();
    }
}
