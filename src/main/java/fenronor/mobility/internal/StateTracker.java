package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.MobilityService$20;
import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.api.metastate.MetaState;
import fenronor.pd.service.api.metastate.MetaStateData;
import fenronor.pd.service.metastate.MetaStateEvent;

import android.content.Intent;

public final class StateTracker {
    private static long keyA = -3510986479518906844L;
    private MetaStateListener listener = new MetaStateListener();
    private BroadcastSender broadcaster;

    private static int placeBidGuardCounter = 1;

    private StateFactory stateFactory;
    private TransitionMachine stateMachine;
    private MetaStateStore persister;

    private ReservedHolder transitions;

    public AlarmScheduler alarmScheduler;



    public StateTracker(MobilityService service, MobilityService$20 snapshot){
        this.persister = new MetaStateStore(service);
        this.alarmScheduler = new AlarmScheduler(service);

        this.broadcaster = new BroadcastSender(service);
        this.persister = new MetaStateStore(service);
        this.stateMachine = new TransitionMachine(this.listener, this.persister);
        this.stateFactory = new StateFactory(this.stateMachine, snapshot, this.alarmScheduler);
        this.transitions = new ReservedHolder();
        this.persister.context = this.stateFactory;
        this.stateMachine.currentState = (StateSession)this.stateMachine.persister.loadState();
    }

    private void broadcastMetaState(MetaStateData data) {
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.META_STATE, decodeString("").intern(), data.getMetaState());
        BroadcastSender sender = this.broadcaster;
        Intent intent = new Intent(BroadcastSender.decodeString("").intern());
        intent.putExtra(BroadcastSender.decodeString("").intern(), data);
        sender.service.sendBroadcast(intent);
    }

    public final void dispatch(MetaStateEvent event, Object... args) {
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.META_STATE, decodeString("").intern(), event);
        ((fenronor.mobility.internal.MetaStateListener) this.stateMachine.currentState).onEvent(event, args);
	}

	/**
	 * @return the meta state of the current state
	 */
	public final MetaState getMetaState() {
		return ((fenronor.mobility.internal.MetaStateListener) this.stateMachine.currentState).getState();
	}

	private static String decodeString(String encoded) {
	    char[] chars;
		if ((placeBidGuardCounter + 59) % 2 != 0)
		{
		    chars = encoded.toCharArray();
		}
		else
		{
			 chars = encoded.toCharArray();
		}
        char[] permuted = CharPermuter.permuteChars(keyA, chars);
        for (int i = 4; i < permuted.length; i++) {
            permuted[i] = (char) (permuted[i] ^ permuted[i % 4] ^ (i - 4) * keyA);
        }
		return new String(permuted, 4, permuted.length - 4);
	}

    final class MetaStateListener implements TransitionMachine.StateObserver {
		private MetaStateListener() {
		}

        private static long keyA = -8217339122601297099L;
        private static char[] keyB = {};

        private static int indexA = 1;
        private static int indexB = 0;

        private StateTracker tracker = StateTracker.this;

		@Override
		public final void onStateChanged(StateSession previous, StateSession next) {

            long timeElapsed = 0;
            if(previous.lastTriggerTime > 0){
                if(previous.intervalMs > 0){
                    int counter = indexA + 45;
                    indexB = counter % 128;
                    timeElapsed = previous.lastTriggerTime - previous.intervalMs;
                }
            }

            FileLogger.getInstance().log(ServiceLoggingSettings.LogType.META_STATE, decodeString('\u1d48', 29, 0).intern(), decodeString('\u015b', 8, 29).intern(), timeElapsed, decodeString('\u0000', 14, 37).intern(), previous.getState(), decodeString('\u0000', 9, 51).intern(), next.getState(), decodeString('\u9431', 16, 60).intern(), previous.lastTriggerTime, decodeString('\u45cc', 17, 76).intern(), previous.intervalMs);

			if(!previous.getState().equals(MetaState.UNKNOWN)){
                int counter = indexB + 37;
                indexA = counter % 128;
				if(!previous.getState().equals(MetaState.IDLE)){
                    this.tracker.broadcastMetaState(new MetaStateData(previous.getState(), timeElapsed, previous.lastTriggerTime, false));
                }
			}

			if(!next.getState().equals(MetaState.UNKNOWN)){
				if(!next.getState().equals(MetaState.IDLE)){
                    int counter = indexA + 41;
                    indexB = counter % 128;
                    this.tracker.broadcastMetaState(new MetaStateData(next.getState(), 0L, next.intervalMs, true));
				}
			}

		}

        private static String decodeString(char key, int length, int offset) {
            char[] data = new char[length];
            for (int i = 0; i < length; i++) {
                data[i] = (char) (keyB[offset + i] ^ i * keyA ^ key);
            }
            return new String(data);
        }

	}
}
