package fenronor.mobility.internal;

/**
 * Sensor values container.
 * Base class for all specific sensor values wrappers.
 */
public abstract class SensorValues {

    public long timestamp;

}
