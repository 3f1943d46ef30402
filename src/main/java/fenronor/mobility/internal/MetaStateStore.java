/*
 * Restores the last saved meta state from a private SharedPreferences file and rebuilds the
 * matching handler object. The constructor opens the preferences through the service. loadState
 * reads nine typed values under keys produced by decode, logs them, and picks a handler class by
 * the stored state. It passes that handler the parts held by the context factory plus the start
 * time, then copies the remaining values in through update. The factory field is read but not
 * written here, so it must be assigned before loadState runs.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.api.metastate.MetaState;
import fenronor.pd.service.metastate.MetaStateEvent;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Final, and holds the preferences handle opened once at construction; every key and log text it
 * uses comes from the shared character table below.
 */
@SuppressWarnings("all")
public final class MetaStateStore {
    // Encoded string table and key used by decode()
    private static char[] data = {'\ub1a9', '\uc536', '\u589e', '\uec60', '\u63eb', '\uf743', '\u0a2f', '\u8191', '\u1519', '\ua8f4', '\u3c46', '\ub3d8', '\uc6a4', '\u5a0e', '\u867b', '\uf2e4', '\u6f4c', '\udbb2', '\u5419', '\uc091', '\u3dfd', '\ub643', '\u22cb', '\u0074', '\u74e5', '\ue947', '\u5da2', '\ud23b', '\u4696', '\ubbf8', '\u3048', '\ua4d6', '\u1928', '\u8da3', '\u020b', '\u7771', '\uebc5', '\u6036', '\u39b4', '\u4d30', '\ud09a', '\u647a', '\uebf9', '\u7f76', '\u8232', '\u099d', '\u9d0c', '\u20d3', '\ub45e', '\u3bc0', '\u4ea9', '\ud213', '\u59e0', '\u1493', '\u6006', '\ufda8', '\u4950', '\uc6d6', '\u527f', '\uaf1c', '\u24b1', '\ub008', '\u0dd8', '\u9964', '\u16ea', '\u6392', '\u0073', '\u74e3', '\ue94f', '\u5db7', '\ud228', '\u46a7', '\ubbe3', '\u304c', '\ua4dd', '\uee13', '\u9a89', '\u0722', '\ub3ce', '\u3c60', '\ua8e4', '\u5590', '\ude3d', '\u4aac', '\uf755', '\u63fd', '\uec4f', '\u9902', '\u05b8', '\u8e51', '\u3acf', '\ua77c', '\u0063', '\u74ff', '\ue94f', '\u5dab', '\ud23b', '\u4696', '\ubbf9', '\u3060', '\ua4d4', '\u1923', '\u8d89', '\u020a', '\u7771', '\uebcf', '\u7c45', '\u08df', '\u956b', '\u2193', '\uae15', '\u3a93', '\uc7cb', '\u4c64', '\ud8f8', '\u6507', '\uf1ab', '\u7e37', '\u0b55', '\u46d5', '\u3250', '\uafe5', '\u1b13', '\u9496', '\u0030', '\ufd5f', '\u76c4', '\ue271', '\u5f9c', '\ucb2e', '\u44af', '\u31d7', '\uad69', '\uf107', '\u8598', '\u1830', '\uacce', '\u2349', '\ub7ea', '\u4a94', '\uc12a', '\u55a6', '\ue840', '\u0042', '\u74f6', '\ue94a', '\u5de5', '\ud22f', '\u4687', '\ubbe5', '\u3053', '\ua4dd', '\u192b', '\u8dc6', '\u0210', '\u7771', '\uebdf', '\u6023', '\ud4f9', '\u4903', '\ube73', '\u32ff', '\ua741', '\u1ba9', '\u904f', '\u04da', '\u79f2', '\uee44', '\u62da', '\ud737', '\u4b9f', '\uc0ed', '\u3575', '\ua9d5', '\u1e69', '\u9290', '\u0705', '\u7c6b', '\uf0c3', '\u654f', '\u4ff1', '\u3b45', '\ua6f2', '\u121c', '\u9d84', '\u092a', '\uf417', '\u7fe8', '\ueb6d', '\u5697', '\uc27b', '\u4dad', '\u38cc', '\ua462', '\u2f9e', '\u9b44', '\u06be', '\uf1ce', '\u7d42', '\ue8fc', '\u5414'};
    /**
     * Mixed into each decoded character as i times this value, so the first character of every
     * string (i = 0) is unaffected by it and later ones depend on their position.
     */
    private static long key = 580815605110240407L;
    /**
     * Supplies the state machine, position snapshot and alarm scheduler that loadState hands to
     * each handler, and is itself passed as the handler's factory.
     */
    StateFactory context;
    SharedPreferences prefs;
    private MobilityService service;

    public MetaStateStore(final MobilityService service) {
        this.service = service;
        // Opened once with MODE_PRIVATE under a decoded file name; loadState reads this same file
        // and, on a type mismatch, clears it.
        prefs = this.service.getSharedPreferences(decode('\ub1e4', 14, 0).intern(), Context.MODE_PRIVATE);
    }

