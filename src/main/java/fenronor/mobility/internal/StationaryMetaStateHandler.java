/*
 * Handles motion events for a session that begins stationary, deciding when a detected activity
 * becomes a new state for the TransitionMachine. A confident IDLE settles the session and turns
 * changes off. Any other event, once it passes its confidence bar, arms an alarm and becomes the
 * pending event. That pending event is reported as a state when it repeats after the alarm
 * deadline or when a CANCEL_CURRENT_SENSORS flush arrives, and a later fall in confidence reports
 * NONE instead. The timers, the enabled flag and the current event all live in StateSession.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.ServicePositionSnapshot;
import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.api.metastate.MetaState;
import fenronor.pd.service.metastate.MetaStateEvent;

public final class StationaryMetaStateHandler extends StateSession implements MetaStateListener {
    private static long xorKey = 6893147471793616428L;

    public StationaryMetaStateHandler(TransitionMachine machine, ServicePositionSnapshot snapshot, AlarmScheduler alarmScheduler, StateFactory stateFactory, MetaState state, long eventTime) {
        super(machine, snapshot, alarmScheduler, stateFactory, state, eventTime);
    }

    @Override
    public final void onEvent(MetaStateEvent ev, Object... args) {
        // A flush, or a repeat of the current event after the deadline, reports the current state
        if (ev.equals(MetaStateEvent.CANCEL_CURRENT_SENSORS) || (deadline > 0L && ev.equals(this.event) && System.currentTimeMillis() > deadline)) {
            stateMachine.onEvent(stateFactory.createState(this.event, lastCheckTime), this.event);
            // A flush reports the state but leaves the alarm armed; only the deadline case cancels
            // it.
            if (!ev.equals(MetaStateEvent.CANCEL_CURRENT_SENSORS)) {
                cancel();
            }
            return;
        }
        float confidence = 0.0f;
        if (ev.hasConfidence()) {
            // An event with confidence must carry a Float as its first argument, or the cast or
            // index throws.
            confidence = ((Float) args[0]).floatValue();
        }
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.META_STATE, "Meta state handling event in ".intern() + this.state, "event".intern(), ev, "confidence".intern(), confidence, "mCurEvent".intern(), this.event, "mChangesAllowed".intern(), this.enabled, "mAlarmDeadline".intern(), this.deadline, "mEventTimestampMs".intern(), this.eventTime);
        // Events without confidence compare 0.0 against -1.0, so they always pass any bar.
        if (ev.equals(MetaStateEvent.IDLE) && confidence >= (ev.hasConfidence() ? 0.5d : -1.0d)) {
            cancel();
            this.event = ev;
            setEnabled(false);
            return;
        }
        // Leaving IDLE restarts the timer at 180000 ms and falls through to the NONE branch, so
        // the same event can be adopted in this call.
        if (this.event.equals(MetaStateEvent.IDLE)) {
            if (!ev.equals(MetaStateEvent.IDLE)) {
                startAt(180000L);
                this.event = MetaStateEvent.NONE;
            }
        }
        if (this.event.equals(MetaStateEvent.NONE)) {
            if (!ev.equals(MetaStateEvent.IDLE)) {
                // DRIVING needs 0.9 and other confident events need 0.8, so 0.85 arms a
                // non-driving event but not DRIVING.
                if (confidence >= (ev.hasConfidence() ? ev.equals(MetaStateEvent.DRIVING) ? 0.9d : 0.8d : -1.0d)) {
                    if (ev.equals(MetaStateEvent.DRIVING)) {
                        scheduleAlarm(240000L);
                    } else {
                        scheduleAlarm(120000L);
                    }
                    this.event = ev;
                }
                return;
            }
        }
        // Here a non-DRIVING confident event is held to 0.8, so a follow-up at 0.7 reports NONE.
        if (this.event.equals(MetaStateEvent.DRIVING)) {
            if (confidence < (ev.hasConfidence() ? ev.equals(MetaStateEvent.DRIVING) ? 0.9d : 0.8d : -1.0d)) {
                cancel();
                stateMachine.onEvent(stateFactory.createState(MetaStateEvent.NONE, lastCheckTime), MetaStateEvent.NONE);
                return;
            }
        }
        // Any other pending activity is dropped and reported as NONE when confidence falls below
        // 0.5.
        if (!this.event.equals(MetaStateEvent.IDLE) && !this.event.equals(MetaStateEvent.NONE)) {
            if (confidence < (ev.hasConfidence() ? 0.5d : -1.0d)) {
                cancel();
                stateMachine.onEvent(stateFactory.createState(MetaStateEvent.NONE, lastCheckTime), MetaStateEvent.NONE);
            }
        }
    }

    // Decodes an obfuscated string; the first char is the seed
    private static String decodeXorString(String s) {
        char[] res = s.toCharArray();
        char seed = res[0];
        char[] codes = new char[(res.length - 1)];
        for (int i = 1; i < res.length; i++) {
            codes[i - 1] = (char) (int) (res[i] ^ i * seed ^ xorKey);
        }
        return new String(codes);
    }

    @Override
    public final MetaState getState() {
        return this.state;
    }
}
