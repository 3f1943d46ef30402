package fenronor.mobility.internal;

/**
 * Splits characters into a front group of four positions and a back group.
 */
public final class CharPermuter {

    /**
     * Moves chars whose mask bit is set into the first four positions while room
     * remains there; all other chars fill the positions from index 4 on in their
     * original order. Once the back group is full, the rest go to the front.
     *
     * @param mask bit i set selects inData[i] for the front group
     * @param inData input char array to permute
     * @return permuted character array
     */
    public static char[] permuteChars(long mask, char[] inData) {
        char[] result = new char[inData.length];
        int front = 0;
        int back = 4;

        for (int i = 0; i < inData.length; i++) {
            if (((mask >>> i) & 1L) == 1L && front < 4 || back >= result.length) {
                result[front] = inData[i];
                front++;
            } else {
                result[back] = inData[i];
                back++;
            }
        }

        return result;
    }


};
