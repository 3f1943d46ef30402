package fenronor.mobility.internal;

/**
 * Light values container.
 * Wrapper for values produced by {@link fenronor.pd.service.sensors.SensorType#LIGHT} sensor.
 */
public final class LightValues extends SensorValues {
}
