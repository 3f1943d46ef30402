/*
 * Holds one classifier result (a label, two value arrays and a score) and turns either array into
 * a log line. ActivityWindowAnalyzer reads label and score, sets valuesA to the classifier output
 * and logs both format methods. The default constructor gives label -1, null arrays and score 0,
 * for which both format methods return an empty string.
 */
package fenronor.mobility.internal;

/**
 * Stores intermediate predictions produced by the series classifier and
 * provides helpers to obtain a string representation of the values.
 */
public final class ResultEncoder {

    /**
     * Grid width and character table that decryptString uses to locate each character of a pair.
     */
    private static char cipherBase = 2;
    int label;
    double[] valuesA;
    double[] valuesB;
    int score;

    private static char[] cipherTable = {};

    public ResultEncoder(int label, double[] valuesA, double[] valuesB, int score) {
        this.label = label;
        this.valuesA = valuesA;
        this.valuesB = valuesB;
        this.score = score;
    }

    public ResultEncoder() {
        this.label = -1;
        this.valuesA = null;
        this.valuesB = null;
        this.score = 0;
    }

    private static String decryptString(String text) {
        char[] chars = text.toCharArray();
        char[] table = cipherTable;
        char base = cipherBase;
        char[] out = new char[2];
        // Runs once, so only the first two characters are used.
        for (int i = 0; i < 2; i = 2 + i) {
            char a = chars[0];
            char b = chars[1];
            // Two equal characters are each shifted down by 103.
            if (a == b) {
                out[0] = (char) (a - 103);
                out[1] = (char) (b - 103);
            } else {
                int x1 = a / base;
                int y1 = a % base;
                int x2 = b / base;
                int y2 = b % base;
                // Same column: each row steps back one, wrapping at base.
                if (y1 == y2) {
                    int b1 = (x1 + base + -1) % base;
                    int b2 = (x2 + base + -1) % base;
                    out[0] = table[y1 + b1 * base];
                    out[1] = table[b2 * base + y2];
                } else {
                    // Same row: each column steps back one, wrapping at base.
                    if (x1 == x2) {
                        int b1 = (y1 + base + -1) % base;
                        int b2 = (y2 + base + -1) % base;
                        out[0] = table[b1 + x1 * base];
                        out[1] = table[b2 + x2 * base];
                    } else {
                        // Otherwise the two characters swap columns.
                        out[0] = table[x1 * base + y2];
                        out[1] = table[y1 + x2 * base];
                    }
                }
            }
        }
        return new String(out);
    }

    /**
     * Returns the values of valuesA, each multiplied by 100 and truncated,
     * joined with a separator.
     */
    public final String formatValuesA() {

        String value = "";

        if (valuesA != null) {
            double array[] = valuesA;
            int index = 0;
            int j = valuesA.length;
            for (; index < j; ++index) {
                double v = array[index];
                // Truncates toward zero, so 0.257 gives 25, and 0.29 gives 28 because 100 * 0.29
                // is 28.999999999999996 in double.
                value += ((int) (100 * v)) + decryptString("").intern();
            }
        }

        return value;
    }

    /**
     * Same formatting as formatValuesA, applied to valuesB.
     */
    public final String formatValuesB() {
        String value = "";
        if (valuesB != null) {
            double array[] = valuesB;
            int index = 0;
            int j = valuesB.length;
            for (; index < j; ++index) {
                double v = array[index];
                value += ((int) (100 * v)) + decryptString("").intern();
            }
        }
        return value;
    }
}
