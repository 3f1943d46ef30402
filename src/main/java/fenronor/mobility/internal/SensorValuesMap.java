/*
 * Holds one mutable values container per sensor type, created up front so readers can fetch an
 * entry by type and cast it to the matching class without null checks.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.sensors.SensorType;

import java.util.HashMap;

/**
    Sensor values aggregator.
 */
public final class SensorValuesMap {

    public final HashMap<SensorType, SensorValues> valuesByType;

    public SensorValuesMap() {
        valuesByType = new HashMap<>();

        // Each key must map to its own container class because callers cast the entry; the
        // activity sensor, for example, reads the ACTIVITY entry as ActivityValues. A type not put
        // here makes get return null.
        valuesByType.put(SensorType.ACTIVITY, new ActivityValues());
        valuesByType.put(SensorType.LOCATION, new LocationValues());
        valuesByType.put(SensorType.ACCELEROMETER, new AccelerometerData());
        valuesByType.put(SensorType.OFFSET, new OffsetValues());
        valuesByType.put(SensorType.HUMIDITY, new HumidityValues());
        valuesByType.put(SensorType.LIGHT, new LightValues());
        valuesByType.put(SensorType.PROXIMITY, new ProximityValues());
        valuesByType.put(SensorType.PRESSURE, new PressureValues());
        valuesByType.put(SensorType.STEPS, new StepValues());
        valuesByType.put(SensorType.TEMPERATURE, new TemperatureValues());
        valuesByType.put(SensorType.HEART_RATE, new HeartRateValues());
        valuesByType.put(SensorType.COUNT, new CountValues());
        valuesByType.put(SensorType.DETECTION, new DetectionValues());
    }
}
