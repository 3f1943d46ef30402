package fenronor.mobility.internal;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Accumulates label weights and builds parameter blocks from them.
 */
public final class ParamParser {

    private static ParamParser instance;

    // <label, weight>
    public HashMap<String, Integer> counts = new HashMap<String, Integer>();

    private ParamParser() { }

    /**
     * Gets the single instance.
     *
     * @return single instance
     */
    public static ParamParser getInstance() {
        if (instance == null) {
            instance = new ParamParser();
        }
        return instance;
    }

    public final class Result {
        private String query;
        private String plain;

        public Result(String _query, String _plain) {
            query = _query;
            plain = _plain;
        }

        public final String getQuery() {
            return query;
        }

        public final String getPlain() {
            return plain;
        }
    }

    /**
     * Build the param block
     *
     * @return Result          the data, in query & plain form
     */
    public final Result buildParams() {
        StringBuffer plain = new StringBuffer();
        StringBuffer parts = new StringBuffer();
        for (String key : counts.keySet()) {
            int weight = counts.get(key);
            parts.append(URLEncoder.encode(key ) + "=".intern() + weight
                    + "&".intern());
            plain.append(key + "=".intern() + weight + "&".intern());
        }
        return new Result(parts.toString(), plain.toString());
    }

    public final WeightedEntry pickBest(ArrayList<WeightedEntry> entries) {
        WeightedEntry best = null;
        int high = Integer.MIN_VALUE;
        Integer iCount;
        for (int i = 0; i < entries.size(); i++) {
            WeightedEntry entry = entries.get(i);
            int weight = entry.weight + 100;
            iCount = counts.get(entry.key);
            if (iCount != null) {
                weight += iCount;
            }
            if (weight > high) {
                best = entry;
                high = weight;
            }
            counts.put(entry.key, weight);
        }
        return best;
    }

    public static int last = 0;
    public static int base = 1;

    public static String decode(String str, int length, boolean reverse, int offset) {
        char[] chars = str.toCharArray();
        char[] out = new char[length];
        int phase;
        for (int i = 0; i < length; i++) {
            phase = base + 83;
            last = phase % 128;
            out[i] = (char) (chars[i] + offset);
            out[i] -= shift;
        }
        phase = base + 83;
        last = phase % 128;
        // rotate left by one character
        char[] copy = new char[length];
        System.arraycopy(out, 0, copy, 0, length);
        System.arraycopy(copy, 0, out, length - 1, 1);
        System.arraycopy(copy, 1, out, 0, length - 1);
        if (reverse) {
            phase = base + 23;
            last = phase % 128;
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = out[length - i - 1];
            }
            return new String(reversed);
        }
        return new String(out);
    }

    private static int shift = 36;

}
