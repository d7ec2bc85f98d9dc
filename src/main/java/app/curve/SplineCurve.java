/*
 * Wraps a MonotoneSpline as an Easing that uses only value component 0; spline must be assigned
 * before get or getDiff is called.
 */
package app.curve;

import androidx.constraintlayout.core.motion.utils.Easing;

public final class SplineCurve extends Easing {
    public MonotoneSpline spline;

    public SplineCurve() {
        super();
    }

    public final @Override double get(double x) {
        return this.spline.getPos(x, 0);
    }

    public final @Override double getDiff(double x) {
        return this.spline.getSlope(x, 0);
    }
}
