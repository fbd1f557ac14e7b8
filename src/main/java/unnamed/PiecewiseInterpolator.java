/*
 * Remaps an animation fraction through a base time curve, either the default curve or a cubic
 * Bezier. The breakpoints cut the input range into spans. An input inside a span is mapped through
 * the base curve stretched to fit that span, and any other input goes through the base curve
 * unchanged. The breakpoints can be replaced after construction through setBreakpoints.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.view.animation.Interpolator;

/**
 * An {@link Interpolator} built on a base {@link android.animation.TimeInterpolator}. When the input lies between two
 * neighbouring breakpoints, the base curve is rescaled to that span; otherwise the base curve is applied directly.
 */
public class PiecewiseInterpolator implements Interpolator {
    public float[] breakpoints;
    public TimeInterpolator baseInterpolator;

    public PiecewiseInterpolator(TimeInterpolator base, float... breakpoints) {
        this.baseInterpolator=base;
        this.breakpoints =breakpoints;}
    public static PiecewiseInterpolator create(float... breakpoints) {
        // The breakpoints are set separately after construction, so the constructor receives an
        // empty varargs array.
        PiecewiseInterpolator interpolator =new PiecewiseInterpolator(Interpolators.defaultInterpolator());
        interpolator.setBreakpoints(breakpoints);
        return interpolator;
    }

    public void setBreakpoints(float... breakpoints) {
        this.breakpoints =breakpoints;}

    @Override
    public float getInterpolation(float input) {
        synchronized (this) {
            // With fewer than two breakpoints there is no span, and every input goes straight to
            // the base curve.
            if (breakpoints.length > 1) {
                for (int i =0;i< breakpoints.length-1;i++){
                float splineStart = breakpoints[i];
                float splineEnd = breakpoints[i+1];

                float length = splineEnd-splineStart;
                // Spans are checked in order and the first one that contains the input wins, so an
                // input equal to an interior breakpoint uses the earlier span.
                if (input>=splineStart&&input<=splineEnd){

                    // Example: breakpoints {0, 0.5, 1} and input 0.75 select the span 0.5 to 1,
                    // with length 0.5. The base curve is given (0.75 - 0.5) / 0.5 = 0.5, and the
                    // result is 0.5 + 0.5 * base(0.5).
                    float interpolatedLength = length*baseInterpolator.getInterpolation(
                            (input-splineStart)/length);
                    return splineStart+interpolatedLength;
                }
                }
             // Inputs below the first breakpoint or above the last one fall outside every span and
             // use the unscaled curve.
             return baseInterpolator.getInterpolation(input);
	        }
            return baseInterpolator.getInterpolation(input);
        }
    }

    public static PiecewiseInterpolator createBezier(float x0, float y0, float x1, float y1,float... breakpoints) {
        PiecewiseInterpolator interpolator =new PiecewiseInterpolator(
                PathInterpolatorCompat.create(x0,y0, x1, y1));
        interpolator.setBreakpoints(breakpoints);
        return interpolator;
    }
}
