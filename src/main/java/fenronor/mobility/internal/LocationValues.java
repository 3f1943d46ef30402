package fenronor.mobility.internal;

import android.location.Location;

/**
 * Location values container.
 * Wrapper for values produced by {@link fenronor.pd.service.sensors.SensorType#LOCATION} sensor.
 */
public final class LocationValues extends SensorValues {

    public Location location;
}
