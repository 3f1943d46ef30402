package fenronor.mobility.internal;

/**
 * Steps values container.
 * Wrapper for values produced by {@link fenronor.pd.service.sensors.SensorType#STEPS} sensor.
 */
public final class StepValues extends SensorValues {
}
