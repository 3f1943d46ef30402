package fenronor.mobility.internal;

/**
 * Pressure values container.
 * Wrapper for values produced by {@link fenronor.pd.service.sensors.SensorType#PRESSURE} sensor.
 */
public final class PressureValues extends SensorValues {

    public float altitude;
    public float pressure;
}
