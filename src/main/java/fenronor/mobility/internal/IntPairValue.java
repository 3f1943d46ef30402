/*
 * Holds a pair of ints that matches compares field by field with another IntPairValue, and any
 * other ValueMatcher type throws. A private helper turns a char-pair-encoded string back into text
 * using the four static keys and CharPairCipher.
 */
package fenronor.mobility.internal;

public final class IntPairValue implements ValueMatcher {

    private static char cipherKey4 = '\u54fc';
    private static char cipherKey1 = '\ue9ee';
    private static char cipherKey3 = '\u3efe';
    private static char cipherKey2 = '\u80c5';

    public int major;
    public int minor;

    public IntPairValue(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }

    @Override
    public boolean matches(ValueMatcher other) {
        if (other instanceof IntPairValue) {
            IntPairValue intPairValue = (IntPairValue)other;
            // True when either field differs. For example, (2,1) against (2,3) gives true, and
            // (2,1) against (2,1) gives false.
            return intPairValue.major != major || intPairValue.minor != minor;
        } else {
            throw new IllegalStateException("not an IntPairValue".intern());
        }
    }

    private static String decode(String s) {
        char[] encoded = s.toCharArray();
        char[] decoded = new char[encoded.length];
        char[] pair = new char[2];
        // Each step reads two chars, so the input length must be even, or encoded[i + 1] runs past
        // the end.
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
