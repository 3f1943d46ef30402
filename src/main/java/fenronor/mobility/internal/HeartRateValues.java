package fenronor.mobility.internal;

/**
 * Heart rate values container.
 * Wrapper for values produced by {@link fenronor.pd.service.sensors.SensorType#HEART_RATE} sensor.
 */
public final class HeartRateValues extends SensorValues {
}
