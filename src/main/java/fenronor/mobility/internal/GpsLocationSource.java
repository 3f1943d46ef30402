/*
 * Wraps the platform location service as a sensor provider that reports whether it is ready and
 * attaches a GPS status listener. isAvailable checks a permission, then that one named provider
 * exists, then that it is enabled. startListening and stopListening let the base class accept the
 * state change first, and only then add or remove the listener held by the GpsStatusListener
 * wrapper. Permission and provider names come from the encoded table via decode.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;

import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.location.LocationProvider;

import java.util.Iterator;
import java.util.List;

public final class GpsLocationSource extends BaseSensorProvider {
    private static char[] encoded = {'\ufb28', '\u96ab', '\u2035', '\ub39f', '\u4d16', '\ud89c', '\u6a65', '\u05b3', '\u9759', '\u22c0', '\ubc43', '\u4e20', '\ud9b0', '\u6b26', '\u0692', '\u9014', '\u23e6', '\ubd6b', '\u48bf', '\uda6c', '\u75fa', '\u0776', '\u9104', '\u2c8e', '\ube3a', '\u49ba', '\udb37', '\u76c4', '\u0057', '\u93d0', '\u2d7e', '\ub8f1', '\u4a86', '\ue406', '\u7790', '\u0139', '\u9cb0', '\u2e3a', '\ub9cf', '\u9c82', '\uf119', '\u478e', '\u0047', '\u6dfc', '\udb6b', '\u48f7', '\ub644', '\u23dd', '\u913c', '\ufea1', '\u6c13'};
    private static long cipherKey = 1292047008785198476L;
    /**
     * Used only for the permission check.
     */
    private MobilityService service;
    private LocationManager locationManager;
    private GpsStatusListener listener;

    public GpsLocationSource(MobilityService service, LocationManager locationManager,GpsStatusListener listener) {
        this.service = service;
        this.locationManager = locationManager;
        this.listener = listener;
    }

    /**
     * Any throwable from the check counts as denied, so isAvailable reports false rather than
     * failing.
     */
    private boolean hasPermission(String feature) {
        try {
            return service.checkCallingOrSelfPermission(feature) == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable ex) {

        }
        return false;
    }

    @Override
    public final boolean isAvailable() {
        if (!hasPermission(decode('\ufb49', 39, 0).intern()))
            return false;

        // Same slice as the one read again on the last line of isAvailable, so both calls produce
        // the same name.
        String provider=decode('\u9ce5', 3, 39).intern();
        boolean found=false;
        List<String> providers= locationManager.getAllProviders();
        if( providers != null && providers.size( ) != 0 ){
            // The name must be listed by getAllProviders, and the provider looked up by that name
            // must report the same name; a null or empty list leaves found false.
            for( Iterator iter = providers.iterator(); iter.hasNext( ); ){
                String pName= ( String ) iter.next( );
                if( pName.equals(provider) ) {
                    LocationProvider prov= locationManager.getProvider(pName);
                    if( prov!=null ) {
                        String taken= prov.getName();
                        if (taken.equals(provider)) {
                            found=true;
                            break;
                        }
                    }
                }
            }
        }
        if (!found)
            return false;

        // A provider that exists but is switched off still makes the source unavailable.
        return locationManager.isProviderEnabled(decode('\u9ce5', 3, 39).intern());
    }

    @SuppressWarnings("deprecation")
    @Override
    public final boolean startListening(ValueMatcher values) {
        // Returns before touching the location manager when the base class rejects the start, so
        // the listener is added only for an accepted start.
        if (!super.startListening(values))
            return false;
        locationManager.addGpsStatusListener(listener.listener);
        return true;
    }

    @Override
    public final boolean stopListening() {
        // Same order as startListening: the listener is removed only when the base class accepts
        // the stop.
        if (!super.stopListening())
            return false;

        locationManager.removeGpsStatusListener(listener.listener);
        return true;
    }

    @Override
    public final String getProviderName() {
        return decode('\0', 9, 42).intern();
    }

    // xor-decodes a slice of the encoded table
    private static String decode(char key, int length, int offset) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Each char is the table entry XORed with the low 16 bits of i * cipherKey and with
            // key; for i = 0 only key applies.
            chars[i] = (char) (int) (encoded[offset + i] ^ i * cipherKey ^ key);
        }
        return new String(chars);
    }
}
