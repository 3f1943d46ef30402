/*
 * Stores each new location, with a wall-clock timestamp, in the shared LOCATION entry of the
 * SensorValuesMap, then hands it to every listener held by the ListenerForwarder base. Status and
 * provider callbacks record nothing and are only passed on. getListener returns the inner Android
 * LocationListener, which is the object to register with a location source. The map must already
 * hold a LocationValues for LOCATION, because the entry is cast with no check.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.sensors.SensorType;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

public final class FusedLocationListener extends ListenerForwarder {

    private final android.location.LocationListener listener;

    public FusedLocationListener(final SensorValuesMap manager) {
        super(manager);
        listener = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                LocationValues data = (LocationValues) manager.valuesByType.get(SensorType.LOCATION);
                data.timestamp = System.currentTimeMillis();
                // Only the latest fix is kept, and each callback replaces the previous one.
                data.location = location;
                for (Object listener: listeners) {
                    ((LocationListener) listener).onLocationChanged(location);
                }
            }
            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                // This and the two provider callbacks below touch no stored values and reach the
                // listeners in iteration order.
                for (Object listener: listeners) {
                    ((LocationListener) listener).onStatusChanged(provider, status, extras);
                }
            }
            @Override
            public void onProviderEnabled(String provider) {
                for (Object listener: listeners) {
                    ((LocationListener) listener).onProviderEnabled(provider);
                }
            }
            @Override
            public void onProviderDisabled(String provider) {
                for (Object listener: listeners) {
                    ((LocationListener) listener).onProviderDisabled(provider);
                }
            }
        };
    }

    @Override
    public Object getListener() {
        return listener;
    }
}
