/*
 * Turns byte arrays into Base64 text using an alphabet rebuilt from a stored character table when
 * the class loads. The static initializer calls decodeAlphabet once, keeps its result as the
 * encoding alphabet and fills a reverse lookup from it. encodeToString hands the bytes to
 * encodeBytes, which maps each three input bytes to four alphabet characters and pads a short
 * final group with '='.
 */
package fenronor.mobility.internal;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Base64 encoder whose alphabet is decoded when the class is loaded.
 */
final public class Base64Encoder {
    private static char[] alphabetTable = {};
    private static int alphabetOffset = 230;
    private static final char[] alphabet;
    private static final int[] decodeTable;

    static {
        alphabet = decodeAlphabet().intern().toCharArray();
        decodeTable = new int[256];
        // Every byte value that is not an alphabet character stays -1 in the reverse lookup.
        Arrays.fill(decodeTable, -1);
        for (int i = 0, iS = alphabet.length; i < iS; i++)
            decodeTable[alphabet[i]] = i;
        // Padding maps to zero, so '=' adds no bits when looked up.
        decodeTable['='] = 0;
    }

    private static String decodeAlphabet() {
        byte[] source = "".getBytes(Charset.forName("ISO-8859-1"));
        char[] table = alphabetTable;
        int offset = alphabetOffset;
        int length = source.length;
        char[] chars = new char[length];
        // stored reversed; each byte indexes the shifted character table
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (table[source[length - 1 - i] + 127] - offset);
        }
        return new String(chars);
    }

    private static char[] encodeBytes(byte[] source) {
        int length = (source != null ? source.length : 0);
        char[] outBuff;
        if (length == 0) {
            outBuff = new char[0];
        } else {
            int saveLoc = length / 3 * 3;
            // The output holds four characters per started group of three, since + binds tighter
            // than <<: for 5 bytes, ((5-1)/3+1)<<2 = 8, and saveLoc = 3 marks where the full
            // groups end.
            int len34 = (length - 1) / 3 + 1 << 2;
            outBuff = new char[len34];
            int outIndex = 0, inIndex = 0;
            while (inIndex < saveLoc) {
                int i = ((source[inIndex++] & 0xFF) << 16) | ((source[inIndex++] & 0xFF) << 8) | (source[inIndex++] & 0xFF);
                outBuff[outIndex++] = alphabet[(i >>> 18) & 0x3f];
                outBuff[outIndex++] = alphabet[(i >>> 12) & 0x3f];
                outBuff[outIndex++] = alphabet[(i >>> 6) & 0x3f];
                outBuff[outIndex++] = alphabet[i & 0x3f];
            }
            int remainder = length - saveLoc;
            if (remainder > 0) {
                // The one or two leftover bytes are packed into 18 bits with the low bits zeroed;
                // one byte fills the last two slots with "==", two bytes leave only the last slot
                // as '='.
                int i = ((source[saveLoc] & 0xFF) << 10) | (remainder == 2 ? ((source[length - 1] & 0xFF) << 2) : 0);
                outBuff[len34 - 4] = alphabet[i >> 12];
                outBuff[len34 - 3] = alphabet[(i >>> 6) & 0x3f];
                outBuff[len34 - 2] = (remainder == 2) ? alphabet[i & 0x3f] : '=';
                outBuff[len34 - 1] = '=';
            }
        }
        return outBuff;
    }

    /**
     * Encodes a byte array into Base64 notation.
     *
     * @param source
     *         The data to convert
     */
    public static final String encodeToString(byte[] source) {
        return new String(encodeBytes(source));
    }
}
