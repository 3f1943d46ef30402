package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.api.metastate.MetaState;
import fenronor.pd.service.metastate.MetaStateEvent;

import android.content.SharedPreferences;

@SuppressWarnings("all")
public final class MetaStateStore {
    // Encoded string table and key used by decode()
    private static char[] data = {};
    private static long key = 580815605110240407L;
    StateFactory context;
    SharedPreferences prefs;
    private MobilityService service;

    public MetaStateStore(final MobilityService service) {
        this.service = service;
        prefs = this.service.getSharedPreferences(decode('\ub1e4', 14, 0).intern(), 0);
    }

    public final MetaStateListener loadState() {
        int status = MetaState.UNKNOWN.ordinal();
        int event = MetaStateEvent.NONE.ordinal();
        long eventTime = 0;
        int lastDetectedMetaState = MetaState.UNKNOWN.ordinal();
        long startTime = 0;
        long lastCheckTime = 0;
        boolean enabled = false;
        long deadline = -1;
        int sampleCount = 0;

        try {
            status = prefs.getInt(decode('\u8616', 9, 14).intern(),
                    MetaState.UNKNOWN.ordinal());
            event = prefs.getInt(decode('\0', 15, 23).intern(),
                    MetaStateEvent.NONE.ordinal());
            eventTime = prefs.getLong(decode('\u39d1', 15, 38).intern(),
                    0);
            lastDetectedMetaState = prefs.getInt(decode('\u14e3', 13, 53).intern(),
                    MetaState.UNKNOWN.ordinal());
            startTime = prefs.getLong(decode('\0', 9, 66).intern(),
                    0);
            lastCheckTime = prefs.getLong(decode('\uee7f', 17, 75).intern(),
                    0);
            enabled = prefs.getBoolean(decode('\0', 14, 92).intern(),
                    false);
            deadline = prefs.getLong(decode('\u7c24', 13, 106).intern(),
                    -1);
            sampleCount = prefs.getInt(decode('\u46a6', 14, 119).intern(),
                    0);
        } catch (final ClassCastException e) {
            FileLogger.getInstance().log(ServiceLoggingSettings.LogType.METASTATE, decode('\uf14a', 10, 133).intern(),
                    decode('\0', 37, 143).intern(), e.getMessage());
            prefs.edit().clear().commit();
        }

        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.METASTATE, decode('\uf14a', 10, 133).intern(),
                decode('\u4fbd', 21, 180).intern(), MetaState.reverseOrdinal(status),
                MetaStateEvent.reverseOrdinal(event), eventTime, enabled, deadline);
        final StateFactory factory = this.context;
        final MetaState state = MetaState.reverseOrdinal(status);
        final MetaStateEvent storedEvent = MetaStateEvent.reverseOrdinal(event);

        if (state.equals(MetaState.DRIVING)) {
            final MetaStateHandler2 drivingState =
                    new MetaStateHandler2(factory.stateMachine, factory.snapshot, factory.alarm, factory,
                            MetaState.DRIVING, startTime);
            drivingState.update(storedEvent, eventTime, MetaState.reverseOrdinal(lastDetectedMetaState), enabled,
                    deadline, sampleCount, lastCheckTime);
            return (MetaStateListener) drivingState;
        } else if (state.equals(MetaState.CYCLING)) {
            final TimedMetaStateHandler cyclingState =
                    new TimedMetaStateHandler(factory.stateMachine, factory.snapshot, factory.alarm, factory,
                            MetaState.CYCLING, startTime);
            cyclingState.update(storedEvent, eventTime, MetaState.reverseOrdinal(lastDetectedMetaState), enabled,
                    deadline, sampleCount, lastCheckTime);
            return (MetaStateListener) cyclingState;
        } else if (state.equals(MetaState.WALKING)) {
            final MetaStateTracker walkingState =
                    new MetaStateTracker(factory.stateMachine, factory.snapshot, factory.alarm, factory,
                            MetaState.WALKING, startTime);
            walkingState.update(storedEvent, eventTime, MetaState.reverseOrdinal(lastDetectedMetaState), enabled,
                    deadline, sampleCount, lastCheckTime);
            return (MetaStateListener) walkingState;
        } else if (state.equals(MetaState.RUNNING)) {
            final MetaStateHandler runningState =
                    new MetaStateHandler(factory.stateMachine, factory.snapshot, factory.alarm, factory,
                            MetaState.RUNNING, startTime);
            runningState.update(storedEvent, eventTime, MetaState.reverseOrdinal(lastDetectedMetaState), enabled,
                    deadline, sampleCount, lastCheckTime);
            return (MetaStateListener) runningState;
        } else if (state.equals(MetaState.IDLE)) {
            final StationaryMetaStateHandler stationaryMetaStateHandler =
                    new StationaryMetaStateHandler(factory.stateMachine, factory.snapshot, factory.alarm, factory,
                            MetaState.IDLE, startTime);
            stationaryMetaStateHandler.update(storedEvent, eventTime, MetaState.reverseOrdinal(lastDetectedMetaState),
                    enabled, deadline, sampleCount, lastCheckTime);
            return (MetaStateListener) stationaryMetaStateHandler;
        } else {
            final MetaStateReporter metaStateReporter =
                    new MetaStateReporter(factory.stateMachine, factory.snapshot, factory.alarm, factory,
                            MetaState.UNKNOWN, startTime);
            metaStateReporter.update(storedEvent, eventTime, MetaState.reverseOrdinal(lastDetectedMetaState), enabled,
                    deadline, sampleCount, lastCheckTime);
            return (MetaStateListener) metaStateReporter;
        }
    }

    // Decodes a string from the encoded table using the given seed, length and offset
    static String decode(final char seed, final int length, final int offset) {
        final char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (int) (data[offset + i] ^ i * key ^ seed);
        }
        return new String(chars);
    }

}
