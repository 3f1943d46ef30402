package fenronor.mobility.internal;

/**
 * Offset values container.
 * Wrapper for values produced by {@link fenronor.pd.service.sensors.SensorType#OFFSET} sensor.
 */
public final class OffsetValues extends SensorValues {
    public float offsetX;

    public float offsetY;
}
