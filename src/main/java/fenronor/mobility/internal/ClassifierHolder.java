package fenronor.mobility.internal;

/**
 * Holds a reference to a LocationSensorHub instance.
 */
public final class ClassifierHolder {

    public final LocationSensorHub classifier;

    public ClassifierHolder(LocationSensorHub sensor) {
        classifier = sensor;
    }
}
