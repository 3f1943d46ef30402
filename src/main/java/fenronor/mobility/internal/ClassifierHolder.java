package fenronor.mobility.internal;

/**
 * Holds a reference to a LocationSensorHub instance.
 */
public final class ClassifierHolder {

    public final LocationSensorHub sensorHub;

    public ClassifierHolder(LocationSensorHub sensorHub) {
        this.sensorHub = sensorHub;
    }
}
