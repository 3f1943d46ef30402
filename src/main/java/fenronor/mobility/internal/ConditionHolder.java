/*
 * Groups a sensor condition and a passive condition with the position snapshot they read, plus a
 * decoder for a name stored in encodedData. The constructor stores only the snapshot, so both
 * condition fields stay null until a caller sets them.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.ServicePositionSnapshot;

public final class ConditionHolder {
    private static int keyA = 52;
    private static int keyB = -1459708103;
    private static int keyC = -558524568;
    private static byte[] encodedData = {};

    public SensorCondition sensorCondition;

    public PassiveCondition passiveCondition;

    public ServicePositionSnapshot snapshot;

    public ConditionHolder(ServicePositionSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    /**
     * Decodes a string from {@link #encodedData}.
     */
    public static String decodeName() {
        StringBuilder builder = new StringBuilder();
        // keyA is 52, so length starts at -1. This sets the flag and takes the real length from
        // the first table byte plus keyA, because keyC + 558524568 is 0.
        int length = keyA - 53;
        boolean lengthFromTable = length == -1;
        if (lengthFromTable) {
            if (encodedData != null) {
                length = (byte) (encodedData[keyC + 558524568] + keyA);
            } else {
                length = (short) (((short[]) null)[keyC + 558524568] + keyA);
            }
        }

        if (length > 0) {
            // For length n with the flag set, the start index works out to n - 1, the last byte.
            // Reading then steps backwards toward index 1.
            int index = keyC + (length + 558524568 - 2) + (lengthFromTable ? 1 : 0);
            // The first char is fixed by keyB. Each later char adds the transformed table byte to
            // the char before it, so every char depends on all the earlier ones.
            char current = (char) (1459708192 + keyB);
            builder.append(current);
            for (int count = 1; count < length; count++) {
                if (encodedData != null) {
                    current = (char) (((byte) (encodedData[index] - 87) ^ 0xffffffe1) + current);
                } else {
                    current = (char) (((short) (((short[]) null)[index] - 87) ^ 0xffffffe1) + current);
                }
                index--;
                builder.append(current);
            }
        }

        return builder.toString();
    }
}
