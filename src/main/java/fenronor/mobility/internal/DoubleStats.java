/*
 * Holds a copy of numbers and computes sum, sum of squares, median, sample variance, standard
 * deviation and median absolute deviation over them.
 */
package fenronor.mobility.internal;

import java.util.ArrayList;
import java.util.Arrays;

final class DoubleStats {
    double[] values = null;
    /**
     * Never cleared in the shown code, so median sorts the stored array in place on every call.
     */
    boolean needsSort = true;
    int count;

    public DoubleStats() {
    }

    public DoubleStats(ArrayList<Double> list) {
        this.count = list.size();
        this.values = new double[this.count];
        for (int i = 0; i < this.count; ++i) {
            this.values[i] = list.get(i).doubleValue();
        }
    }

    public DoubleStats(double[] source) {
        this.values = Arrays.copyOf(source, source.length);
        this.count = source.length;
    }

    public final double sum() {
        double total = 0.0;
        for (double value : this.values) {
            total += value;
        }
        return total;
    }

    public final double sumOfSquares() {
        double total = 0.0;
        for (double value : this.values) {
            total += value * value;
        }
        return total;
    }

    /**
     * For an even count the two middle values are averaged: {7, 1, 5, 3} sorts to {1, 3, 5, 7} and
     * gives 4.
     */
    public final double median() {
        if (this.needsSort) {
            Arrays.sort(this.values);
        }
        return this.values.length % 2 == 0 ? (this.values[this.values.length / 2 - 1] + this.values[this.values.length / 2]) / 2.0 : this.values[this.values.length / 2];
    }

    /**
     * Sample variance, dividing by count minus one; a single value gives 0 divided by 0, which is
     * NaN.
     */
    public final double variance() {
        double mean = this.sum() / (double) this.count;
        double squares = 0.0;
        for (double value : this.values) {
            squares += (mean - value) * (mean - value);
        }
        return squares / ((double) this.count - 1.0);
    }

    public final double stdDev() {
        return Math.sqrt(this.variance());
    }

    /**
     * Works on a copy, so the only reordering of values comes from median's sort; {1, 2, 9} has
     * median 2, deviations {1, 0, 7}, result 1.
     */
    public final double medianAbsoluteDeviation() {
        double[] deviations = Arrays.copyOf(this.values, this.values.length);
        double median = this.median();
        for (int i = 0; i < deviations.length; ++i) {
            deviations[i] = Math.abs(deviations[i] - median);
        }
        Arrays.sort(deviations);
        double result;
        if (deviations.length % 2 == 0) {
            result = deviations[deviations.length / 2 - 1];
            result = (result + deviations[deviations.length / 2]) / 2.0;
        } else {
            result = deviations[deviations.length / 2];
        }
        return result;
    }
}
