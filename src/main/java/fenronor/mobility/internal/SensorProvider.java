package fenronor.mobility.internal;

/**
 * Generic interface for a sensor provider, to which the low-level sensor management can be delegated.
 */
public interface SensorProvider {

    /**
     * @return If the represented sensor is available on this system.
     */
    public abstract boolean isAvailable();

    /**
     * Start working in a best-effort manner. Depending on underlying sensor, start value may be ignored.
     *
     * @param startValue the value to start with
     * @return True if successfully started listening, false otherwise
     */
    public abstract boolean startListening(ValueMatcher startValue);

    /**
     * Stop the underlying sensor
     *
     * @return True if the sensor is available and listening was stopped, false otherwise
     */
    public abstract boolean stopListening();

    /**
     * @return The name of the provider/sensor
     */
    public abstract String getProviderName();

}
