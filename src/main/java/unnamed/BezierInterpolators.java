package unnamed;

import android.animation.TimeInterpolator;
import android.support.v4.view.animation.PathInterpolatorCompat;

/** Cubic Bezier curves from (0,0) to (1,1). */
public final class BezierInterpolators {
    /** The curve with control points (x0, y0) and (x1, y1). */
    public static TimeInterpolator create(float x0, float y0, float x1, float y1) {
        return PathInterpolatorCompat.create(x0, y0, x1, y1);
    }
}
