package fenronor.mobility.internal;

/**
 * Humidity values container.
 * Wrapper for values produced by {@link fenronor.pd.service.sensors.SensorType#HUMIDITY} sensor.
 */
public final class HumidityValues extends SensorValues {
}
