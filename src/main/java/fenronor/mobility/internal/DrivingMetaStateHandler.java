/*
 * Interprets meta-state events, each of which may carry a confidence level in its first extra
 * argument, to decide whether the device is driving, idle or neither. The handler keeps the last
 * accepted event, an enabled flag and a deadline. An incoming event either may change that
 * remembered event among DRIVING, IDLE, NONE and other events, starting, rescheduling or
 * cancelling timers as it does, or it ends the session by handing a state built from the
 * remembered event to the transition machine. Each event taking the first path is logged together
 * with the fields it is checked against.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.ServicePositionSnapshot;
import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.api.metastate.MetaState;
import fenronor.pd.service.metastate.MetaStateEvent;

public final class DrivingMetaStateHandler extends StateSession implements MetaStateListener
{
    /**
     * Masked label characters; decodeLogLabel reads each log label as a slice of this table at a
     * fixed offset and length and unmasks it with encodedKey.
     */
    private static char encodedChars[] = new char[] {'\u004d', '\ue9e5', '\ud374', '\ubce1', '\ua620', '\u8ff3', '\u7974', '\u62e1', '\u4c74', '\u35e5', '\u1f20', '\u08e8', '\uf261', '\udbee', '\uc564', '\uaeec', '\u9869', '\u81ee', '\u6b67', '\u54a0', '\u3e65', '\u27f6', '\u1165', '\ufaee', '\ue474', '\ucda0', '\ub769', '\ua0ee', '\u8a20', '\u0065', '\ue9f6', '\ud365', '\ubcee', '\ua674', '\u239a', '\uca16', '\uf097', '\u9f1f', '\u8590', '\uac1d', '\u5a9c', '\u4117', '\u6f9a', '\u161c', '\u006d', '\ue9c3', '\ud375', '\ubcf2', '\ua645', '\u8ff6', '\u7965', '\u62ee', '\u4c74', '\u96ae', '\u7f00', '\u45ab', '\u2a22', '\u30ad', '\u1924', '\uefa6', '\uf430', '\uda82', '\ua32f', '\u89af', '\u9e2c', '\u64b4', '\u4d26', '\u53a7', '\u9591', '\u7c3d', '\u4690', '\u291d', '\u338e', '\u1a11', '\uecb8', '\uf719', '\ud99d', '\ua018', '\u8a90', '\u9d15', '\u6792', '\u4e19', '\ub006', '\u59a8', '\u6304', '\u0c87', '\u1607', '\u3f8e', '\uc908', '\ud29f', '\ufc0e', '\u858f', '\uaf38', '\ub88a', '\u4206', '\u6b9b', '\u7507', '\u1e8e', '\u2818'};
    private static long encodedKey = -7419792821467223680L;

    /**
     * All arguments go straight to the superclass; this class adds only the event handling and the
     * state getter.
     */
    public DrivingMetaStateHandler(TransitionMachine machine, ServicePositionSnapshot context, AlarmScheduler alarmScheduler,
            StateFactory factory, MetaState state, long checkTime)
    {
        super(machine, context, alarmScheduler, factory, state, checkTime);
    }

    @Override
    public final void onEvent(MetaStateEvent event, Object... objects)
    {
        // a query, or a repeated event once the deadline has passed, only reports the current state
        if (!event.equals(MetaStateEvent.CANCEL_CURRENT_SENSORS)
                && !(deadline > 0 && event.equals(this.event) && System.currentTimeMillis() > deadline))
        {
            // the level is only present for events that carry a value
            float confidence = 0f;
            // The cast expects objects[0] to be a Float whenever hasConfidence is true; otherwise
            // confidence stays 0, which passes every ">= -1" test below and fails every "< -1"
            // test.
            if (event.hasConfidence())
                confidence = (Float) objects[0];

            // Every label is interned, so repeated calls reuse one String instance per distinct
            // label text.
            FileLogger.getInstance().log(ServiceLoggingSettings.LogType.META_STATE,
                    decodeLogLabel('\0', 29, 0).intern() + state, decodeLogLabel('\0', 5, 29).intern(),
                    event, decodeLogLabel('\u23f9', 10, 34).intern(), confidence,
                    decodeLogLabel('\0', 9, 44).intern(), this.event,
                    decodeLogLabel('\u96c3', 15, 53).intern(), this.enabled,
                    decodeLogLabel('\u95fc', 14, 68).intern(), deadline,
                    decodeLogLabel('\ub06b', 17, 82).intern(), sampleCount);

            // A confident DRIVING (at least 0.5, or any DRIVING without a level) settles the
            // decision at once: cancel is called and the handler stays disabled until a later
            // branch re-enables it.
            if (event.equals(MetaStateEvent.DRIVING)
                    && confidence >= (event.hasConfidence() ? 0.5 : -1))
            {
                this.cancel();
                this.event = event;
                this.setEnabled(false);
                return;
            }
            // Leaving DRIVING needs a reported level under 0.5; an event without a level never
            // matches here because 0 is not below -1. Example: remembered DRIVING, incoming level
            // 0.3, so the handler resets to NONE, re-enables and calls startAt with 900000.
            if (this.event.equals(MetaStateEvent.DRIVING)
                    && confidence < (event.hasConfidence() ? 0.5 : -1))
            {
                this.event = MetaStateEvent.NONE;
                this.setEnabled(true);
                this.startAt(900000L);
                return;
            }

            // Checked before the IDLE branches, so while IDLE or another non-NONE event is
            // remembered, a low-confidence event of any other kind (below 0.5) drops back to NONE
            // and reschedules with 180000 instead of reaching the reset at the end.
            if (!this.event.equals(MetaStateEvent.NONE)
                    && !event.equals(MetaStateEvent.DRIVING)
                    && !event.equals(MetaStateEvent.IDLE)
                    && confidence < (event.hasConfidence() ? 0.5 : -1))
            {
                rescheduleAt(180000L);
                this.event = MetaStateEvent.NONE;
                return;
            }

            // The inner DRIVING test is always false here because the event is IDLE, so the bar is
            // 0.8: an IDLE at 0.85 while enabled is remembered and disables the handler, while 0.7
            // or a disabled handler leaves everything unchanged.
            if (this.event.equals(MetaStateEvent.NONE)
                    && event.equals(MetaStateEvent.IDLE))
            {
                if (!(confidence >= (event.hasConfidence()
                        ? (event.equals(MetaStateEvent.DRIVING) ? 0.9 : 0.8) : -1)))
                    return;
                if (!isEnabled())
                    return;

                this.event = MetaStateEvent.IDLE;
                setEnabled(false);
                return;
            }

            if (this.event.equals(MetaStateEvent.IDLE)
                    || (this.event.equals(MetaStateEvent.NONE) && isEnabled()))
            {
                // The event is never DRIVING here either, so the bar is again 0.8.
                if (!event.equals(MetaStateEvent.DRIVING)
                        && !event.equals(MetaStateEvent.IDLE)
                        && confidence >= (event.hasConfidence()
                                ? (event.equals(MetaStateEvent.DRIVING) ? 0.9 : 0.8) : -1))
                {
                    // too close to the deadline to check again in two minutes
                    if (deadline - System.currentTimeMillis() <= 120000L)
                    {
                        // Example: with the deadline 100000 ms ahead, 100000 <= 120000, so the
                        // event is dropped back to NONE and no alarm is set.
                        this.event = MetaStateEvent.NONE;
                        return;
                    }

                    scheduleAlarm(120000L);
                    this.event = event;
                    setEnabled(false);
                    return;
                }
            }

            // Any non-IDLE event that got this far ends a remembered IDLE, returning to NONE and
            // re-enabling the handler.
            if (this.event.equals(MetaStateEvent.IDLE)
                    && !event.equals(MetaStateEvent.IDLE))
            {
                this.event = MetaStateEvent.NONE;
                setEnabled(true);
            }
            return;
        }
        // Reached only for CANCEL_CURRENT_SENSORS or an expired repeat of the remembered event;
        // the state is built from the remembered event, not the incoming one, and cancel is
        // skipped for CANCEL_CURRENT_SENSORS.
        stateMachine.onEvent(stateFactory.createState(this.event, lastCheckTime), this.event);
        if (!event.equals(MetaStateEvent.CANCEL_CURRENT_SENSORS))
            cancel();
    }

    /**
     * Each character is the table entry at offset + i XOR (i * encodedKey XOR mask), truncated to
     * 16 bits; offset + length must stay within encodedChars.
     */
    private static String decodeLogLabel(char mask, int length, int offset)
    {
        char[] t = new char[length];
        int i = 0;
        while (i < length)
        {
            t[i] = (char) ((int) (encodedChars[offset + i] ^ ((i * encodedKey) ^ mask)));
            i++;
        }
        return new String(t);
    }

    @Override
    public final MetaState getState()
    {
        return state;
    }

}
