package fenronor.pd.service;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Barometer listener that keeps the latest pressure reading as the reference pressure.
 */
public class Barometer implements SensorEventListener {

    public float referencePressure;

    @Override
    public void onSensorChanged(SensorEvent event) {
        referencePressure = event.values[0];
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
