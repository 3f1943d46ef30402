/*
 * Wraps one long. matches is true when another LongValue holds a different value, and it throws
 * for any other ValueMatcher type. A private helper reverses a char-pair encoding with its own
 * four static keys.
 */
package fenronor.mobility.internal;

public final class LongValue implements ValueMatcher {

    private static char cipherKey4 = '\u6604';
    private static char cipherKey1 = '\u5ea8';
    private static char cipherKey3 = '\uedfb';
    private static char cipherKey2 = '\u8b79';

    public long value;

    public LongValue(long value) {
        this.value = value;
    }

    @Override
    public boolean matches(ValueMatcher other) {
        if (other instanceof LongValue) {
            // 500 against 500 gives false, and 500 against 1000 gives true.
            return value != ((LongValue)other).value;
        } else {
            throw new IllegalStateException("not a LongValue".intern());
        }
    }

    private static String decode(String s) {
        char[] encoded = s.toCharArray();
        char[] decoded = new char[encoded.length];
        char[] pair = new char[2];
        // Two chars are consumed per step, so an odd-length input runs past the end.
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
