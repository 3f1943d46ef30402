package fenronor.mobility.internal;

import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.metastate.MetaStateEvent;

public final  class TransitionMachine implements StateEventListener{
	private NoOpObserver noOpObserver = new NoOpObserver();

	private StateObserver observer = noOpObserver;
    StateSession currentState;
    MetaStateStore persister;

    private static int[] keyTable = {};
    private static int placeBidGuardCounter = 1;

	public TransitionMachine(StateTracker.MetaStateListener listener, MetaStateStore persister) {
	    this.observer = listener;

        this.persister = persister;
    }

	@Override
	public final void onEvent(StateSession newState, MetaStateEvent event) {
	    FileLogger logger = FileLogger.getInstance();
        logger.log(ServiceLoggingSettings.LogType.META_STATE, "Transition to meta state".intern(), ((MetaStateListener) newState).getState());

        newState.pendingState = this.currentState.getState();
        newState.setEvent(event);
        this.observer.onStateChanged(this.currentState, newState);
        this.currentState = newState;
        MetaStateStore store = this.persister;
        store.prefs.edit().putInt(MetaStateStore.decode('\u8616', 9, 14).intern(), ((MetaStateListener) newState).getState().ordinal()).commit();
        store.prefs.edit().putInt(MetaStateStore.decode('\u0000', 15, 23).intern(), newState.getEvent().ordinal()).commit();
        store.prefs.edit().putLong(MetaStateStore.decode('\u39d1', 15, 38).intern(), newState.eventTime).commit();
        store.prefs.edit().putInt(MetaStateStore.decode('\u14e3', 13, 53).intern(), newState.pendingState.ordinal()).commit();
        store.prefs.edit().putLong(MetaStateStore.decode('\u0000', 9, 66).intern(), newState.startTime).commit();
        store.prefs.edit().putLong(MetaStateStore.decode('\uee7f', 17, 75).intern(), newState.lastCheckTime).commit();
        store.prefs.edit().putBoolean(MetaStateStore.decode('\u0000', 14, 92).intern(), newState.isActive()).commit();
        store.prefs.edit().putLong(MetaStateStore.decode('\u7c24', 13, 106).intern(), newState.getDeadline()).commit();
        store.prefs.edit().putInt(MetaStateStore.decode('\u46a6', 14, 119).intern(), newState.getSampleCount()).commit();
    }

    final class NoOpObserver implements StateObserver {
        private TransitionMachine machine = TransitionMachine.this;

        private NoOpObserver() {
        }

        @Override
        public final void onStateChanged(StateSession currentState, StateSession newState) {
        }
    }

    interface StateObserver {
        void onStateChanged(StateSession currentState, StateSession newState);
    }



}
