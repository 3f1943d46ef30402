/*
 * Holds the service that StateTracker uses to send broadcasts, and a character decoder for encoded
 * strings.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;

public final class BroadcastSender {
    private static long keyA = -4544202913958628952L;

    MobilityService service;

    public BroadcastSender(MobilityService service) {
        this.service = service;
    }

    /**
     * The first char is the key. Each later char at position i is XORed with i times the key and
     * with keyA, so the result is one char shorter than the input.
     */
    static String decodeString(String encoded){
        char[] chars = encoded.toCharArray();
        char key = chars[0];
        char[] decoded = new char[chars.length - 1];

        for(int i = 1; i < chars.length; i++) {
            decoded[i - 1] = (char)(chars[i] ^ i * key ^ keyA);
        }

        return new String(decoded);
    }

}
