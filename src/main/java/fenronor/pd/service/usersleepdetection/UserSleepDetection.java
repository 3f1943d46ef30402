/*
 * Runs a two-state sleep machine, AWAKE and ASLEEP, advanced by repeated updateState calls. It
 * reads the acceleration monitor's last shake time, the fallback lastActiveTime and the clock.
 * Entering sleep needs no charger, a night hour and more than 30 minutes of inactivity, and sleep
 * ends on charging or on a shake newer than the entry time. Confidence rises with inactivity plus
 * a screen-off bonus, and the listener hears of entry, exit and confidence moves above 0.001, all
 * kept in the serializable stateInfo.
 */
package fenronor.pd.service.usersleepdetection;

import fenronor.mobility.internal.AccelerationMonitor;
import fenronor.mobility.internal.CharPairCipher;
import fenronor.mobility.internal.WallClock;
import fenronor.pd.service.ServiceSleepListener;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Calendar;

public final class UserSleepDetection
{
    /**
     * The acceleration monitor to read events from.
     */
    private final AccelerationMonitor monitor;

    /**
     * Fallback last activity time, used when the monitor has no event yet.
     */
    public long lastActiveTime;

    /**
     * If on sleep state machine is enabled.
     */
    public boolean enabled;

    /**
     * Receives sleep state and confidence changes.
     */
    private ServiceSleepListener listener;

    /**
     * The system clock.
     */
    public WallClock clock;

    public static class UserSleepStateInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        private static char cipherKey3 = '\ucede';
        private static char cipherKey0 = '\u52e6';
        private static char cipherKey2 = '\ud11c';
        private static char cipherKey1 = '\u0326';

        /**
         * Writes state, confidence and timestamp in the order readObject reads them.
         */
        private void writeObject(ObjectOutputStream s) throws IOException {
            s.writeObject(this.state);
            s.writeFloat(this.confidence);
            s.writeLong(this.timestamp);
        }

        // Deciphers two chars at a time; the first result char holds the length.
        private static String decode(String s) {
            char[] input = s.toCharArray();
            char[] output = new char[input.length];
            char[] pair = new char[2];
            for (int i = 0; i < input.length; i += 2) {
                pair[0] = input[i];
                pair[1] = input[i + 1];
                CharPairCipher.decryptPair(pair, cipherKey0, cipherKey1, cipherKey2, cipherKey3);
                output[i] = pair[0];
                output[i + 1] = pair[1];
            }
            char length = output[0];
            return new String(output, 1, length);
        }

