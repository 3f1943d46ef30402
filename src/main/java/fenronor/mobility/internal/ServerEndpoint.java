package fenronor.mobility.internal;

public final class ServerEndpoint {

    private static byte[] table = {};
    private static int lengthBias = 82;
    private static int charBase = -1026164964;
    private static int indexBase = -1373927263;
    private static int counter = 1;
	
    private final int timeoutMillis = 90000;
    
    final String packageName;
    
    final String url;

    public ServerEndpoint(String packageName, String url) {
        super();        
        this.url = url;
        this.packageName = packageName;
    }
    
    /**
     * Builds a string from the byte table: the first char comes from the seed,
     * each next one adds a masked table byte to the previous char.
     */
    static String decode(final int index, final short delta, final int seed, final byte mask, final int length) {
        int skip = 0;
        final StringBuilder sb = new StringBuilder();
        int count = length + lengthBias;
        final boolean fromTable = count == -1;
        if (fromTable) {
            if (table != null) {
                count = (byte) (table[indexBase + index] + lengthBias);
            } else {
                count = (short) (((short[]) null)[indexBase + index] + lengthBias);
            }
        }
        if (count > 0) {
            if (fromTable) {
                skip = 1;
            }
            int position = indexBase + (index + count - 2) + skip;
            char c = (char) (charBase + seed);
            sb.append(c);
            for (int n = 1; n < count; n++) {
                if (table != null) {
                    c = (char) (((byte) (table[position] + delta) ^ mask) + c);
                } else {
                    c = (char) (((short) (((short[]) null)[position] + delta) ^ mask) + c);
                }
                position--;
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
