/*
 * Records each accelerometer reading in the shared ACCELEROMETER entry of the SensorValuesMap,
 * then passes the raw event on to every listener held by the ListenerForwarder base. The inner
 * Android listener built in the constructor is the object getListener returns, so that is what
 * gets registered for sensor callbacks. The map must already hold an AccelerometerData for
 * ACCELEROMETER, because the entry is cast and written to with no null check.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.sensors.SensorType;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public final class AccelerometerListener extends ListenerForwarder {

    private final android.hardware.SensorEventListener listener;

    public AccelerometerListener(final SensorValuesMap manager) {
        super(manager);
        listener = new android.hardware.SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent ev) {
                float x = ev.values[0];
                float y = ev.values[1];
                float z = ev.values[2];
                long timestamp = ev.timestamp;
                AccelerometerData data = (AccelerometerData) manager.valuesByType.get(SensorType.ACCELEROMETER);
                // receivedTime gets this value while timestamp gets a second, separate clock read,
                // so the two fields can differ slightly.
                long currentTimeMillis = System.currentTimeMillis();
                data.timestamp = System.currentTimeMillis();
                data.x = x;
                data.y = y;
                data.z = z;
                // eventTimestamp keeps the sensor event's own clock, which is separate from the
                // two wall-clock times above.
                data.eventTimestamp = timestamp;
                data.receivedTime = currentTimeMillis;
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
