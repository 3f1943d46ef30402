package fenronor.mobility.internal;

/**
 * Proximity values container.
 * Wrapper for values produced by {@link fenronor.pd.service.sensors.SensorType#PROXIMITY} sensor.
 */
public final class ProximityValues extends SensorValues {
}
