/*
 * Base for sensors tied to one named LocationManager provider. Availability needs the fine
 * location permission, the provider listed by getAllProviders and resolvable by getProvider, and
 * the provider enabled. Starting and stopping first defer to the base provider and act only when
 * it accepts the call. They then register or remove the listener taken from the forwarder and log
 * the step under the LOCATION type.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.ServiceLoggingSettings;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;

import java.util.List;

public abstract class LocationProviderSensor extends BaseSensorProvider {
    public LocationProviderSensor(MobilityService service,
                                  LocationManager lm,
                                  ListenerForwarder sources,
                                  String provider) {
        mService = service;
        mLocationManager = lm;
        mSource = sources;
        mProvider = provider;
    }

    @Override
    public final boolean isAvailable() {
        boolean hasPerm = SerializationUtil.hasPermission(mService, "android.permission.ACCESS_FINE_LOCATION".intern());
        // Without the permission, the provider list is never queried.
        if (!hasPerm) {
            return false;
        }
        String providerName = mProvider;
        boolean found = false;
        List<String> allProviders = mLocationManager.getAllProviders();
        // A null list leaves found false, so the sensor reports itself unavailable.
        if (allProviders != null) {
            for (String name : allProviders) {
                if (name.equals(providerName)) {
                    LocationProvider locationProvider = mLocationManager.getProvider(name);
                    // The provider must appear in the list and also resolve to an object with the
                    // same name; the loop stops at the first match.
                    if (locationProvider != null && locationProvider.getName().equals(providerName)) {
                        found = true;
                        break;
                    }
                }
            }
        }

        // Short-circuit: isProviderEnabled is consulted only once the provider was found.
        return found && mLocationManager.isProviderEnabled(mProvider);
    }

    @Override
    public final boolean startListening(ValueMatcher matcher) {
        boolean result;
        if (!super.startListening(matcher)) {
            result = false;
        } else {
            // The matcher must be a LongFloatValue, otherwise this throws ClassCastException. Its
            // time is the minimum update interval in milliseconds and its value the minimum
            // distance in meters for requestLocationUpdates.
            LongFloatValue params = (LongFloatValue) matcher;
            mLocationManager.requestLocationUpdates(mProvider,
                    params.time, params.value, mSource.getListener());
            FileLogger.getInstance().log(ServiceLoggingSettings.LogType.LOCATION, mProvider,
                    "location updates requested".intern());
            result = true;
        }

        return result;
    }

    @Override
    public final boolean stopListening() {
        boolean result;
        if (!super.stopListening()) {
            result = false;
        } else {
            // removeUpdates matches by listener object, so getListener must return the same
            // instance that was registered at start.
            mLocationManager.removeUpdates(mSource.getListener());
            FileLogger.getInstance().log(ServiceLoggingSettings.LogType.LOCATION, mProvider,
                    "location updates removed".intern());
            result = true;
        }

        return result;
    }

    private Context mService;
    private LocationManager mLocationManager;
    private ListenerForwarder<LocationListener> mSource;
    private String mProvider;
    private static long decodeKey = 5779743388952716140L;

    private static String decodeString(String text) {
        char[] chars = text.toCharArray();
        char seed = chars[0];
        char[] result = new char[chars.length - 1];
        for (int index = 1; index < chars.length; index++) {
            result[index - 1] = (char) (chars[index] ^ index * seed ^ decodeKey);
        }
        return new String(result);
    }
}
