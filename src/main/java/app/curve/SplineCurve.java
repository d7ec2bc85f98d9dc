package app.curve;

public final class SplineCurve extends CurveFunction {
    public MonotoneSpline spline;

    public SplineCurve(int cycleMode) {
        super(cycleMode);
    }

    /**
     * Uses only the spline's first value component; spline must be assigned before the first call.
     */
    public final @Override double getValue(double x) {
        return this.spline.evaluate(x);
    }

    public final @Override double getDerivative(double x) {
        return this.spline.getDerivative(x);
    }
}
