package app.curve;

import androidx.constraintlayout.core.motion.utils.CurveFit;

/**
 * Cubic Hermite spline through sorted knots, each knot holding several values. Tangents are
 * zeroed on flat segments and scaled down where they are too steep.
 */
public final class MonotoneSpline extends CurveFit {
    /**
     * Scratch buffer of m entries that the array-filling getPos overloads reuse for end
     * derivatives; its contents change on every call that extrapolates.
     */
    public final double[] slopes;
    public final double[] knots;
    public final double[][] values; // n points, each point contains m values, [n, m]
    public final double[][] tangents; // m sets of tangents for n points, [n, m]


    /**
     * Needs at least two knots in strictly increasing order and every row of values of the same
     * length m; equal neighbouring knots make h zero and divide by it. The arrays are kept by
     * reference, and tangents are fixed here, so later writes to knots or values are not reflected
     * in them.
     */
    public MonotoneSpline(double[] knots, double[][] values) {
        int n = knots.length, m = values[0].length;
        this.slopes = new double[m];
        final double[][] slopesOfLinear = new double[n - 1][m];
        this.tangents = new double[n][m];

        // Secant slopes between knots; inner tangents average the two neighbouring secants
        for (int d = 0; d < m; d++) {
            for (int i = 0; i < n - 1; i++) {
                double h = knots[i + 1] - knots[i];
                slopesOfLinear[i][d] = (values[i + 1][d] - values[i][d]) / h;
                this.tangents[i][d] = (i == 0) ? slopesOfLinear[i][d] : (slopesOfLinear[i - 1][d] + slopesOfLinear[i][d]) * 0.5;
            }
            // The last knot takes the last secant; with n = 2 both tangents equal the single
            // secant.
            this.tangents[n - 1][d] = slopesOfLinear[n - 2][d];
        }

        // Flat segments get zero tangents, steep ones are scaled back
        for (int i = 0; i < n - 1; i++) {
            for (int d = 0; d < m; d++) {
                double slope = slopesOfLinear[i][d];
                // Only an exact zero counts as flat; it also clears the next segment's starting
                // tangent before that segment is checked, so there alpha becomes 0.
                if (slope == 0) {
                    this.tangents[i][d] = 0;
                    this.tangents[i + 1][d] = 0;
                } else {
                    // alpha and beta express the end tangents as multiples of the secant; tangent
                    // i may already have been reduced while the previous segment was processed.
                    final double alpha = this.tangents[i][d] / slope;
                    final double beta = this.tangents[i + 1][d] / slope;
                    double l = Math.hypot(alpha, beta);
                    // Pulls the pair back onto length 3 when its length exceeds 9: alpha = 9, beta
                    // = 12 gives l = 15, nt = 0.2 and ratios 1.8 and 2.4.
                    if (l > 9.0) {
                        double nt = 3.0 / l;
                        this.tangents[i][d] = nt * alpha * slopesOfLinear[i][d];
                        this.tangents[i + 1][d] = nt * beta * slopesOfLinear[i][d];
                    }
                }
            }
        }

        this.knots = knots;
        this.values = values;
    }

    /**
     * Derivative of value component j with respect to time. Time is clamped to the knot
     * range, so outside it the end slope is returned; a NaN time fails every comparison and yields
     * 0.0.
     */
    public final @Override double getSlope(double time, int j) {
        int n = this.knots.length;
        time = time < this.knots[0] ? this.knots[0] : time >= this.knots[n - 1] ? this.knots[n - 1] : time;
        for (int i = 0; i < n - 1; i++) {
            if (time <= this.knots[i + 1]) {
                double h = this.knots[i + 1] - this.knots[i];
                double t = (time - this.knots[i]) / h;
                // hermiteSlope is the derivative per unit of the segment parameter; dividing by h
                // makes it per unit of time.
                return hermiteSlope(h, t,
                        this.values[i][j], this.values[i + 1][j],
                        this.tangents[i][j], this.tangents[i + 1][j]
                ) / h;
            }
        }
        return 0.0;
    }

    /**
     * Value component j only. Outside the knots the curve continues as a straight line with
     * the end derivative; an exact knot returns its stored value, and a NaN time returns 0.0.
     */
    public final @Override double getPos(double time, int j) {
        int n = this.knots.length;
        double v;
        double t;
        if (time <= this.knots[0]) {
            v = this.values[0][j];
            t = time - this.knots[0];
            double v1 = getSlope(this.knots[0], j);
            return v + t * v1;
        } else if (time >= this.knots[n - 1]) {
            int l = n - 1;
            v = this.values[l][j];
            t = time - this.knots[l];
            double v1 = getSlope(this.knots[l], j);
            return v + t * v1;
        } else {
            for (int i = 0; i < n - 1; i++) {
                if (time == this.knots[i]) {
                    return this.values[i][j];
                }
                if (time < this.knots[i + 1]) {
                    double h = this.knots[i + 1] - this.knots[i];
                    double tValue = (time - this.knots[i]) / h;
                    return hermiteValue(h, tValue,
                            this.values[i][j], this.values[i + 1][j],
                            this.tangents[i][j], this.tangents[i + 1][j]);
                }
            }
        }
        return 0.0;
    }

