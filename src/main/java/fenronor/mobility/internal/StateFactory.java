/*
 * Turns a meta-state event into a new session object. Each session is given the shared transition
 * machine, the position snapshot, the alarm scheduler, the factory itself and its start time.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.ServicePositionSnapshot;
import fenronor.pd.service.api.metastate.MetaState;
import fenronor.pd.service.metastate.MetaStateEvent;

public final class StateFactory {
    TransitionMachine stateMachine;
    ServicePositionSnapshot snapshot;
    AlarmScheduler alarm;

    public StateFactory(TransitionMachine stateMachine, ServicePositionSnapshot snapshot, AlarmScheduler alarm) {
        this.stateMachine = stateMachine;
        this.snapshot = snapshot;
        this.alarm = alarm;
    }

    /**
     * Events that are not state events return null, so callers must check for it. Tests run in
     * order and the first match wins. DRIVING, CYCLING, WALKING, RUNNING and IDLE each pick their
     * own handler class paired with the matching MetaState.
     */
    public final StateSession createState(MetaStateEvent event, long time) {
        StateSession state;
        if (event.isStateEvent()) {
            if (event.equals(MetaStateEvent.DRIVING)) {
                state = new DrivingMetaStateHandler(this.stateMachine, this.snapshot, this.alarm, this, MetaState.DRIVING, time);
            } else if (event.equals(MetaStateEvent.CYCLING)) {
                state = new TimedMetaStateHandler(this.stateMachine, this.snapshot, this.alarm, this, MetaState.CYCLING, time);
            } else if (event.equals(MetaStateEvent.WALKING)) {
                state = new MetaStateTracker(this.stateMachine, this.snapshot, this.alarm, this, MetaState.WALKING, time);
            } else if (event.equals(MetaStateEvent.RUNNING)) {
                state = new MetaStateHandler(this.stateMachine, this.snapshot, this.alarm, this, MetaState.RUNNING, time);
            } else if (event.equals(MetaStateEvent.IDLE)) {
                state = new StationaryMetaStateHandler(this.stateMachine, this.snapshot, this.alarm, this, MetaState.IDLE, time);
            } else {
                state = new MetaStateReporter(this.stateMachine, this.snapshot, this.alarm, this, MetaState.UNKNOWN, time);
            }
        } else {
            state = null;
        }

        return state;
    }
}
