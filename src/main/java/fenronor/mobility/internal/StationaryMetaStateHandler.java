package fenronor.mobility.internal;

import fenronor.pd.service.ServicePositionSnapshot;
import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.api.metastate.MetaState;
import fenronor.pd.service.metastate.MetaStateEvent;

public final class StationaryMetaStateHandler extends StateSession implements MetaStateListener {
    private static long xorKey = 6893147471793616428L;

    public StationaryMetaStateHandler(TransitionMachine machine, ServicePositionSnapshot context, AlarmScheduler alarmScheduler, StateFactory stateFactory, MetaState state, long eventTime) {
        super(machine, context, alarmScheduler, stateFactory, state, eventTime);
    }

    @Override
    public final void onEvent(MetaStateEvent ev, Object... args) {
        // A flush, or a repeat of the current event after the deadline, reports the current state
        if (ev.equals(MetaStateEvent.FLUSH) || (deadline > 0L && ev.equals(this.event) && System.currentTimeMillis() > deadline)) {
            sensorSource.onEvent(context.createState(this.event, lastCheckTime), this.event);
            if (!ev.equals(MetaStateEvent.FLUSH)) {
                cancel();
            }
            return;
        }
        float a = 0.0f;
        if (ev.isAccelerating()) {
            a = ((Float) args[0]).floatValue();
        }
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.META_STATE, "Meta state handling event in ".intern() + this.state, "event".intern(), ev, "confidence".intern(), a, "mCurEvent".intern(), this.event, "mChangesAllowed".intern(), this.enabled, "mAlarmDeadline".intern(), this.deadline, "mEventTimestampMs".intern(), this.eventTime);
        if (ev.equals(MetaStateEvent.STATIONARY) && a >= (ev.isAccelerating() ? 0.5d : -1.0d)) {
            cancel();
            this.event = ev;
            setEnabled(false);
            return;
        }
        if (this.event.equals(MetaStateEvent.STATIONARY)) {
            if (!ev.equals(MetaStateEvent.STATIONARY)) {
                startAt(180000L);
                this.event = MetaStateEvent.PENDING;
            }
        }
        if (this.event.equals(MetaStateEvent.PENDING)) {
            if (!ev.equals(MetaStateEvent.STATIONARY)) {
                if (a >= (ev.isAccelerating() ? ev.equals(MetaStateEvent.STRICT_ACTIVITY) ? 0.9d : 0.8d : -1.0d)) {
                    if (ev.equals(MetaStateEvent.STRICT_ACTIVITY)) {
                        scheduleAlarm(240000L);
                    } else {
                        scheduleAlarm(120000L);
                    }
                    this.event = ev;
                }
                return;
            }
        }
        if (this.event.equals(MetaStateEvent.STRICT_ACTIVITY)) {
            if (a < (ev.isAccelerating() ? ev.equals(MetaStateEvent.STRICT_ACTIVITY) ? 0.9d : 0.8d : -1.0d)) {
                cancel();
                sensorSource.onEvent(context.createState(MetaStateEvent.PENDING, lastCheckTime), MetaStateEvent.PENDING);
                return;
            }
        }
        if (!this.event.equals(MetaStateEvent.STATIONARY) && !this.event.equals(MetaStateEvent.PENDING)) {
            if (a < (ev.isAccelerating() ? 0.5d : -1.0d)) {
                cancel();
                sensorSource.onEvent(context.createState(MetaStateEvent.PENDING, lastCheckTime), MetaStateEvent.PENDING);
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
