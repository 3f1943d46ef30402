package fenronor.mobility.internal;

/**
 * Accelerometer values container.
 * Wrapper for values produced by {@link fenronor.pd.service.sensors.SensorType#ACCELEROMETER} sensor.
 */
public final class AccelerometerData extends SensorValues {

    public float x;
    public float y;
    public float z;
    public long eventTimestamp;
    public long receivedTime;
}
