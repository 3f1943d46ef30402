/*
 * Exposes the device accelerometer as a sensor provider. isAvailable looks up the default
 * accelerometer and stores it; startListening needs that stored sensor, so isAvailable must run
 * first. The request's two integers set the sampling rate and the batching latency, and
 * getProviderName rebuilds its name from a fixed char array.
 */
package fenronor.mobility.internal;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

public final class SensorLocationSource extends BaseSensorProvider {
    private static int nameShift = 77;
    private SensorManager sensorManager;
    /**
     * Set only by isAvailable; stays null until then, or when the device has no accelerometer.
     */
    private Sensor sensor;
    private AccelerometerListener listener;

    public SensorLocationSource(SensorManager sensorManager,AccelerometerListener listener) {
        this.sensorManager = sensorManager;
        this.listener=listener;
    }


    @Override
    public final boolean isAvailable() {
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        return sensor!=null;

    }

    @Override
    public final String getProviderName() {
        // decodes the obfuscated provider name: shift, rotate, then reverse
        char[] encoded = "\5\ufffe\ufffc\ufffc\ufffa\13\ufffe\15\ufffe\6\10\13\ufffe".toCharArray();
        char[] shifted = new char[13];
        for (int i = 0; i < 13; i++) {
            // The net change per char is +180 - 77 = +103; the arraycopies below then move the
            // first five chars to the end, a left rotation by five.
            shifted[i] = (char) (encoded[i] + 180);
            shifted[i] -= nameShift;
        }
        char[] copy = new char[13];
        System.arraycopy(shifted, 0, copy, 0, 13);
        System.arraycopy(copy, 0, shifted, 8, 5);
        System.arraycopy(copy, 5, shifted, 0, 8);
        char[] result = new char[13];
        for (int i = 0; i < 13; i++) {
            result[i] = shifted[13 - i - 1];
        }
        return new String(result).intern();
    }

    @SuppressWarnings("deprecation")
    @Override
    public final boolean startListening(ValueMatcher values) {
        if (!super.startListening(values))
            return false;

        if (sensor!=null) {
            // values must be an IntPairValue; major is read as a rate in hertz and minor as a
            // latency in milliseconds, converted to microseconds.
            int samplingRateHz = ((IntPairValue)values).major;
            int maxReportLatencyUs = ((IntPairValue)values).minor * 1000;
            // Integer division truncates: 30 Hz gives 1000/30 = 33, so 33000 µs; a rate of 0 or
            // less skips the division and the default delay below is used.
            int samplingPeriodUs = samplingRateHz>0 ? (int)((1000/samplingRateHz)*1000L) : 0;
            // The overload with a report latency is used only above JELLY_BEAN_MR2; older releases
            // and non-positive rates get SENSOR_DELAY_NORMAL.
            if (samplingRateHz>0 && android.os.Build.VERSION.SDK_INT>Build.VERSION_CODES.JELLY_BEAN_MR2)
                return sensorManager.registerListener((SensorEventListener) listener.getListener(), sensor, samplingPeriodUs, maxReportLatencyUs);
            else
                return sensorManager.registerListener((SensorEventListener) listener.getListener(), sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }

        // Reached when isAvailable found no accelerometer or was never called.
        return false;
    }

    @Override
    public final boolean stopListening() {
        if (!super.stopListening())
            return false;

        // Unregisters the same listener object that was registered, from all sensors.
        sensorManager.unregisterListener((SensorEventListener) listener.getListener());

        return true;
    }
}
