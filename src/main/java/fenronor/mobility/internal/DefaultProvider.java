/*
 * Defines a fixed ModeProfile whose constructor hands the superclass the number 2 and a URL made
 * of HttpHelper.apiHost with "poi" appended, interned so equal URLs share one String instance.
 */
package fenronor.mobility.internal;

public final class DefaultProvider extends ModeProfile {
    private static int counter = 0;
    private static int slot = 1;
    private static long key = -3762680929487571924L;

    private static String decode(String encoded, String fill, String keyStr) {
        counter = ((slot + 11) % 128);
        char[] keyChars;
        if (((slot + 11) % 2 == 0 ? 1 : 0) != 0) {
            keyChars = keyStr.toCharArray();
        } else {
            keyChars = keyStr.toCharArray();
        }
        char[] keyArr = keyChars;

        char[] fillArr = fill.toCharArray();
        slot = ((counter + 31) % 128);
        char[] encodedArr = encoded.toCharArray();
        char[] keyArray = keyArr.clone();
        char[] fillArray = encodedArr.clone();


        keyArray[0] = ((char) (keyArray[0] ^ 0x0));

        fillArray[2] = ((char) (fillArray[2] + 31011));

        char[] out = new char[fillArr.length];
        for (int i = 0; i < out.length; i++) {
            slot = ((counter + 63) % 128);
            fenronor.mobility.internal.KeyMixer.mixKeys(keyArray, fillArray, i);
            out[i] = ((char) (fillArr[i] ^ keyArray[((i + 3) % 4)] ^ key));

        }
        return new String(out);
    }

    /**
     * Protected on a final class, so only code in this package can create one, and every instance
     * gets the same two superclass arguments.
     */
    protected DefaultProvider() {
        super(2, (HttpHelper.apiHost + "poi").intern());
    }
}
