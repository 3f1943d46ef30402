/*
 * Holds per-axis rotation samples with their running statistics and derives shape measures from
 * them. magnitude3 turns three equal-length axis arrays into per-sample vector lengths.
 * computeCoskewness reads xValues, yValues, zValues and count together with the xStats, yStats and
 * zStats summaries, which must describe the same samples. reset clears the shared SignalAnalyzer
 * buffers.
 */
package fenronor.mobility.internal;

/** Functions on time series analysis of rotation samples. */
public final class ShapeStatistics {
    SignalAnalyzer buffers = new SignalAnalyzer();
    double[] magnitudes;
    int count;
    double[] xValues;
    double[] yValues;
    double[] timestamps;
    double[] zValues;
    DoubleStats xStats;
    DoubleStats yStats;
    DoubleStats zStats;
    DoubleStats magnitudeStats;
    public int sampleCount;
    public double[] weights = null;

    private static char[] decodeTable = {};
    private static long decodeKey = 3562491525711525312L;

    /**
     * Decodes an obfuscated string from the decode table.
     *
     * @param key   The XOR key applied to every character.
     * @param len   The length of the decoded string.
     * @param ofs   The offset in the decode table.
     *
     * @return The decoded string value.
     */
    private static String decodeString(final char key,final int len,final int ofs) {

        final char[] decoded = new char[len];
        int i = 0;
        while ((i < len ? 1 : 0) != 0) {
            // Each character is the table entry XORed with i times decodeKey and with key, keeping
            // the low 16 bits.
            decoded[i] = (char)(decodeTable[(ofs + i)] ^ (i * decodeKey) ^ key);
            i++;
        }
        return new String(decoded);
    }


    static double[] magnitude3(final double[] xRot, final double[] yRot, final double[] zRot) {
        if(xRot.length != yRot.length || xRot.length != zRot.length)
            throw new IllegalArgumentException(decodeString ('\u2845', 46, 0) . intern ());
        // Requires equal lengths and at least two samples, else IllegalArgumentException; e.g. a
        // sample (3, 4, 0) yields magnitude 5.
        if(xRot.length > 1) {
            final int c = xRot.length;
            final double[] samples = new double[xRot.length];
            for(int i = 0; i < c; ++ i)
                samples[i] = Math.sqrt(xRot[i] * xRot[i] + yRot[i] * yRot[i] + zRot[i] * zRot[i]);
            return samples;
        }
        throw new IllegalArgumentException(decodeString ('\udfb2', 50, 46) . intern ());
    }

    final double computeCoskewness() {
        double m = 0;

        final double cx, cy, cz;
        DoubleStats s = xStats;
        cx = s.sum() / s.count;
        s = yStats;
        cy = s.sum() / s.count;
        s = zStats;
        cz = s.sum() / s.count;
        // Means come from the stats objects, but the sum runs over the first count stored values.
        for(int i = 0; i < count; ++ i) {
            final double x = xValues[i] - cx, y = yValues[i] - cy, z = zValues[i] - cz;
            m += Math.abs(x * y * z);
        }

        // Mean absolute triple product divided by the square root of the three variances
        // multiplied together; 1e-10 keeps the division finite when an axis is constant.
        return m / count / (Math.sqrt(xStats.variance() * zStats.variance() * yStats.variance()) + 1e-10);
    }

    protected final void reset() { // Rewind recording counter.
        // Empties the analyzer's lists and drops its index, bound, difference, threshold, delta,
        // value and time arrays; the sample arrays and count are left untouched.
        buffers.clearLists();
        buffers.leftIndices = null;
        buffers.rightIndices = null;
        buffers.allIndices = null;
        buffers.lowerIndicesA = null;
        buffers.lowerIndicesB = null;
        buffers.upperIndicesA = null;
        buffers.upperIndicesB = null;
        buffers.lowerBoundsA = null;
        buffers.upperBoundsA = null;
        buffers.lowerBoundsB = null;
        buffers.upperBoundsB = null;
        buffers.leftDiffs = null;
        buffers.rightDiffs = null;
        buffers.thresholdsA = null;
        buffers.thresholdsB = null;
        buffers.lowerDeltas = null;
        buffers.upperDeltas = null;
        buffers.leftValues = null;
        buffers.rightValues = null;
        buffers.leftTimes = null;
        buffers.rightTimes = null;
    }
}
