/*
 * Turns activity-recognition support into a sensor provider. Starting copies a threshold, a hit
 * count and a time window from the supplied TripleValue into a SampleTrigger, then registers that
 * trigger with a LocationSensorHub. Stopping clears the trigger's counters and removes it. Both
 * operations wrap a register or remove task in a FutureTask and block in hub.awaitResult for its
 * boolean outcome. One SampleTrigger is created in the constructor and reused across start and
 * stop cycles, so stopping resets its state for the next start.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.sensors.SensorType;

import java.util.concurrent.FutureTask;

/**
 * Tracking sensor provider which registers a {@link SampleTrigger} with the {@link LocationSensorHub}.
 */
public final class TrackingSensorProvider extends BaseSensorProvider {

    /**
     * The trigger is bound to the SensorValuesMap and to the forwarder's listener here, so it
     * exists before any startListening call. A null trackingListener makes construction throw
     * NullPointerException.
     */
    public TrackingSensorProvider(MobilityService service, StateForwarder trackingListener, LocationSensorHub locationSensorHub, SensorValuesMap sensorValues) {
        mobilityService = service;
        listener = trackingListener;
        hub = locationSensorHub;
        sensorTrigger = new SampleTrigger(sensorValues, listener.getListener());
    }

    /**
     * Availability depends only on activity-recognition support for the service.
     */
    @Override
    public final boolean isAvailable() {
        return ActivityRecognitionSensor.isSupported(mobilityService);
    }

    @Override
    public final boolean startListening(ValueMatcher valueMatcher) {
        if (!super.startListening(valueMatcher)) {
            return false;
        }
        // Callers must pass a TripleValue. Any other ValueMatcher throws ClassCastException after
        // super has already logged "listening".
        TripleValue params = (TripleValue) valueMatcher;
        SampleTrigger trigger = sensorTrigger;
        int threshold = params.threshold;
        int requiredCount = params.requiredCount;
        long windowMillis = params.windowMillis;
        // Assumes the map holds an ActivityValues entry under ACTIVITY. A missing entry makes this
        // line throw NullPointerException before anything is registered.
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.TRACKING,
                "start tracking at activity value".intern(),
                ((ActivityValues) trigger.sensorValues.valuesByType.get(SensorType.ACTIVITY)).value);
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.SENSORS,
                "registering trigger, parameters:".intern(),
                "confidence threshold:".intern(), threshold,
                "required count of hits:".intern(), requiredCount,
                "window duration (milliseconds):".intern(), windowMillis);
        // The parameters are written onto the shared trigger before the registration task is
        // created.
        trigger.threshold = threshold;
        trigger.requiredCount = requiredCount;
        trigger.windowMillis = windowMillis;

        // register the trigger
        return hub.awaitResult(new FutureTask<>(new RegisterSensorTask(hub, sensorTrigger, 0L)));
    }

    @Override
    public final boolean stopListening() {
        if (!super.stopListening()) {
            return false;
        }
        SampleTrigger trigger = sensorTrigger;
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.TRACKING,
                "stop tracking activity trigger".intern());
        // reset the trigger state
        trigger.lastTime = 0L;
        // Clearing the count and the flag makes a later start count hits from zero. Without this,
        // it would inherit a partial or already fired match.
        trigger.matchCount = 0;
        trigger.triggered = false;
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.SENSORS,
                "trigger counts reset".intern());
        // de-register the trigger
        return hub.awaitResult(new FutureTask<>(new RemoveSensorTask(hub, sensorTrigger)));
    }

    /**
     * Rebuilds the name on each call from a delta-encoded byte table. The first character comes
     * from charOffset, and each further character adds the next byte, read from higher to lower
     * indexes, to the previous character.
     */
    @Override
    public final String getProviderName() {
        final StringBuilder builder = new StringBuilder();
        // When lengthOffset - 18 is not -1, it is used directly as the name length. Otherwise the
        // length is read from the table.
        int response = lengthOffset - 18;
        boolean connection = response != -1;
        if (!connection) {
            // indexOffset + 561407749 is zero, so this reads the table's first byte plus
            // lengthOffset, narrowed to a byte.
            response = (byte) (encodedName[indexOffset + 561407749] + lengthOffset);
        }
        // A length of zero or less yields an empty name.
        if (response > 0) {
            // characters are stored as deltas, read backwards from the end
            int index = response + 561407749 - 2 + indexOffset + (connection ? 0 : 1);
            // The two large constants cancel except for a small remainder, which becomes the first
            // character.
            char c = (char) (1675738789 + charOffset);
            builder.append(c);
            // The loop appends response - 1 further characters, so the name has exactly response
            // characters.
            for (int w = 1; w < response; w++) {
                c = (char) (encodedName[index--] + c);
                builder.append(c);
            }
        }
        return builder.toString().intern();
    }

    private static int charOffset = -1675738718;
    private static int lengthOffset = 44;

    private static byte[] encodedName = new byte[]{-7, 5, -2, 8, 2, -17, 30, -17, 2, -11, 9, 1, -5, 3, -8, -1, 44, -47, 49, -36, -7, 5, -8, 0, 40};

    private static int indexOffset = -561407749;

    /**
     * Collaborators are set once in the constructor. sensorTrigger is the single trigger reused by
     * every start and stop.
     */
    private StateForwarder listener;
    private LocationSensorHub hub;
    private SampleTrigger sensorTrigger;
    private MobilityService mobilityService;
}
