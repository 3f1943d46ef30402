/*
 * Keeps one candidate movement event for a meta state and decides when to report it to the
 * transition machine. onEvent reads an optional confidence from payload[0] and compares it with
 * thresholds to adopt, keep or drop the candidate held in the inherited event field, arming an
 * alarm when it adopts one. The candidate is reported as a state from the state factory in two
 * cases: the same event arrives again after the inherited deadline, or a CANCEL_CURRENT_SENSORS
 * event arrives. A pair-substitution string decoder sits alongside.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.ServicePositionSnapshot;
import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.api.metastate.MetaState;
import fenronor.pd.service.metastate.MetaStateEvent;

public final class MetaStateReporter extends StateSession implements MetaStateListener {
    /**
     * Side length of the square table that decodeChars indexes as row * pairBase + column.
     */
    private static char pairBase = 6;
    private static char[] alphabet = new char[]{};
    private static int seqA = 0;
    private static int seqB = 1;

    /**
     * Every collaborator goes unchanged to StateSession, which holds the event, deadline, enabled
     * flag and sample count read below.
     */
    public MetaStateReporter(TransitionMachine transitionMachine, ServicePositionSnapshot sensorSource, AlarmScheduler alarmScheduler, StateFactory stateFactory, MetaState state, long timeout) {
        super(transitionMachine, sensorSource, alarmScheduler, stateFactory, state, timeout);
    }

    @Override
    public final void onEvent(MetaStateEvent event, Object... payload) {
        // Breaking out of this labelled block jumps to the reporting code after it instead of
        // reclassifying the event.
        report:
        if (!event.equals(MetaStateEvent.CANCEL_CURRENT_SENSORS)) {
            int i = seqB + 11;
            seqA = i % 128;
            // The same event arriving after the deadline only re-reports the current state.
            if (this.deadline > 0L) {
                i = seqA + 73;
                seqB = i % 128;
                if (event.equals(this.event) && System.currentTimeMillis() > this.deadline) {
                    break report;
                }
            }
            // Events without confidence keep 0.0. Events with confidence need a Float at
            // payload[0], so an empty payload or another type throws here.
            float confidence = 0.0F;
            if (event.hasConfidence()) {
                confidence = (Float) payload[0];
            }
            FileLogger.getInstance().log(ServiceLoggingSettings.LogType.DEBUG,
                    "Meta state handling event in ".intern() + this.state,
                    "event".intern(), event,
                    "confidence".intern(), confidence,
                    "mCurEvent".intern(), this.event,
                    "mChangesAllowed".intern(), this.enabled,
                    "mAlarmDeadline".intern(), this.deadline,
                    "mCollectedSamples".intern(), this.sampleCount);
            // The threshold is 0.9 for a DRIVING event, 0.8 for other events with confidence, and
            // -1.0 otherwise, which 0.0 always clears. Only a confident event can drop a DRIVING
            // candidate: WALKING at 0.7 is below 0.8, so the candidate is cancelled and reset.
            if (this.event.equals(MetaStateEvent.DRIVING)
                    && confidence < (event.hasConfidence() ? event.equals(MetaStateEvent.DRIVING) ? 0.9 : 0.8 : -1.0)) {
                i = seqA + 33;
                seqB = i % 128;
                cancel();
                this.event = MetaStateEvent.NONE;
                return;
            }
            // With no candidate, an event meeting the same threshold is adopted. DRIVING at 0.85
            // misses 0.9 and is ignored. WALKING at 0.85 is adopted with a 120000 ms alarm, and an
            // adopted DRIVING gets 240000 ms.
            if (this.event.equals(MetaStateEvent.NONE)) {
                if (confidence >= (event.hasConfidence() ? event.equals(MetaStateEvent.DRIVING) ? 0.9 : 0.8 : -1.0)) {
                    if (!event.equals(MetaStateEvent.DRIVING)) {
                        scheduleAlarm(120000L);
                    } else {
                        i = seqA + 31;
                        seqB = i % 128;
                        scheduleAlarm(240000L);
                    }
                    this.event = event;
                }
                return;
            }
            // Any remaining candidate is dropped by a confident event under 0.5. Events without
            // confidence never drop it.
            if (confidence < (event.hasConfidence() ? 0.5 : -1.0)) {
                i = seqB + 119;
                seqA = i % 128;
                cancel();
                this.event = MetaStateEvent.NONE;
            }
            return;
        }
        // The state is built from the stored candidate and lastCheckTime, not from the incoming
        // event.
        this.stateMachine.onEvent(this.stateFactory.createState(this.event, this.lastCheckTime), this.event);
        // Only the deadline path calls cancel after reporting; CANCEL_CURRENT_SENSORS reports
        // without it.
        if (!event.equals(MetaStateEvent.CANCEL_CURRENT_SENSORS)) {
            int i = seqB + 61;
            seqA = i % 128;
            cancel();
        }
    }

    @Override
    public final MetaState getState() {
        return this.state;
    }

    // Decodes a string by pairwise substitution over the square table in alphabet.
    private static String decodeChars(int length, byte shift, String str) {
        char[] input = str.toCharArray();
        char[] table = alphabet;
        char size = pairBase;
        char[] out = new char[length];
        // An odd length leaves the last character unpaired. It is only shifted down by shift, and
        // length drops to the even part.
        if (length % 2 != 0) {
            int i = seqA + 99;
            seqB = i % 128;
            length--;
            out[length] = (char) (input[length] - shift);
        }
        if (length > 1) {
            for (int pos = 0; pos < length; pos += 2) {
                char first = input[pos];
                char second = input[pos + 1];
                if (first != second) {
                    int row1 = first / size;
                    int col1 = first % size;
                    int row2 = second / size;
                    int col2 = second % size;
                    // Same column: each character becomes the one a row above, wrapping from the
                    // top row to the bottom.
                    if (col1 == col2) {
                        int i = seqA + 83;
                        seqB = i % 128;
                        int shiftedRow1 = (row1 + size - 1) % size;
                        int shiftedRow2 = (row2 + size - 1) % size;
                        out[pos] = table[shiftedRow1 * size + col1];
                        out[pos + 1] = table[shiftedRow2 * size + col2];
                    } else if (row1 != row2) {
                        out[pos] = table[row1 * size + col2];
                        out[pos + 1] = table[col1 + row2 * size];
                    } else {
                        int i = seqA + 15;
                        seqB = i % 128;
                        // Same row: each character becomes the one a column to the left, wrapping
                        // around.
                        int shiftedCol1 = (col1 + size - 1) % size;
                        int shiftedCol2 = (col2 + size - 1) % size;
                        out[pos] = table[shiftedCol1 + row1 * size];
                        out[pos + 1] = table[shiftedCol2 + row2 * size];
                    }
                } else {
                    int i = seqB + 33;
                    seqA = i % 128;
                    // Two equal characters skip the table and are just shifted down, like the odd
                    // last one.
                    out[pos] = (char) (first - shift);
                    out[pos + 1] = (char) (second - shift);
                }
            }
        }
        return new String(out);
    }
}
