package fenronor.mobility.internal;

/**
 * Block cipher over 4-char blocks using precomputed S-boxes.
 */
public final class BlockCipher {

    /**
     * Runs 16 Feistel rounds over a 4-char block with the key array reversed,
     * then restores the original key order.
     *
     * @param data 4-char block, transformed in place
     * @param key round key array of at least 18 entries
     * @return the transformed block as two ints
     */
    public static int[] encryptBlock(char[] data, int[] key) {
        int pos0 = (data[0] << 16) + data[1];
        int pos1 = (data[2] << 16) + data[3];

        reverseArray(key);

        int in01 = pos0;
        int in23 = pos1;

        for (int i = 0; i < 16; i++) {
            in01 = (in01 ^ key[i]);
            in23 = (in23 ^ roundFunction(in01));
            int tmp = in01;
            in01 = in23;
            in23 = tmp;
        }

        int res01 = in23 ^ key[17];
        int res23 = in01 ^ key[16];

        int[] full = { res01, res23 };

        data[0] = (char) (res01 >>> 16);
        data[1] = (char) res01;
        data[2] = (char) (res23 >>> 16);
        data[3] = (char) res23;

        reverseArray(key);

        return full;
    }

    private static void reverseArray(int[] arr) {
        for (int i = 0; i < arr.length / 2; i++) {
            int tmp = arr[i];

            arr[i] = arr[arr.length - i - 1];
            arr[arr.length - i - 1] = tmp;
        }
    }

    private static int roundFunction(int d) {
        SBoxTable s = SBoxTable.instance;
        int l0 = d >>> 24;
        int l1 = (d >>> 16) & 0xFF;
        int l2 = (d >>> 8) & 0xFF;
        int l3 = d & 0xFF;

        int result = s.boxes[0][l0] + s.boxes[1][l1];
        result = (result ^ s.boxes[2][l2]);
        result = result + s.boxes[3][l3];

        return result;
    }


};
