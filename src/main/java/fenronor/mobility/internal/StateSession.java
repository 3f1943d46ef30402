/*
 * Holds the mutable state of one meta-state session and drives its alarm. The constructor fixes
 * the collaborators, the state and the start time. update then overwrites the event, pending
 * state, enabled flag, deadline, sample count and last check time in one call, as when restoring
 * saved values. rescheduleAt, startAt and scheduleAlarm all end by scheduling the alarm and
 * setting deadline to an absolute time. cancel resets deadline and lastCheckTime to -1 and cancels
 * the alarm.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.api.metastate.MetaState;
import fenronor.pd.service.metastate.MetaStateEvent;

@SuppressWarnings("all")
public class StateSession {
    /**
     * The alarm scheduler and position snapshot stay private; subclasses reach the machine,
     * factory and state through the protected fields.
     */
    public StateSession(TransitionMachine stateMachine, PositionSnapshot locSource, AlarmScheduler alarmScheduler, StateFactory stateFactory, final MetaState state
            , final long startTime
    ) {
        super();
        this.stateMachine = stateMachine;
        this.locationProvider = locSource;
        this.alarmScheduler = alarmScheduler;
        this.stateFactory = stateFactory;
        this.state = state;
        this.startTime = startTime;
    }
    private AlarmScheduler alarmScheduler;

    protected TransitionMachine stateMachine;
    protected MetaStateEvent event = MetaStateEvent.NONE;
    public long eventTime = 0;
    protected StateFactory stateFactory;
    public MetaState pendingState;
    protected MetaState state;
    protected boolean enabled;
    public long startTime = -1;
    /**
     * -1 marks a time that is not set; startAt sets this field, while update and scheduleAlarm
     * overwrite lastCheckTime.
     */
    public long lastTriggerTime = -1;
    public long lastCheckTime = -1;
    /**
     * Absolute wall-clock time in milliseconds when the scheduled alarm is due, or -1 after
     * cancel.
     */
    protected long deadline = -1;
    protected int sampleCount = 0;
    private PositionSnapshot locationProvider;

    /**
     * Leaves state and startTime as the constructor set them; the deadline is stored as given and
     * no alarm is scheduled for it.
     */
    public final void update(
            final MetaStateEvent event, final long eventTime, MetaState pendingState, final boolean enabled, long deadline
            , final int sampleCount, final long lastCheckTime
    ) {
        this.event = event;
        this.eventTime = eventTime;
        this.pendingState = pendingState;
        this.enabled = enabled;
        this.deadline = deadline;
        this.sampleCount = sampleCount;
        this.lastCheckTime = lastCheckTime;
    }
    public final MetaStateEvent getEvent() {
        return this.event;
    }
    public MetaState getState() {
        return this.state;
    }
    public final boolean isEnabled() {
        return this.enabled;
    }
    public final void setEnabled(boolean enabled) {this.enabled = enabled;   }
    /**
     * Returns the same enabled flag as isEnabled.
     */
    public final boolean isActive() {
        return enabled;
    }

    public final long getDeadline() {
        return deadline;
    }

    public final void rescheduleAt(long startAt) {
        // Uses the stored deadline, so after cancel (deadline -1) timeLeft is negative and the
        // caller's delay is kept. Example: a deadline 60000 ms ahead gives startAt = 60000 +
        // 180000 = 240000 ms.
        long timeLeft = deadline - System.currentTimeMillis();
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.METASTATE, "META_STATE".intern(),
                "Setting minimum delay".intern(), 180000L, "Remaining time".intern(), timeLeft);
        // A pending alarm is still running: wait for it plus the minimum delay
        if (timeLeft > 0) {
            startAt = timeLeft + 180000L;
        }

        scheduleAlarm(startAt);
    }
    public final void startAt(long startAt) {
        // Records when the trigger was requested before scheduling; rescheduleAt skips this step.
        lastTriggerTime = System.currentTimeMillis();
        scheduleAlarm(startAt);
    }
    public final void   scheduleAlarm(long startAt) {
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.METASTATE, "META_STATE".intern(),
                "Scheduled".intern(), startAt);
        // startAt is a delay in milliseconds, so the deadline becomes now plus that delay, e.g.
        // 240000 gives a deadline four minutes ahead.
        deadline = System.currentTimeMillis() + startAt;
        alarmScheduler.schedule(startAt);

        // Backdates the last check by 120000 ms (two minutes) from the moment of scheduling.
        lastCheckTime = System.currentTimeMillis() - 120000L;
    }

    public final void cancel() {
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.METASTATE, "META_STATE".intern(),
                "Cancelled".intern());
        // Clears the local markers before cancelling the alarm.
        deadline = -1;
        lastCheckTime = -1;
        alarmScheduler.cancel();
    }

    public final void setEvent(final MetaStateEvent event) {
        this.event = event;
    }
    public final int getSampleCount() {
        return sampleCount;
    }

    // Encoded string table and parameters used by decodeString()
    private static byte[] data = {};
    private static int lengthBase = 50;
    private static int charBase = 304615761;
    private static int dataOffset = -900596332;
    private static int stepA = 0;
    private static int stepB = 1;

    // Decodes a string: the length and the character deltas are read backwards from the table
    private static String decodeString(final int index, final int seed) {
        final StringBuilder builder = new StringBuilder();
        // With lengthBase 50 this is -1, which selects the table lookup: the real length is the
        // entry at dataOffset + index plus lengthBase, cut to a byte.
        int length = lengthBase - 51;
        boolean lookup;
        if (length == -1) {
            stepA = (stepB + 75) % 128;
            lookup = true;
        } else {
            lookup = false;
        }
        if (lookup) {
            if (data != null) {
                length = (byte) (data[dataOffset + index] + lengthBase);
            } else {
                length = (short) (((short[]) null)[dataOffset + index] + lengthBase);
            }
        }
        if (length > 0) {
            // In the lookup path the extra +1 makes the first read index + length - 1 +
            // dataOffset; the loop runs length - 1 times and steps down to index + 1 + dataOffset,
            // just past the length entry.
            int position = index + length - 2 + dataOffset;
            if (lookup) {
                stepB = (stepA + 69) % 128;
                position += 1;
            }
            // The first character comes only from charBase plus the seed, cut to 16 bits; each
            // later one adds the next table delta to the previous character.
            char c = (char) (charBase + seed);
            builder.append(c);
            for (int i = 1; i < length; i++) {
                stepA = (stepB + 15) % 128;
                if (data != null) {
                    c = (char) (data[position] + c);
                } else {
                    c = (char) ((short) ((short[]) null)[position] + c);
                }
                position--;
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
