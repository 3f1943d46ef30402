package fenronor.mobility.internal;

/**
 * Activity values container.
 * Wrapper for values produced by {@link fenronor.pd.service.sensors.SensorType#ACTIVITY} sensor.
 */
public final class ActivityValues extends SensorValues {

    public float confidence;

    public long time;

    public float value;

    public long elapsed;

    public float variance;
}
