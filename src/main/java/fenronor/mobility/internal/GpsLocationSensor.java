/*
 * Specializes the provider-backed location sensor for the "network" location provider and reports
 * itself under the provider name "NetworkLocation". Availability checks, starting and stopping all
 * come from the base class and are driven by that provider string.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;

import android.location.LocationManager;

public final class GpsLocationSensor extends LocationProviderSensor {
    public GpsLocationSensor(MobilityService service,
                             LocationManager lm,
                             FusedLocationListener sources) {
        // The base class looks up this provider string in getAllProviders, checks it with
        // isProviderEnabled and hands it to requestLocationUpdates, so changing it changes which
        // source feeds the listener.
        super(service, lm, sources, "network".intern());
    }

    @Override
    public final String getProviderName() {
        return "NetworkLocation".intern();
    }

    private static String decodeChars(String state, int shift, String text, String key) {
        char[] keyChars = key.toCharArray();
        char[] textChars = text.toCharArray();
        char[] stateChars = state.toCharArray();
        char[] keyCopy = keyChars.clone();
        char[] stateCopy = stateChars.clone();
        keyCopy[0] = (char) keyCopy[0];
        stateCopy[2] += (char) shift;
        int length = textChars.length;
        char[] result = new char[length];
        for (int index = 0; index < length; index++) {
            // advance the key stream before each character
            KeyMixer.mixKeys(keyCopy, stateCopy, index);
            result[index] = (char) (textChars[index] ^ keyCopy[(index + 3) % 4] ^ xorKey);
        }
        return new String(result);
    }

    private static char xorKey = '\u1d2b';
}