        private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
            this.state = (UserSleepState)s.readObject();
            this.confidence = s.readFloat();
            this.timestamp = s.readLong();
        }

        /**
         * State
         */
        public UserSleepState state = UserSleepState.AWAKE;

        /**
         * Confidence.
         */
        public float confidence;

        /**
         * System clock timestamp of the moment this object represents.
         */
        public long timestamp;

        @Override
        public String toString() {
            return this.state.name() +
                    ", confidence: ".intern() + this.confidence +
                    ", time: ".intern() + this.timestamp;
        }
    }

    /**
     * Starts AWAKE with confidence 0 and timestamp 0, and updateState changes this one instance in
     * place.
     */
    public UserSleepStateInfo stateInfo = new UserSleepStateInfo();

    /**
     * Constructor.
     *
     * @param clock the system clock
     * @param monitor acceleration monitor
     * @param listener sleep state listener
     */
    public UserSleepDetection(
            WallClock clock,
            AccelerationMonitor monitor,
            ServiceSleepListener listener) {
        super();

        this.monitor = monitor;
        this.listener = listener;
        this.clock = clock;

    }

    // Rebuilds a string from byte deltas stored backwards in encoded_bytes.
    private static String decryptString() {
        final StringBuilder builder = new StringBuilder();
        int length = offset - 27;
        final boolean lengthEncoded = length == -1;
        if (lengthEncoded) {
            length = encoded_bytes != null
                    ? (byte) (encoded_bytes[keyOffset + 934575488] + offset)
                    : (short) (((short[]) null)[keyOffset + 934575488] + offset);
        }
        if (length > 0) {
            int index = length + 934575488 - 2 + keyOffset + (lengthEncoded ? 1 : 0);
            char current = (char) (-718815952 + XOR_KEY);
            builder.append(current);
            for (int n = 1; n < length; n++) {
                if (encoded_bytes != null) {
                    current = (char) ((byte) (encoded_bytes[index] + 96) + current);
                } else {
                    current = (char) ((short) (((short[]) null)[index] + 96) + current);
                }
                builder.append(current);
                index--;
            }
        }
        return builder.toString();
    }

    private static byte[] encoded_bytes = {};
    private static int offset = 26;
    private static int XOR_KEY = 718816039;
    private static int keyOffset = -934575488;

    /**
     * Updates the state of sleep detection.
     */
    public final void updateState() {
        // When disabled, nothing changes and the listener is not called.
        if (enabled) {
            if (stateInfo.state == UserSleepState.AWAKE) {
                if (isSleepWindow()) {
                    // The entry time is recorded so that later shakes can be compared against it.
                    stateInfo.timestamp = this.clock.getValue();
                    stateInfo.state = UserSleepState.ASLEEP;
                    stateInfo.confidence = computeConfidence();
                    listener.onSleepStateEntered(stateInfo.confidence);
                }
            } else if (stateInfo.state == UserSleepState.ASLEEP) {
                // A value of 0 means the monitor has seen no event yet, which skips the shake
                // test.
                final long lastEventTime = monitor.shakeTime;
                if (stateInfo.state == UserSleepState.AWAKE || listener.isCharging()
                        || (lastEventTime != 0l && lastEventTime > stateInfo.timestamp)) {
                    // Leaving sleep resets the timestamp to the exit time and reports full
                    // confidence through the confidence callback.
                    stateInfo.timestamp = this.clock.getValue();
                    stateInfo.state = UserSleepState.AWAKE;
                    stateInfo.confidence = 1.0f; // exit state with maximum confidence
                    listener.onSleepConfidenceChanged(stateInfo.confidence);
                } else {
                    final float confidence = computeConfidence();

                    // The listener hears only of changes above 0.001, e.g. 0.59 to 0.84 once
                    // inactivity passes one hour with the screen off.
                    if (Math.abs(stateInfo.confidence - confidence) > 1E-3f) {
                        stateInfo.confidence = confidence;
                        listener.onSleepConfidenceChanged(stateInfo.confidence);
                    }
                }
            } else {
                // Reached for any other value, including a null state restored by deserialization.
                throw new IllegalStateException("Wrong sleep state: ".intern() + stateInfo.state);
            }
        }
    }

    /**
     * Calculates the duration of inactive.
     *
     * @return duration
     */
    private long getSleepDuration() {
        // Example: with no shake, an AWAKE state, lastActiveTime at 09:00 and the clock at 10:00,
        // this returns 3600000.
        long lastActiveTime = monitor.shakeTime;

        if (lastActiveTime == 0l) {
            if (stateInfo.state == UserSleepState.ASLEEP) {
                // While asleep, the earlier of the sleep-entry time and the fallback is used, so
                // the duration is never shorter than the time since entering sleep.
                lastActiveTime = Math.min(stateInfo.timestamp, this.lastActiveTime);
            } else {
                lastActiveTime = this.lastActiveTime;
            }
        }

        return clock.getValue() - lastActiveTime;
    }

    /**
     * Example: 90 minutes of inactivity gives 0.75, and with the screen off the result is 0.84;
     * the maximum is 0.99.
     */
    private float computeConfidence() {
        final long sleepDuration = getSleepDuration();

        final float score;

        // under one hour 0.5, under two hours 0.75, otherwise 0.9
        if (sleepDuration < 3600000l) {
            score = 0.5f;
        } else if (sleepDuration < 7200000l) {
            score = 0.75f;
        } else {
            score = 0.9f;
        }

        if (listener.isScreenOff()) {
            return score + .09f;
        } else {
            return score;
        }
    }

    private boolean isSleepWindow() {
        // Being already asleep always counts as inside the window.
        if (stateInfo.state == UserSleepState.ASLEEP) {
            return true;
        } else if (listener.isCharging()) {
            // charger connected - disqualify
            return false;
        } else {
            final long now = clock.getValue();

            // The hour is taken in the default time zone, so the night window follows local time.
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(now);

            final int hour = calendar.get(Calendar.HOUR_OF_DAY);

            // Only hours 22, 23 and 0 to 4 qualify, so 04:59 passes and 05:00 does not.
            if (hour < 22 && hour > 4) {
                // outside night hours - disqualify
                return false;
            }
            // Strictly greater, so exactly 30 minutes of inactivity does not qualify.
            return getSleepDuration() > 1800000l; // inactive more than 30 minutes
        }
    }

    /**
     * Declares the charging and screen queries and the sleep-entry and confidence callbacks that
     * the detection logic relies on.
     */
    public interface SleepListener {

        public boolean isCharging();

        public boolean isScreenOff();

        public void onSleepStateEntered(float confidence);

        public void onSleepConfidenceChanged(float confidence);
    }

}
