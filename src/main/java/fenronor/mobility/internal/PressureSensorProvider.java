package fenronor.mobility.internal;

import android.hardware.SensorManager;

/**
 * Baro sensor provider based on {@link SensorManager}.
 */
public final class PressureSensorProvider extends SensorManagerProvider {

    public PressureSensorProvider(SensorManager sensorManager, BarometerListener barometerListener) {
        super(sensorManager, barometerListener);
    }

    @Override
    public final String getProviderName() {
        final char[] input = "\1\2\0\5\5\3\10\3\u00d6".toCharArray();
        final char[] table = keyTable;
        final char n = tableSize;
        final char[] output = new char[9];
        output[8] = (char) (input[8] - 100);
        // Decode character pairs using the key table
        for (int id = 0; id < 8; id += 2) {
            char aId = input[id];
            char bId = input[id + 1];
            if (aId == bId) {
                output[id] = (char) (aId - 100);
                output[id + 1] = (char) (bId - 100);
            } else {
                final int rowA = aId / n;
                final int colA = aId % n;
                final int rowB = bId / n;
                final int colB = bId % n;
                if (colA == colB) {
                    final int nextRowA = (rowA + n - 1) % n;
                    final int nextRowB = (rowB + n - 1) % n;
                    output[id] = table[colA + nextRowA * n];
                    output[id + 1] = table[colB + nextRowB * n];
                } else {
                    if (rowA == rowB) {
                        final int nextColA = (colA + n - 1) % n;
                        final int nextColB = (colB + n - 1) % n;
                        output[id] = table[nextColA + rowA * n];
                        output[id + 1] = table[nextColB + rowB * n];
                    } else {
                        output[id] = table[rowA * n + colB];
                        output[id + 1] = table[colA + rowB * n];
                    }
                }
            }
        }
        return new String(output).intern();
    }

    private static char[] keyTable;
    private static char tableSize = '\u0003';

    static {
        keyTable = new char[]{'b', 'a', 'r', 'o', 'm', 'e', 't', 'c', 'd'};
    }

}
