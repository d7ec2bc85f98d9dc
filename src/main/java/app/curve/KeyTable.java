/*
 * Keeps sample positions sorted ascending, with a parallel array of float periods at the same
 * indices. insertSample grows both arrays by one, replaces derivatives with a zeroed array of the
 * new length, and leaves spline and size unchanged.
 */
package app.curve;

import java.util.Arrays;

public final class KeyTable {
    public float[] periods;
    public double[] positions;
    public double[] derivatives;
    public MonotoneSpline spline;
    public int size;

    // Inserts a sample while keeping the positions sorted
    public final void insertSample(double position, float integrationValue) {
        int newSize = this.periods.length + 1;
        // binarySearch needs positions already sorted. A miss returns -(insertion point) - 1, so
        // inserting 3 into [0, 2, 4] returns -3, which becomes index 2.
        int insertIndex = Arrays.binarySearch(this.positions, position);
        if (insertIndex < 0) {
            insertIndex = -(insertIndex + 1);
        }

        this.positions = Arrays.copyOf(this.positions, newSize);
        this.periods = Arrays.copyOf(this.periods, newSize);
        this.derivatives = new double[newSize];
        // Shifts the tail right by one slot. For example, [0, 2, 4, 0] becomes [0, 2, 4, 4], and
        // writing index 2 then gives [0, 2, 3, 4].
        System.arraycopy(this.positions, insertIndex, this.positions, insertIndex + 1, newSize - insertIndex - 1);
        System.arraycopy(this.periods, insertIndex, this.periods, insertIndex + 1, newSize - insertIndex - 1);

        this.positions[insertIndex] = position;
        this.periods[insertIndex] = integrationValue;
    }

    @Override
    public final String toString() {
        return "pos =" + Arrays.toString(this.positions) +
                " period=" +
                Arrays.toString(this.periods);
    }
}
