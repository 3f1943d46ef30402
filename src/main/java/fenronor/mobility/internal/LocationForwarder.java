/*
 * Keeps the latest location in the shared SensorValuesMap and passes each LocationListener
 * callback on to every registered client listener. The one inner listener returned by getListener
 * is the entry point for these calls. Only onLocationChanged updates the cache; the other three
 * callbacks just forward.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.sensors.SensorType;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Forwarder for location updates.
 */
public final class LocationForwarder extends ListenerForwarder<LocationListener> {

	private final LocationListener listener;

	@Override
	public final LocationListener getListener() {
		return listener;
	}

	public LocationForwarder(SensorValuesMap manager) {
		super(manager);
		listener = new LocationListener() {

			@Override
			public final void onLocationChanged(Location location) {

				// The cast expects the map to hold a LocationValues under LOCATION. The stored
				// timestamp is the time the update arrived, not the fix time carried by the
				// Location.
				LocationValues values = (LocationValues) manager.valuesByType.get(SensorType.LOCATION);
				values.timestamp = System.currentTimeMillis();
				values.location = location;
				for (LocationListener listener : listeners) {
					listener.onLocationChanged(location);
				}

			}

			@Override
			public final void onStatusChanged(String provider, int status, Bundle extras) {
				for (LocationListener listener : listeners) {
					listener.onStatusChanged(provider, status, extras);
				}
			}

			@Override
			public final void onProviderEnabled(String provider) {
				for (LocationListener listener : listeners) {
					listener.onProviderEnabled(provider);
				}
			}

			@Override
			public final void onProviderDisabled(String provider) {
				for (LocationListener listener : listeners) {
					listener.onProviderDisabled(provider);
				}
			}
		};
	}

}
