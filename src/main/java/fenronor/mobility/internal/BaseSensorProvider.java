/*
 * Gives sensor providers a shared availability check and logging for starting and stopping. Each
 * call first asks isAvailable(), logs under the SENSORS category with the provider's name, and
 * reports the outcome as a boolean. SensorManagerProvider and TrackingSensorProvider call these
 * methods through super. They only go on to register or unregister their own listeners when the
 * result is true, so isAvailable() runs on every start and stop.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.ServiceLoggingSettings;

/**
 * Abstract {@link SensorProvider} which logs calls to {@link #startListening(ValueMatcher)} and {@link #stopListening()}
 */
public abstract class BaseSensorProvider implements SensorProvider {
    /**
     * When isAvailable() fails, the only effect is a log line and a false result. The ValueMatcher
     * is ignored here and left for overriding methods to interpret.
     */
    @Override
    public boolean startListening(ValueMatcher valueMatcher) {
        // isAvailable() can have effects in subclasses. SensorManagerProvider caches its Sensor
        // there, so this check also prepares the registration that follows.
        if (!this.isAvailable()) {
            FileLogger.getInstance().log(ServiceLoggingSettings.LogType.SENSORS, "can't start sensor".intern(), this.getProviderName(), "not ready".intern());
            return false;
        }
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.SENSORS, this.getProviderName(), "listening".intern());
        return true;
    }

    /**
     * Here false only means the availability check failed. No listening state is tracked, so
     * stopping a provider that never started still logs "deactivated" and returns true.
     */
    @Override
    public boolean stopListening() {
        if (!this.isAvailable()) {
            FileLogger.getInstance().log(ServiceLoggingSettings.LogType.SENSORS, "can't stop listening".intern(), this.getProviderName(), "not ready".intern());
            return false;
        }
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.SENSORS, this.getProviderName(), "deactivated".intern());
        return true;
    }

    private static String decode(String encodedString, int length, boolean reverse, int suffixLength, int mask) {
        final char[] chars = encodedString.toCharArray();
        // Shift each character by the mask and the fixed offset
        final char[] buf = new char[length];

        for (int i = 0; i < length; i++) {
            buf[i] = (char) (chars[i] + mask);
            buf[i] = (char) (buf[i] - mais);
        }

        // Rotate the last suffixLength characters to the front
        if (suffixLength > 0) {
            final char[] olf = new char[length];
            System.arraycopy(buf, 0, olf, 0, length);
            System.arraycopy(olf, 0, buf, length - suffixLength, suffixLength);
            System.arraycopy(olf, suffixLength, buf, 0, length - suffixLength);
        }

        if (!reverse) {
            return new String(buf);
        }

        // Fix the ordering
        final char[] retBuf = new char[length];
        for (int i = 0; i < length; i++) {
            retBuf[i] = buf[length - i - 1];
        }

        return new String(retBuf);
    }

    private static int mais = 116;
}