    public final MetaStateListener loadState() {
        // Defaults used when a key is absent: UNKNOWN state, NONE event, zero times, disabled, no
        // deadline (-1) and no samples. Enum values are stored as ordinals and turned back with
        // reverseOrdinal.
        int status = MetaState.UNKNOWN.ordinal();
        int event = MetaStateEvent.NONE.ordinal();
        long eventTime = 0;
        int lastDetectedMetaState = MetaState.UNKNOWN.ordinal();
        long startTime = 0;
        long lastCheckTime = 0;
        boolean enabled = false;
        long deadline = -1;
        int sampleCount = 0;

        // The nine key lookups use back-to-back slices of the table: each offset is the previous
        // offset plus its length, e.g. 0+14 = 14, 14+9 = 23, 23+15 = 38, up to 119+14 = 133 for
        // the logging tag.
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
            // A value stored under one of these keys with another type throws ClassCastException;
            // locals read before that key keep their stored values and the rest keep their
            // defaults, so the handler is built from this mix.
            FileLogger.getInstance().log(ServiceLoggingSettings.LogType.METASTATE, decode('\uf14a', 10, 133).intern(),
                    decode('\0', 37, 143).intern(), e.getMessage());
            // Wipes the whole file with a synchronous commit, so the next load starts from
            // defaults instead of failing again on the same key.
            prefs.edit().clear().commit();
        }

        // Logs the values that will actually be used, after any reset, with the same tag slice
        // (offset 133, length 10) as the error message.
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.METASTATE, decode('\uf14a', 10, 133).intern(),
                decode('\u4fbd', 21, 180).intern(), MetaState.reverseOrdinal(status),
                MetaStateEvent.reverseOrdinal(event), eventTime, enabled, deadline);
        // Every branch below shares these factory parts; only the handler class and the state
        // passed to it differ.
        final StateFactory factory = this.context;
        final MetaState state = MetaState.reverseOrdinal(status);
        final MetaStateEvent storedEvent = MetaStateEvent.reverseOrdinal(event);

        // DRIVING, CYCLING, WALKING, RUNNING and IDLE each get their own handler class; any other
        // stored ordinal, including UNKNOWN, falls to the reporter below. The stored last detected
        // state is passed as each handler's pending state.
        if (state.equals(MetaState.DRIVING)) {
            final DrivingMetaStateHandler drivingState =
                    new DrivingMetaStateHandler(factory.stateMachine, factory.snapshot, factory.alarm, factory,
                            MetaState.DRIVING, startTime);
            drivingState.update(storedEvent, eventTime, MetaState.reverseOrdinal(lastDetectedMetaState), enabled,
                    deadline, sampleCount, lastCheckTime);
            return drivingState;
        } else if (state.equals(MetaState.CYCLING)) {
            final TimedMetaStateHandler cyclingState =
                    new TimedMetaStateHandler(factory.stateMachine, factory.snapshot, factory.alarm, factory,
                            MetaState.CYCLING, startTime);
            cyclingState.update(storedEvent, eventTime, MetaState.reverseOrdinal(lastDetectedMetaState), enabled,
                    deadline, sampleCount, lastCheckTime);
            return cyclingState;
        } else if (state.equals(MetaState.WALKING)) {
            final MetaStateTracker walkingState =
                    new MetaStateTracker(factory.stateMachine, factory.snapshot, factory.alarm, factory,
                            MetaState.WALKING, startTime);
            walkingState.update(storedEvent, eventTime, MetaState.reverseOrdinal(lastDetectedMetaState), enabled,
                    deadline, sampleCount, lastCheckTime);
            return walkingState;
        } else if (state.equals(MetaState.RUNNING)) {
            final MetaStateHandler runningState =
                    new MetaStateHandler(factory.stateMachine, factory.snapshot, factory.alarm, factory,
                            MetaState.RUNNING, startTime);
            runningState.update(storedEvent, eventTime, MetaState.reverseOrdinal(lastDetectedMetaState), enabled,
                    deadline, sampleCount, lastCheckTime);
            return runningState;
        } else if (state.equals(MetaState.IDLE)) {
            final StationaryMetaStateHandler stationaryMetaStateHandler =
                    new StationaryMetaStateHandler(factory.stateMachine, factory.snapshot, factory.alarm, factory,
                            MetaState.IDLE, startTime);
            stationaryMetaStateHandler.update(storedEvent, eventTime, MetaState.reverseOrdinal(lastDetectedMetaState),
                    enabled, deadline, sampleCount, lastCheckTime);
            return stationaryMetaStateHandler;
        } else {
            // Built with MetaState.UNKNOWN rather than the stored state, so an unrecognized
            // restored state is reported as UNKNOWN.
            final MetaStateReporter metaStateReporter =
                    new MetaStateReporter(factory.stateMachine, factory.snapshot, factory.alarm, factory,
                            MetaState.UNKNOWN, startTime);
            metaStateReporter.update(storedEvent, eventTime, MetaState.reverseOrdinal(lastDetectedMetaState), enabled,
                    deadline, sampleCount, lastCheckTime);
            return metaStateReporter;
        }
    }

    // Decodes a string from the encoded table using the given seed, length and offset
    static String decode(final char seed, final int length, final int offset) {
        // Builds a string of the given length from table entries offset to offset + length - 1,
        // which must lie inside the table.
        final char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // The char cast keeps only the low 16 bits of the long XOR result; interning at the
            // call sites makes repeated decodes of one slice return a shared instance.
            chars[i] = (char) (int) (data[offset + i] ^ i * key ^ seed);
        }
        return new String(chars);
    }

}
