/*
 * Binds the location-provider base class to the platform's "gps" location source and gives it a
 * fixed provider name. All registration and receipt of locations is done by
 * LocationProviderSensor; this class only supplies the constructor arguments and the name.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;

import android.location.LocationManager;

/**
 * Primary location provider.
 */
public final class PrimaryLocationProvider extends LocationProviderSensor {
    /**
     * The service, manager and listener holder are passed straight through. "gps" is the value of
     * LocationManager.GPS_PROVIDER, which selects satellite positioning.
     */
    public PrimaryLocationProvider(MobilityService aService, LocationManager aManager, LocationListenerHolder aListener) {
        super(aService, aManager, aListener, "gps".intern());
    }

    /**
     * Returns an interned constant, so every call yields the same String instance.
     */
    @Override
    public final String getProviderName() {
        return "GpsLocation".intern();
    }

    /**
     * Decrypts characters packed two per int, in blocks of four characters.
     */
    private static String decode(int[] data, int length) {
        final char[] block = new char[4];
        final char[] output = new char[data.length << 1];
        final int[] keyCopy = key.clone();
        for (int i = 0; i < data.length; i += 2) {
            block[0] = (char) (data[i] >>> 16);
            block[1] = (char) data[i];
            block[2] = (char) (data[i + 1] >>> 16);
            block[3] = (char) data[i + 1];
            BlockCipher.encryptBlock(block, keyCopy);
            output[i << 1] = block[0];
            output[(i << 1) + 1] = block[1];
            output[(i << 1) + 2] = block[2];
            output[(i << 1) + 3] = block[3];
        }
        return new String(output, 0, length);
    }

    private static int[] key = new int[]{};

}
