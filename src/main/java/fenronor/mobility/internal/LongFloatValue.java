/*
 * Pairs a long time with a float value. matches reports whether another LongFloatValue differs,
 * comparing times exactly and values within a tolerance, and any other type throws. toString
 * labels the pair as a minimum time and a minimum distance. A private helper maps a string's bytes
 * back through a static table.
 */
package fenronor.mobility.internal;

public final class LongFloatValue implements ValueMatcher {

    /**
     * Values closer together than this count as equal in matches.
     */
    private static final double ACCURACY = 0.0001;

    private static char[] charTable = {};
    private static int charOffset = 42;

    public long time;
    public float value;

    public LongFloatValue(long time, float value) {
        this.time = time;
        this.value = value;
    }

    @Override
    public boolean matches(ValueMatcher other) {
        if (other instanceof LongFloatValue) {
            LongFloatValue longFloatValue = (LongFloatValue)other;
            if (time == longFloatValue.time) {
                // With equal times, 5.00005 against 5.0 differs by less than the tolerance and
                // gives false, while 5.001 gives true.
                return !(Math.abs(longFloatValue.value - value) < ACCURACY);
            } else {
                return true;
            }
        } else {
            throw new IllegalStateException("not a LongFloatValue".intern());
        }
    }

    @Override
    public String toString() {
        return "[minTime=".intern() + time + ", minDistance=".intern() + value + "]".intern();
    }

    private static String decode(String s) {
        try {
            byte[] bytes = s.getBytes("ISO-8859-1");
            char[] table = charTable;
            int offset = charOffset;
            int length = bytes.length;
            char[] cs = new char[length];
            // bytes are read in reverse order and mapped through the table
            for (int i = 0; i < length; i++) {
                cs[i] = (char) (table[bytes[length - 1 - i] + 127] - offset);
            }
            return new String(cs);
        } catch (Throwable thrown) {
            // sneakyThrow itself throws, so this outer throw is never reached and only ends the
            // statement.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
