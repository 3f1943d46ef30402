/*
 * Handles motion events for a session that begins inside a timed window. A confident CYCLING locks
 * the session. When cycling confidence is lost, the session reopens with a 300000 ms timer. While
 * some other activity is pending, weak events fall back to NONE and re-arm a 180000 ms timer. IDLE
 * and the remaining activities are adopted only while changes are enabled, or from IDLE, and only
 * when the alarm deadline leaves more time than the new alarm would take. A pending event reaches
 * the TransitionMachine when it repeats past the deadline or on a CANCEL_CURRENT_SENSORS flush.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.ServicePositionSnapshot;
import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.api.metastate.MetaState;
import fenronor.pd.service.metastate.MetaStateEvent;

public final class TimedMetaStateHandler extends StateSession implements MetaStateListener {
    private static int[] keyTable = {};

    public TimedMetaStateHandler(TransitionMachine machine, ServicePositionSnapshot snapshot, AlarmScheduler alarmScheduler, StateFactory stateFactory, MetaState state, long eventTime) {
        super(machine, snapshot, alarmScheduler, stateFactory, state, eventTime);
    }

    @Override
    public final void onEvent(MetaStateEvent ev, Object... args) {
        // A flush, or a repeat of the current event after the deadline, reports the current state
        if (ev.equals(MetaStateEvent.CANCEL_CURRENT_SENSORS) || (deadline > 0L && ev.equals(this.event) && System.currentTimeMillis() > deadline)) {
            stateMachine.onEvent(stateFactory.createState(this.event, lastCheckTime), this.event);
            // A flush reports without cancelling; a deadline repeat also cancels the alarm.
            if (!ev.equals(MetaStateEvent.CANCEL_CURRENT_SENSORS)) {
                cancel();
            }
            return;
        }
        float confidence = 0.0f;
        if (ev.hasConfidence()) {
            confidence = ((Float) args[0]).floatValue();
        }
        // This check runs before the log call, so confident CYCLING events are never logged.
        if (ev.equals(MetaStateEvent.CYCLING) && confidence >= (ev.hasConfidence() ? 0.5d : -1.0d)) {
            cancel();
            this.event = ev;
            setEnabled(false);
            return;
        }
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.META_STATE, "Meta state handling event in ".intern() + this.state, "event".intern(), ev, "confidence".intern(), confidence, "mCurEvent".intern(), this.event, "mChangesAllowed".intern(), this.enabled, "mAlarmDeadline".intern(), this.deadline, "mEventTimestampMs".intern(), this.eventTime);
        // Losing CYCLING reopens the session: the event goes to NONE, changes are allowed again
        // and the timer starts at 300000 ms.
        if (this.event.equals(MetaStateEvent.CYCLING) && confidence < (ev.hasConfidence() ? 0.5d : -1.0d)) {
            this.event = MetaStateEvent.NONE;
            setEnabled(true);
            startAt(300000L);
            return;
        }
        // DRIVING and IDLE events skip this fallback and are handled by the branches below.
        if (!this.event.equals(MetaStateEvent.NONE) && !ev.equals(MetaStateEvent.DRIVING) && !ev.equals(MetaStateEvent.IDLE)) {
            // Because ev is not DRIVING here, the inner bar is 0.8, so a pending DRIVING falls
            // back at 0.7 while other pending events fall back only below 0.5.
            if (confidence < (ev.hasConfidence() ? 0.5d : -1.0d)
                    || (this.event.equals(MetaStateEvent.DRIVING) && confidence < (ev.hasConfidence() ? ev.equals(MetaStateEvent.DRIVING) ? 0.9d : 0.8d : -1.0d))) {
                rescheduleAt(180000L);
                this.event = MetaStateEvent.NONE;
                return;
            }
        }
        // IDLE from NONE needs 0.8. A weak IDLE is ignored, and a confident one is taken only
        // while changes are enabled.
        if (this.event.equals(MetaStateEvent.NONE) && ev.equals(MetaStateEvent.IDLE)) {
            if (confidence < (ev.hasConfidence() ? ev.equals(MetaStateEvent.DRIVING) ? 0.9d : 0.8d : -1.0d)) {
                return;
            }
            if (isEnabled()) {
                this.event = MetaStateEvent.IDLE;
                setEnabled(false);
            }
            return;
        }
        // A new activity may replace IDLE directly, or replace NONE only while changes are
        // allowed.
        if (this.event.equals(MetaStateEvent.IDLE) || (this.event.equals(MetaStateEvent.NONE) && isEnabled())) {
            if (!ev.equals(MetaStateEvent.CYCLING) && !ev.equals(MetaStateEvent.IDLE)
                    && confidence >= (ev.hasConfidence() ? ev.equals(MetaStateEvent.DRIVING) ? 0.9d : 0.8d : -1.0d)) {
                // Only switch when enough time is left before the deadline
                if (!ev.equals(MetaStateEvent.DRIVING)) {
                    // With the deadline 150000 ms away the event is adopted with a 120000 ms
                    // alarm; at 100000 ms away it is not. An unset deadline of 0 gives a negative
                    // gap and never adopts.
                    if (deadline - System.currentTimeMillis() > 120000L) {
                        scheduleAlarm(120000L);
                        this.event = ev;
                        setEnabled(false);
                        return;
                    }
                    this.event = MetaStateEvent.NONE;
                    return;
                }
                // DRIVING needs more than 240000 ms left, matching its longer alarm.
                if (deadline - System.currentTimeMillis() > 240000L) {
                    scheduleAlarm(240000L);
                    this.event = ev;
                    setEnabled(false);
                    return;
                }
                this.event = MetaStateEvent.NONE;
                return;
            }
        }
        // Any other event that reaches this point from IDLE drops to NONE and re-enables changes
        // without touching the timer.
        if (this.event.equals(MetaStateEvent.IDLE) && !ev.equals(MetaStateEvent.IDLE)) {
            this.event = MetaStateEvent.NONE;
            setEnabled(true);
        }
    }

    // Decodes an obfuscated string packed two chars per int
    private static String decodeIntPacked(int[] data, int length) {
        char[] buffer = new char[4];
        char[] result = new char[(data.length << 1)];
        // The key array is a copy, so the static table stays as it is whatever encryptBlock does
        // with it.
        int[] key = (int[]) keyTable.clone();
        for (int i = 0; i < data.length; i += 2) {
            buffer[0] = (char) (data[i] >>> 16);
            buffer[1] = (char) data[i];
            buffer[2] = (char) (data[i + 1] >>> 16);
            buffer[3] = (char) data[i + 1];
            BlockCipher.encryptBlock(buffer, key);
            result[i << 1] = buffer[0];
            result[(i << 1) + 1] = buffer[1];
            result[(i << 1) + 2] = buffer[2];
            result[(i << 1) + 3] = buffer[3];
        }
        // Each pair of ints yields four chars, so length trims the padded result; a length above
        // twice data.length throws.
        return new String(result, 0, length);
    }

    @Override
    public final MetaState getState() {
        return this.state;
    }
}
