package fenronor.mobility.internal;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class SignalAnalyzer {
    private static char[] table = {};
    private static int seqA;
    private static int seqB;
    static double[] xs;
    private static double[] ys;
    double[] buffer;
    int size;
    ArrayList<Integer> leftIndices;
    ArrayList<Integer> rightIndices;
    ArrayList<Integer> allIndices;
    ArrayList<Integer> upperIndicesA;
    ArrayList<Integer> upperIndicesB;
    ArrayList<Integer> lowerIndicesA;
    ArrayList<Integer> lowerIndicesB;
    ArrayList<Integer> lowerBoundsA;
    ArrayList<Integer> upperBoundsA;
    ArrayList<Integer> lowerBoundsB;
    ArrayList<Integer> upperBoundsB;
    ArrayList<Double> thresholdsA;
    ArrayList<Double> thresholdsB;
    ArrayList<Double> leftDiffs;
    ArrayList<Double> rightDiffs;
    ArrayList<Double> lowerDeltas;
    ArrayList<Double> upperDeltas;
    ArrayList<Double> leftValues;
    ArrayList<Double> rightValues;
    ArrayList<Double> leftTimes;
    ArrayList<Double> rightTimes;

    public SignalAnalyzer() {
        this.buffer = null;
        this.leftIndices = new ArrayList<>();
        this.rightIndices = new ArrayList<>();
        this.allIndices = new ArrayList<>();
        this.upperIndicesA = new ArrayList<>();
        this.upperIndicesB = new ArrayList<>();
        this.lowerIndicesA = new ArrayList<>();
        this.lowerIndicesB = new ArrayList<>();
        this.lowerBoundsA = new ArrayList<>();
        this.upperBoundsA = new ArrayList<>();
        this.lowerBoundsB = new ArrayList<>();
        this.upperBoundsB = new ArrayList<>();
        this.thresholdsA = new ArrayList<>();
        this.thresholdsB = new ArrayList<>();
        this.leftDiffs = new ArrayList<>();
        this.rightDiffs = new ArrayList<>();
        this.lowerDeltas = new ArrayList<>();
        this.upperDeltas = new ArrayList<>();
        this.leftValues = new ArrayList<>();
        this.rightValues = new ArrayList<>();
        this.leftTimes = new ArrayList<>();
        this.rightTimes = new ArrayList<>();
    }

    final void initialize() {
        this.buffer = new double[13];
        this.clearLists();
    }

    protected final void clearLists() {
        this.leftIndices.clear();
        this.rightIndices.clear();
        this.allIndices.clear();
        this.lowerIndicesA.clear();
        this.lowerIndicesB.clear();
        this.upperIndicesA.clear();
        this.upperIndicesB.clear();
        this.lowerBoundsA.clear();
        this.upperBoundsA.clear();
        this.lowerBoundsB.clear();
        this.upperBoundsB.clear();
        this.leftDiffs.clear();
        this.rightDiffs.clear();
        this.thresholdsA.clear();
        this.thresholdsB.clear();
        this.lowerDeltas.clear();
        this.upperDeltas.clear();
        this.leftValues.clear();
        this.rightValues.clear();
        this.leftTimes.clear();
        this.rightTimes.clear();
    }

    // Decodes a slice of the character table described by offset, length, shift and rotation.
    private static String decryptString(String string, int[] params) throws UnsupportedEncodingException {
        byte[] flags = string.getBytes("");
        int offset = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] source = table;
        char[] chars = new char[length];
        System.arraycopy(source, offset, chars, 0, length);
        char[] result;
        if (flags != null) {
            int counter = seqB + 27;
            seqA = counter % 128;
            result = new char[length];
            char previous = '\u0000';
            for (int i = 0; i < length; i++) {
                if (flags[i] == 1) {
                    int step = seqB + 49;
                    seqA = step % 128;
                    result[i] = (char) ((chars[i] << 1) + 1 - previous);
                } else {
                    result[i] = (char) ((chars[i] << 1) - previous);
                }
                previous = result[i];
            }
        } else {
            result = chars;
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            System.arraycopy(copy, 0, result, length - rotation, rotation);
            System.arraycopy(copy, rotation, result, 0, length - rotation);
        }
        if (shift > 0) {
            int counter = seqA + 31;
            seqB = counter % 128;
            for (int i = 0; i < length; i++) {
                int step = seqB + 85;
                seqA = step % 128;
                result[i] -= params[2];
            }
        }
        return new String(result);
    }

    public final void setData(double[] yValues, double[] xValues) {
        xs = xValues.clone();
        ys = yValues.clone();
        this.size = xs.length;
    }

    private static ArrayList<Integer> copyIntegers(ArrayList<Integer> source) {
        ArrayList<Integer> copy = new ArrayList<>(source.size());
        for (Integer value : source) {
            copy.add(value);
        }
        return copy;
    }

    static int countAbove(ArrayList<Double> values, double limit) {
        int count = 0;
        for (double value : values) {
            if (!(value > limit)) continue;
            ++count;
        }
        return count;
    }

    static ArrayList<Double> pairwiseMax(ArrayList<Integer> first, ArrayList<Integer> second) throws UnsupportedEncodingException {
        if (first.size() != second.size()) throw new IllegalArgumentException(decryptString("", new int[0]).intern());
        ArrayList<Double> result = new ArrayList<>(first.size());
        int i = 0;
        do {
            if (i >= first.size()) return result;
            result.add(Math.max(xs[first.get(i)], xs[second.get(i)]));
            ++i;
        } while (true);
    }

    static ArrayList<Double> pairwiseMin(ArrayList<Integer> first, ArrayList<Integer> second) throws UnsupportedEncodingException {
        if (first.size() != second.size()) {
            int step = seqB + 23;
            seqA = step % 128;
            throw new IllegalArgumentException(decryptString("", new int[0]).intern());
        }
        ArrayList<Double> result = new ArrayList<>(first.size());
        int i = 0;
        while (i < first.size()) {
            result.add(Math.min(xs[first.get(i)], xs[second.get(i)]));
            ++i;
        }
        return result;
    }

    static int sign(double value) {
        return value > 0.0 ? 1 : (value < 0.0 ? -1 : 0);
    }

    final void computeBounds(boolean forward, boolean useLeft) {
        List<Integer> targets;
        if (useLeft) {
            targets = SignalAnalyzer.copyIntegers(this.leftIndices);
        } else {
            targets = SignalAnalyzer.copyIntegers(this.rightIndices);
        }
        List<Integer> order = SignalAnalyzer.copyIntegers(this.allIndices);
        if (!forward) {
            Collections.reverse(targets);
            Collections.reverse(order);
        }
        ArrayList<Integer> resultIndices = new ArrayList<>();
        ArrayList<Integer> resultBounds = new ArrayList<>();
        // Stack of values with the lowest value seen between them and its index.
        List<Double> stackValues = new ArrayList<>();
        List<Double> stackMinima = new ArrayList<Double>();
        List<Integer> stackIndices = new ArrayList<Integer>();
        double minimum = -Double.MAX_VALUE;
        int minIndex = 0;
        int step = 0;
        int found = 0;
        int top = -1;
        int cursor = 0;
        while (found < targets.size()) {
            while (!order.get(cursor).equals(targets.get(step))) {
                int current = order.get(cursor);
                minimum = xs[current];
                if (!useLeft) {
                    minimum = -minimum;
                }
                while (top >= 0) {
                    if (!(stackMinima.get(top) > minimum)) break;
                    --top;
                }
                minIndex = current;
                ++cursor;
            }
            double value = xs[order.get(cursor)];
            if (!useLeft) {
                value = -value;
            }
            while (top >= 0) {
                if (!(stackValues.get(top) < value)) break;
                if (stackMinima.get(top) < minimum) {
                    minimum = stackMinima.get(top);
                    minIndex = stackIndices.get(top);
                }
                --top;
            }
            int bestIndex = minIndex;
            while (top >= 0) {
                if (!(stackValues.get(top) <= value)) break;
                if (stackMinima.get(top) < minimum) {
                    minimum = stackMinima.get(top);
                    bestIndex = stackIndices.get(top);
                }
                --top;
            }
            ++top;
            stackValues.add(top, value);
            stackMinima.add(top, minimum);
            stackIndices.add(top, bestIndex);
            if (order.get(cursor).equals(targets.get(found))) {
                resultIndices.add(found, bestIndex);
                resultBounds.add(found, minIndex);
                ++found;
            }
            ++step;
            ++cursor;
            minIndex = bestIndex;
        }
        if (useLeft) {
            if (forward) {
                this.upperIndicesA = copyIntegers(resultIndices);
                this.lowerBoundsA = copyIntegers(resultBounds);
                return;
            }
            this.upperIndicesB = copyIntegers(resultIndices);
            this.upperBoundsA = copyIntegers(resultBounds);
            Collections.reverse(this.upperIndicesB);
            Collections.reverse(this.upperBoundsA);
            return;
        }
        if (forward) {
            this.lowerIndicesA = copyIntegers(resultIndices);
            this.lowerBoundsB = copyIntegers(resultBounds);
            return;
        }
        this.lowerIndicesB = copyIntegers(resultIndices);
        this.upperBoundsB = copyIntegers(resultBounds);
        Collections.reverse(this.lowerIndicesB);
        Collections.reverse(this.upperBoundsB);
    }

    final void computeLowerDeltas() {
        int n = 0;
        while (n < this.leftIndices.size()) {
            int peak = this.leftIndices.get(n);
            double peakValue = xs[peak];
            double threshold = this.thresholdsA.get(n);
            double level = (peakValue + threshold) / 2.0;
            int lowerBound = this.lowerBoundsA.get(n);
            int start;
            for (start = peak; start >= lowerBound && xs[start] > level; start--) {
            }
            double startY;
            if (start < lowerBound) {
                startY = ys[lowerBound];
            } else {
                double x0 = xs[start];
                double y0 = ys[start];
                double y1 = ys[start + 1];
                double middle = 0.5 * (peakValue + threshold);
                startY = y0 + (y1 - y0) * (middle - x0) / (xs[start + 1] - x0);
            }
            int upperBound = this.upperBoundsA.get(n);
            int end;
            for (end = peak; end <= upperBound && xs[end] > level; end++) {
            }
            double endY;
            if (end > upperBound) {
                endY = ys[upperBound];
            } else {
                double x0 = xs[end];
                double y0 = ys[end];
                double y1 = ys[end - 1];
                double middle = 0.5 * (peakValue + threshold);
                endY = y0 + (middle - x0) * (y1 - y0) / (xs[end - 1] - x0);
            }
            this.lowerDeltas.add(n, endY - startY);
            ++n;
        }
    }

    final void computeUpperDeltas() {
        int n = 0;
        while (n < this.rightIndices.size()) {
            int peak = this.rightIndices.get(n);
            double peakValue = xs[peak];
            double threshold = this.thresholdsB.get(n);
            double level = (peakValue + threshold) / 2.0;
            int lowerBound = this.lowerBoundsB.get(n);
            int start;
            for (start = peak; start >= lowerBound && xs[start] < level; start--) {
            }
            double startY;
            if (start < lowerBound) {
                startY = ys[lowerBound];
            } else {
                double x0 = xs[start];
                double y0 = ys[start];
                double y1 = ys[start + 1];
                double middle = 0.5 * (peakValue + threshold);
                startY = y0 + (y1 - y0) * (middle - x0) / (xs[start + 1] - x0);
            }
            int upperBound = this.upperBoundsB.get(n);
            int end;
            for (end = peak; end <= upperBound && xs[end] < level; end++) {
            }
            double endY;
            if (end > upperBound) {
                endY = ys[upperBound];
            } else {
                double x0 = xs[end];
                double y0 = ys[end];
                double y1 = ys[end - 1];
                double middle = 0.5 * (peakValue + threshold);
                endY = y0 + (middle - x0) * (y1 - y0) / (xs[end - 1] - x0);
            }
            this.upperDeltas.add(n, endY - startY);
            ++n;
        }
    }

    final void computeDifferences() {
        int n = 0;
        do {
            if (n >= this.leftIndices.size()) break;
            double value = xs[this.leftIndices.get(n)];
            double time = ys[this.leftIndices.get(n)];
            double diff = value - this.thresholdsA.get(n);
            this.leftValues.add(n, value);
            this.leftTimes.add(n, time);
            this.leftDiffs.add(n, diff);
            ++n;
        } while (true);
        int m = 0;
        while (m < this.rightIndices.size()) {
            double value = xs[this.rightIndices.get(m)];
            double time = ys[this.rightIndices.get(m)];
            double diff = this.thresholdsB.get(m) - value;
            this.rightValues.add(m, value);
            this.rightTimes.add(m, time);
            this.rightDiffs.add(m, diff);
            ++m;
        }
    }

    static {
        seqA = 0;
        seqB = 1;
    }
}
