package fenronor.mobility.internal;

import fenronor.pd.service.ServicePositionSnapshot;
import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.api.metastate.MetaState;
import fenronor.pd.service.metastate.MetaStateEvent;

public final class MetaStateHandler extends StateSession implements
                MetaStateListener {

    private static char gridSize = '\u0006';
    private static char[] table = {};

    public MetaStateHandler(TransitionMachine transitionMachine,
                       ServicePositionSnapshot sensorSource,
                       AlarmScheduler alarmScheduler,
                       StateFactory context, MetaState parent,
                       long lastCheckTime) {
            super(transitionMachine, sensorSource, alarmScheduler,
                            context, parent, lastCheckTime);
    }

    @Override
    public final void onEvent(MetaStateEvent stateEvent, Object... params) {

            if (stateEvent.equals(MetaStateEvent.CANCEL_CURRENT_SENSORS)) {
                    stateMachine.onEvent(
                                    stateFactory.createState(event, lastCheckTime),
                                    event);
                    return;
            }
            // an expired wait for the same event reports the current state and stops
            if (deadline>0 && stateEvent.equals(event) &&
                            System.currentTimeMillis() > deadline) {
                    stateMachine.onEvent(
                                    stateFactory.createState(event, lastCheckTime),
                                    event);
                    cancel();
                    return;
            }
            float result = 0.0F;
            if (stateEvent.hasConfidence())
                    result = (Float)params[0];
            FileLogger.getInstance().log(ServiceLoggingSettings.LogType.DEBUG,
                            "Meta state handling event in ".intern() + state,
                            "event".intern(), stateEvent,
                            "confidence".intern(), result,
                            "mCurEvent".intern(), event,
                            "mChangesAllowed".intern(), enabled,
                            "mAlarmDeadline".intern(), deadline,
                            "mCollectedSamples".intern(), sampleCount);
            if (stateEvent.equals(MetaStateEvent.RUNNING)
                            && result >= (stateEvent.hasConfidence() ? 0.5 : -1.0)) {
                    cancel();
                    this.event = stateEvent;
                    setEnabled(false);
                    return;
            }
            if (this.event.equals(MetaStateEvent.RUNNING)
                            && result < (stateEvent.hasConfidence() ? 0.5 : -1.0)) {
                    this.event = MetaStateEvent.NONE;
                    setEnabled(true);
                    startAt(300000L);
                    return;
            }
            if (!this.event.equals(MetaStateEvent.NONE)
                            && !stateEvent.equals(MetaStateEvent.DRIVING)
                            && !stateEvent.equals(MetaStateEvent.IDLE)) {
                    if (result < (stateEvent.hasConfidence() ? 0.5 : -1.0)
                                    || (this.event.equals(MetaStateEvent.DRIVING)
                                                    && result < (stateEvent.hasConfidence()
                                                                    ? stateEvent.equals(MetaStateEvent.DRIVING) ? 0.9 : 0.8
                                                                    : -1.0))) {
                            rescheduleAt(180000L);
                            this.event = MetaStateEvent.NONE;
                            return;
                    }
            }
            if (this.event.equals(MetaStateEvent.NONE) &&
                            stateEvent.equals(MetaStateEvent.IDLE)) {
                    if (result >= (stateEvent.hasConfidence()
                                    ? stateEvent.equals(MetaStateEvent.DRIVING) ? 0.9 : 0.8
                                    : -1.0)) {
                            if (isEnabled()) {
                                    this.event = MetaStateEvent.IDLE;
                                    setEnabled(false);
                            }
                    }
                    return;
            }
            if ((this.event.equals(MetaStateEvent.IDLE)
                            || (this.event.equals(MetaStateEvent.NONE) && isEnabled()))
                            && !stateEvent.equals(MetaStateEvent.RUNNING)
                            && !stateEvent.equals(MetaStateEvent.IDLE)
                            && result >= (stateEvent.hasConfidence()
                                            ? stateEvent.equals(MetaStateEvent.DRIVING) ? 0.9 : 0.8
                                            : -1.0)) {
                    if (stateEvent.equals(MetaStateEvent.DRIVING)) {
                            if (deadline-System.currentTimeMillis() <= 240000L) {
                                    this.event = MetaStateEvent.NONE;
                                    return;
                            }
                            scheduleAlarm(240000L);
                            this.event = stateEvent;
                            setEnabled(false);
                            return;
                    }
                    if (deadline-System.currentTimeMillis() <= 120000L) {
                            this.event = MetaStateEvent.NONE;
                            return;
                    }
                    scheduleAlarm(120000L);
                    this.event = stateEvent;
                    setEnabled(false);
                    return;
            }
            if (this.event.equals(MetaStateEvent.IDLE)) {
                    if (!stateEvent.equals(MetaStateEvent.IDLE)) {
                            this.event = MetaStateEvent.NONE;
                            setEnabled(true);
                    }
            }
    }

    @Override
    public final MetaState getState() {
            return state;
    }

    /**
     * Decodes an encoded string literal through a digraph substitution table.
     */
    private static String decode(int length, byte offset, String encoded) {
            char[] source = encoded.toCharArray();
            char[] table = MetaStateHandler.table;
            char size = MetaStateHandler.gridSize;
            char[] decoded = new char[length];
            if (length % 2 != 0) {
                    length--;
                    decoded[length] = (char) (source[length] - offset);
            }
            if (length > 1) {
                    for (int index = 0; index < length; index += 2) {
                            char first = source[index];
                            char second = source[index + 1];
                            if (first == second) {
                                    decoded[index] = (char) (first - offset);
                                    decoded[index + 1] = (char) (second - offset);
                            } else {
                                    int firstRow = first / size;
                                    int firstColumn = first % size;
                                    int secondRow = second / size;
                                    int secondColumn = second % size;
                                    if (firstColumn == secondColumn) {
                                            int shiftedFirstRow = (firstRow + size - 1) % size;
                                            int shiftedSecondRow = (secondRow + size - 1) % size;
                                            decoded[index] = table[shiftedFirstRow * size + firstColumn];
                                            decoded[index + 1] = table[shiftedSecondRow * size + secondColumn];
                                    } else if (firstRow == secondRow) {
                                            int shiftedFirstColumn = (firstColumn + size - 1) % size;
                                            int shiftedSecondColumn = (secondColumn + size - 1) % size;
                                            decoded[index] = table[shiftedFirstColumn + firstRow * size];
                                            decoded[index + 1] = table[shiftedSecondColumn + secondRow * size];
                                    } else {
                                            decoded[index] = table[firstRow * size + secondColumn];
                                            decoded[index + 1] = table[firstColumn + secondRow * size];
                                    }
                            }
                    }
            }
            return new String(decoded);
    }

}
