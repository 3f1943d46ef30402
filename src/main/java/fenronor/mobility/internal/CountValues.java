package fenronor.mobility.internal;

/**
 * Count values container.
 * Wrapper for values produced by {@link fenronor.pd.service.sensors.SensorType#COUNT} sensor.
 */
public final class CountValues extends SensorValues {
    public int[] counts;
}