    /**
     * Fills all m components into v, which needs at least m entries; a NaN time leaves v
     * unchanged.
     */
    public final @Override void getPos(double time, double[] v) {
        int n = this.knots.length;
        int m = this.values[0].length;

        if (time <= this.knots[0]) {
            getSlope(this.knots[0], this.slopes);
            for (int j = 0; j < m; j++) {
                v[j] = this.values[0][j] + (time - this.knots[0]) * this.slopes[j];
            }
            return;
        } else if (time >= this.knots[n - 1]) {
            int l = n - 1;
            getSlope(this.knots[l], this.slopes);
            for (int j = 0; j < m; j++) {
                v[j] = this.values[l][j] + (time - this.knots[l]) * this.slopes[j];
            }
            return;
        }

        for (int i = 0; i < n - 1; i++) {
            if (time == this.knots[i]) {
                for (int j = 0; j < m; j++) {
                    v[j] = this.values[i][j];
                }
            }
            if (time < this.knots[i + 1]) {
                double h = this.knots[i + 1] - this.knots[i];
                double t = (time - this.knots[i]) / h;
                for (int j = 0; j < m; j++) {
                    v[j] = hermiteValue(h, t, this.values[i][j], this.values[i + 1][j],
                            this.tangents[i][j], this.tangents[i + 1][j]);
                }
                return;
            }
        }
    }

    /**
     * Same as the double[] overload, narrowing each result to float.
     */
    public final @Override void getPos(double time, float[] v) {
        int n = this.knots.length;
        int m = this.values[0].length;

        if (time <= this.knots[0]) {
            getSlope(this.knots[0], this.slopes);
            for (int j = 0; j < m; j++) {
                v[j] = (float) (this.values[0][j] + (time - this.knots[0]) * this.slopes[j]);
            }
            return;
        } else if (time >= this.knots[n - 1]) {
            int l = n - 1;
            getSlope(this.knots[l], this.slopes);
            for (int j = 0; j < m; j++) {
                v[j] = (float) (this.values[l][j] + (time - this.knots[l]) * this.slopes[j]);
            }
            return;
        }

        for (int i = 0; i < n - 1; i++) {
            if (time == this.knots[i]) {
                for (int j = 0; j < m; j++) {
                    v[j] = (float) this.values[i][j];
                }
            }
            if (time < this.knots[i + 1]) {
                double h = this.knots[i + 1] - this.knots[i];
                double t = (time - this.knots[i]) / h;
                for (int j = 0; j < m; j++) {
                    v[j] = (float) hermiteValue(h, t, this.values[i][j], this.values[i + 1][j],
                            this.tangents[i][j], this.tangents[i + 1][j]);
                }
                return;
            }
        }

    }

    /**
     * Per-time-unit derivatives of all m components, clamped to the knot range as in
     * getSlope(double, int); a NaN time leaves v unchanged.
     */
    public final @Override void getSlope(double time, double[] v) {
        int n = this.knots.length;
        int m = this.values[0].length;
        time = time <= this.knots[0] ? this.knots[0] : time >= this.knots[n - 1] ? this.knots[n - 1] : time;

        for (int i = 0; i < n - 1; i++) {
            if (time <= this.knots[i + 1]) {
                double h = this.knots[i + 1] - this.knots[i];
                double t = (time - this.knots[i]) / h;
                for (int j = 0; j < m; j++) {
                    v[j] = hermiteSlope(h, t, this.values[i][j], this.values[i + 1][j],
                            this.tangents[i][j], this.tangents[i + 1][j]) / h;
                }
                return;
            }
        }
    }

    // Derivative of the Hermite segment with respect to t
    public static double hermiteSlope(double h, double t, double y0, double y1, double v0, double v1) {
        double t2 = t * t;
        double t6 = t * 6.0;
        double h3 = 3.0 * h;
        // At t = 0 this is h * v0, so after dividing by h the slope at a knot equals its tangent.
        return h * v0 + (h3 * v0 * t2 + (h3 * v1 * t2 + (6.0 * t2 * y0 + (t6 * y1 + -6.0 * t2 * y1) - t6 * y0))
                - 2.0 * h * v1 * t - 4.0 * h * v0 * t);
    }

    // Value of the Hermite segment at t in [0, 1]
    public static double hermiteValue(double h, double t, double y0, double y1, double v0, double v1) {
        double t2 = t * t;
        double t3 = t2 * t;
        double t2x3 = 3.0 * t2;
        double hv1 = h * v1;
        double hv0 = h * v0;
        // t = 0 gives y0 and t = 1 gives y1, so neighbouring segments meet at the knots.
        return hv0 * t + (t3 * hv0 + (hv1 * t3 + (t3 * 2.0 * y0 + (t2x3 * y1 + -2.0 * t3 * y1) - t2x3 * y0 + y0)) - hv1 * t2
                - 2.0 * h * v0 * t2);
    }

    /**
     * Returns the stored array itself; writing to it moves knots without recomputing tangents.
     */
    public final @Override double[] getTimePoints() {
        return this.knots;
    }
}
