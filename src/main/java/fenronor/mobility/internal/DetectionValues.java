package fenronor.mobility.internal;

/**
 * Detection values container.
 * Wrapper for values produced by {@link fenronor.pd.service.sensors.SensorType#DETECTION} sensor.
 */
public final class DetectionValues extends SensorValues {
    public boolean detected;
}
