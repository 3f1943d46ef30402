package fenronor.mobility.internal;

/**
 * Temperature values container.
 * Wrapper for values produced by {@link fenronor.pd.service.sensors.SensorType#TEMPERATURE} sensor.
 */
public final class TemperatureValues extends SensorValues {
}
