package fenronor.mobility.internal;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Abstract {@link SensorProvider} based on {@link SensorManager}.
 */
public abstract class SensorManagerProvider extends BaseSensorProvider {
    private SensorManager sensorManager;  // android sensor manager service
    private final int sensorType;      // represented sensor's code
    private Sensor sensor;  // represented sensor, initialized when isAvailable() is invoked and used for startListening
    private BarometerListener listener;  // listener passed at construction time

    public SensorManagerProvider(SensorManager aSensorManager, BarometerListener aListener) {
        sensorManager = aSensorManager;
        sensorType = Sensor.TYPE_PRESSURE;
        listener = aListener;
    }

    @Override
    public final boolean isAvailable() {
        sensor = sensorManager.getDefaultSensor(sensorType);
        return sensor != null;
    }

    @Override
    public final boolean startListening(ValueMatcher valueMatcher) {
        if (!super.startListening(valueMatcher)) {
            return false;
        }
        // register our listener with the sensor found in isAvailable()
        return sensor != null &&
                sensorManager.registerListener((SensorEventListener) listener.getListener(), sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public final boolean stopListening() {
        if (!super.stopListening()) {
            return false;
        }
        sensorManager.unregisterListener((SensorEventListener) listener.getListener());
        return true;
    }
}
