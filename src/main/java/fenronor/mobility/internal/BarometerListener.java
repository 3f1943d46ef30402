/*
 * Turns each pressure reading into an altitude and stores both in the shared PRESSURE entry of the
 * SensorValuesMap. It then passes the raw event on to every registered listener. The inner Android
 * listener is the object that getListener returns for registration.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.sensors.SensorType;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public final class BarometerListener extends ListenerForwarder {

    private final android.hardware.SensorEventListener listener;

    public BarometerListener(final SensorValuesMap manager) {
        super(manager);
        listener = new android.hardware.SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent ev) {
                float pressureMb = ev.values[0];
                // A reading of 1013 is stored and 300 is not. A NaN fails both comparisons, so it
                // is stored. The forwarding below runs for every event, including rejected ones.
                if (!(pressureMb > 1400 || pressureMb < 400)) { // skip implausible pressure readings
                    // Altitude is measured against standard sea-level pressure, not the local
                    // pressure at sea level.
                    float altitudeM = SensorManager.getAltitude(SensorManager.PRESSURE_STANDARD_ATMOSPHERE, pressureMb);
                    PressureValues data = (PressureValues) manager.valuesByType.get(SensorType.PRESSURE);
                    data.timestamp = System.currentTimeMillis();
                    data.altitude = altitudeM;
                    data.pressure = pressureMb;
                }
                for (Object listener: listeners) {
                    ((SensorEventListener) listener).onSensorChanged(ev);
                }
            }
            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
                for (Object listener: listeners) {
                    ((SensorEventListener) listener).onAccuracyChanged(sensor, accuracy);
                }
            }
        };
    }

    @Override
    public Object getListener() {
        return listener;
    }
}
