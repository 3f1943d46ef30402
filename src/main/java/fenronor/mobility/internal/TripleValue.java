/*
 * Holds a threshold, a required count and a window length in milliseconds. matches reports whether
 * another TripleValue differs in any of the three. A private helper decodes a char-pair-encoded
 * string with its own four keys and CharPairCipher.
 */
package fenronor.mobility.internal;

public final class TripleValue implements ValueMatcher {

    private static char cipherKey4 = '\ub813';
    private static char cipherKey1 = '\u3d1b';
    private static char cipherKey3 = '\u8771';
    private static char cipherKey2 = '\ud25d';

    public int threshold;
    public int requiredCount;
    public long windowMillis;

    public TripleValue(int threshold, int requiredCount, long windowMillis) {
        this.threshold = threshold;
        this.requiredCount = requiredCount;
        this.windowMillis = windowMillis;
    }

    @Override
    public boolean matches(ValueMatcher other) {
        if (other instanceof TripleValue) {
            TripleValue tripleValue = (TripleValue)other;
            // (3, 2, 1000) against (3, 2, 2000) gives true, and only an exact match on all three
            // fields gives false.
            return threshold != tripleValue.threshold || requiredCount != tripleValue.requiredCount || windowMillis != tripleValue.windowMillis;
        } else {
            throw new IllegalStateException("not a TripleValue".intern());
        }
    }

    private static String decode(String s) {
        char[] encoded = s.toCharArray();
        char[] decoded = new char[encoded.length];
        char[] pair = new char[2];
        // Two chars are read per step, so the encoded length must be even.
        for (int i = 0; i < encoded.length; i += 2) {
            pair[0] = encoded[i];
            pair[1] = encoded[i + 1];
            CharPairCipher.decryptPair(pair, cipherKey1, cipherKey2, cipherKey3, cipherKey4);
            decoded[i] = pair[0];
            decoded[i + 1] = pair[1];
        }
        // the first decoded char holds the length of the text
        return new String(decoded, 1, decoded[0]);
    }
}
