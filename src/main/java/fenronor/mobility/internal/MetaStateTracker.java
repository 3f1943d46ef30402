/*
 * Keeps one candidate movement event for a meta state, with separate rules for walking and idle.
 * onEvent reads an optional confidence from payload[0]. A fixed order of checks then adopts or
 * clears the candidate and toggles the inherited enabled flag. It also arms timers through
 * scheduleAlarm, startAt or rescheduleAt. The candidate is reported to the transition machine as a
 * state from the state factory in two cases: the same event repeats after the deadline, or a
 * CANCEL_CURRENT_SENSORS event arrives. A table-driven string decoder sits alongside.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.ServicePositionSnapshot;
import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.api.metastate.MetaState;
import fenronor.pd.service.metastate.MetaStateEvent;

public final class MetaStateTracker extends StateSession implements MetaStateListener {
    /**
     * Source bytes and offsets for decodeString: indexBase shifts every table index and charBase
     * seeds the first character.
     */
    private static byte[] lookupTable = new byte[]{};
    private static int decodeOffset2 = 39;
    private static int charBase = -917281490;
    private static int indexBase = 1612947631;
    private static int seqA = 0;
    private static int seqB = 1;

    public MetaStateTracker(TransitionMachine transitionMachine, ServicePositionSnapshot sensorSource, AlarmScheduler alarmScheduler, StateFactory stateFactory, MetaState state, long timeout) {
        super(transitionMachine, sensorSource, alarmScheduler, stateFactory, state, timeout);
    }

    @Override
    public final void onEvent(MetaStateEvent metaStateEvent, Object... payload) {
        // Breaking out of this block jumps to the reporting code that follows it.
        report:
        if (!metaStateEvent.equals(MetaStateEvent.CANCEL_CURRENT_SENSORS)) {
            int i = seqB + 13;
            seqA = i % 128;
            // The same event arriving after the deadline only re-reports the current state.
            if (this.deadline > 0L && metaStateEvent.equals(this.event)) {
                i = seqA + 49;
                seqB = i % 128;
                if (System.currentTimeMillis() > this.deadline) {
                    break report;
                }
            }
            // payload[0] must hold a Float whenever the event carries confidence.
            float confidence = 0.0F;
            if (metaStateEvent.hasConfidence()) {
                i = seqA + 15;
                seqB = i % 128;
                confidence = (Float) payload[0];
            }
            FileLogger.getInstance().log(ServiceLoggingSettings.LogType.DEBUG,
                    "Meta state handling event in ".intern() + this.state,
                    "event".intern(), metaStateEvent,
                    "confidence".intern(), confidence,
                    "mCurEvent".intern(), this.event,
                    "mChangesAllowed".intern(), this.enabled,
                    "mAlarmDeadline".intern(), this.deadline,
                    "mCollectedSamples".intern(), this.sampleCount);
            // WALKING at 0.5 or more, or WALKING without confidence, takes over from any candidate
            // at once and disables changes. For example, WALKING at 0.6 calls cancel even while
            // DRIVING is the candidate.
            if (metaStateEvent.equals(MetaStateEvent.WALKING)) {
                i = seqB + 87;
                seqA = i % 128;
                if (confidence >= (metaStateEvent.hasConfidence() ? 0.5 : -1.0)) {
                    i = seqB + 15;
                    seqA = i % 128;
                    cancel();
                    this.event = metaStateEvent;
                    setEnabled(false);
                    return;
                }
            }
            // A WALKING candidate ends only on a confident event under 0.5, which re-enables
            // changes and starts a 300000 ms timer. A low-confidence WALKING event also lands
            // here.
            if (this.event.equals(MetaStateEvent.WALKING)) {
                i = seqB + 17;
                seqA = i % 128;
                if (confidence < (metaStateEvent.hasConfidence() ? 0.5 : -1.0)) {
                    this.event = MetaStateEvent.NONE;
                    setEnabled(true);
                    startAt(300000L);
                    return;
                }
            }
            // For any other candidate, a confident event under 0.5 clears it with a 180000 ms
            // reschedule. A DRIVING candidate is also cleared by one under 0.8, such as 0.7.
            // DRIVING and IDLE events skip both checks.
            if (!this.event.equals(MetaStateEvent.NONE)) {
                i = seqB + 97;
                seqA = i % 128;
                if (!metaStateEvent.equals(MetaStateEvent.DRIVING) && !metaStateEvent.equals(MetaStateEvent.IDLE)) {
                    if (confidence < (metaStateEvent.hasConfidence() ? 0.5 : -1.0)) {
                        rescheduleAt(180000L);
                        this.event = MetaStateEvent.NONE;
                        return;
                    }
                    if (this.event.equals(MetaStateEvent.DRIVING)) {
                        i = seqB + 109;
                        seqA = i % 128;
                        if (confidence < (metaStateEvent.hasConfidence()
                                ? metaStateEvent.equals(MetaStateEvent.DRIVING) ? 0.9 : 0.8
                                : -1.0)) {
                            rescheduleAt(180000L);
                            this.event = MetaStateEvent.NONE;
                            return;
                        }
                    }
                }
            }
            // With no candidate, an IDLE event always returns here. It becomes the candidate only
            // at 0.8 or more and while changes are enabled.
            if (this.event.equals(MetaStateEvent.NONE) && metaStateEvent.equals(MetaStateEvent.IDLE)) {
                if (confidence >= (metaStateEvent.hasConfidence() ? metaStateEvent.equals(MetaStateEvent.DRIVING) ? 0.9 : 0.8 : -1.0)
                        && isEnabled()) {
                    this.event = MetaStateEvent.IDLE;
                    setEnabled(false);
                }
                return;
            }
            // A new candidate may start while IDLE is current, or while nothing is current and
            // changes are enabled. WALKING and IDLE events are excluded.
            boolean eligible = this.event.equals(MetaStateEvent.IDLE);
            if (!eligible && this.event.equals(MetaStateEvent.NONE)) {
                i = seqA + 103;
                seqB = i % 128;
                eligible = isEnabled();
            }
            if (eligible && !metaStateEvent.equals(MetaStateEvent.WALKING) && !metaStateEvent.equals(MetaStateEvent.IDLE)) {
                i = seqB + 19;
                seqA = i % 128;
                // At or above the threshold, only DRIVING changes anything, and it needs more than
                // 240000 ms left before the deadline. With deadline = now + 300000 it arms a
                // 240000 ms alarm; with deadline 0 the difference is negative and the candidate is
                // cleared.
                if (confidence >= (metaStateEvent.hasConfidence() ? metaStateEvent.equals(MetaStateEvent.DRIVING) ? 0.9 : 0.8 : -1.0)) {
                    i = seqA + 29;
                    seqB = i % 128;
                    if (metaStateEvent.equals(MetaStateEvent.DRIVING)) {
                        if (this.deadline - System.currentTimeMillis() <= 240000L) {
                            this.event = MetaStateEvent.NONE;
                            return;
                        }
                        scheduleAlarm(240000L);
                        this.event = metaStateEvent;
                        setEnabled(false);
                    }
                    return;
                }
                // Events without confidence never get here, since 0.0 meets -1.0. A confident
                // event below the threshold is adopted with a 120000 ms alarm if more than 120000
                // ms remain; otherwise the candidate is cleared.
                if (this.deadline - System.currentTimeMillis() <= 120000L) {
                    this.event = MetaStateEvent.NONE;
                    return;
                }
                scheduleAlarm(120000L);
                this.event = metaStateEvent;
                setEnabled(false);
                return;
            }
            // An IDLE candidate survives a repeated IDLE. Any other event reaching here clears it
            // and re-enables changes.
            if (this.event.equals(MetaStateEvent.IDLE)) {
                i = seqB + 13;
                seqA = i % 128;
                if (metaStateEvent.equals(MetaStateEvent.IDLE)) {
                    return;
                }
                i = seqA + 79;
                seqB = i % 128;
                this.event = MetaStateEvent.NONE;
                setEnabled(true);
            }
            return;
        }
        // The state is built from the stored candidate and lastCheckTime. Only the deadline path
        // calls cancel afterwards.
        this.stateMachine.onEvent(this.stateFactory.createState(this.event, this.lastCheckTime), this.event);
        if (!metaStateEvent.equals(MetaStateEvent.CANCEL_CURRENT_SENSORS)) {
            cancel();
        }
    }

    @Override
    public final MetaState getState() {
        return this.state;
    }

    // Decodes an obfuscated string constant from lookupTable.
    private static String decodeString(int index, short step, int first) {
        StringBuilder builder = new StringBuilder();
        // A computed length of -1 means the real length is read from lookupTable at indexBase +
        // index plus decodeOffset2.
        int length = decodeOffset2 - 40;
        int fromTable;
        if (length == -1) {
            int i = seqA + 69;
            seqB = i % 128;
            fromTable = 1;
        } else {
            fromTable = 0;
        }
        if (fromTable != 0) {
            if (lookupTable != null) {
                length = (byte) (lookupTable[indexBase + index] + decodeOffset2);
            } else {
                length = (short) (((short[]) null)[indexBase + index] + decodeOffset2);
            }
        }
        // A zero or negative length yields an empty string. Otherwise the first character is
        // charBase + first. Each later character adds the next table byte plus step to the
        // previous one, reading the table backwards from pos.
        if (length > 0) {
            int i = seqB + 31;
            seqA = i % 128;
            int pos = indexBase + (index + length - 2) + (fromTable != 0 ? 1 : 0);
            char c = (char) (charBase + first);
            builder.append(c);
            for (int n = 1; n < length; n++) {
                if (lookupTable == null) {
                    c = (char) ((short) (((short[]) null)[pos] + step) + c);
                } else {
                    i = seqB + 115;
                    seqA = i % 128;
                    c = (char) ((byte) (lookupTable[pos] + step) + c);
                }
                builder.append(c);
                pos--;
            }
        }
        return builder.toString();
    }
}
