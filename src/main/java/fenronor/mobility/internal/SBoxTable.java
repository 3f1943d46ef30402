package fenronor.mobility.internal;

/**
 * S-boxes used by the round function of {@link BlockCipher}.
 */
public final class SBoxTable {

    public static final SBoxTable instance = new SBoxTable();

    public final int[][] boxes = new int[4][256];


};
