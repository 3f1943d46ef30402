package fenronor.mobility.internal;

/**
 * Decrypts a 2-char pair with a 16-round TEA-style cipher.
 */
public final class CharPairCipher {

    /**
     * Decrypts in-place a 2-char pair using the provided keys.
     *
     * @param pair the 2-char pair to decrypt in-place
     * @param k0 key mixed with the shifted-left second char
     * @param k1 key mixed with the shifted-right second char
     * @param k2 key mixed with the shifted-left first char
     * @param k3 key mixed with the shifted-right first char
     */
    public static void decryptPair(char[] pair, char k0, char k1, char k2, char k3) {
        char sum = '\ue370';
        for (int i = 0; i < 16; i++) {
            pair[1] -= (pair[0] + sum) ^ ((pair[0] << 4) + k2) ^ ((pair[0] >>> 5) + k3);
            pair[0] -= (pair[1] + sum) ^ ((pair[1] << 4) + k0) ^ ((pair[1] >>> 5) + k1);
            sum -= 40503;
        }
    }


};
