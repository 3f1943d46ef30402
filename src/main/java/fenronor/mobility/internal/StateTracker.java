package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.ServicePositionSnapshot;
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



    public StateTracker(MobilityService service, ServicePositionSnapshot snapshot){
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
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.META_STATE, "Broadcasting meta state".intern(), data.getMetaState());
        Intent intent = new Intent("fenronor.pd.service.intent.META_STATE".intern());
        intent.putExtra("metaStateData".intern(), data);
        this.broadcaster.service.sendBroadcast(intent);
    }

    public final void dispatch(MetaStateEvent event, Object... args) {
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.META_STATE, "Dispatching meta state event".intern(), event);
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
        private static char[] keyB = {'\u1d05', '\ue618', '\ueb56', '\uecb6', '\uf1bc', '\uf532', '\ufe02', '\uc35a', '\uc494', '\uc9f0', '\ucd7a', '\ud662', '\udb55', '\udc9a', '\ua1c6', '\ua53a', '\uae76', '\ub3a8', '\ub4d2', '\ub9d3', '\ubd1e', '\u8670', '\u8ba8', '\u8cf8', '\u91d9', '\u9511', '\u9e43', '\u63b0', '\u64ea', '\u013f', '\ufa1b', '\uf743', '\uf0a5', '\uedfb', '\ue93b', '\ue20a', '\udf46', '\u0070', '\ufb47', '\uf60f', '\uf1e9', '\uecbd', '\ue866', '\ue34b', '\ude00', '\ud988', '\ud4ae', '\ud066', '\ucb26', '\uc608', '\uc1d4', '\u006e', '\ufb50', '\uf61d', '\uf1bf', '\ueca7', '\ue87d', '\ue35f', '\ude07', '\ud9cd', '\u9441', '\u6f76', '\u623e', '\u65d8', '\u788c', '\u7c57', '\u777a', '\u4a31', '\u4db9', '\u4098', '\u4451', '\u5f1f', '\u522a', '\u55e7', '\u28b2', '\u2c58', '\u45bc', '\ube8b', '\ub3c3', '\ub425', '\ua971', '\uadaa', '\ua687', '\u9bcc', '\u9c44', '\u9162', '\u95aa', '\u8eea', '\u83c2', '\u8409', '\uf90a', '\ufdb6', '\uf6e8'};

        private static int indexA = 1;
        private static int indexB = 0;

        private StateTracker tracker = StateTracker.this;

		@Override
		public final void onStateChanged(StateSession previous, StateSession next) {

            long timeElapsed = 0;
            if(previous.lastTriggerTime > 0){
                if(previous.startTime > 0){
                    int counter = indexA + 45;
                    indexB = counter % 128;
                    timeElapsed = previous.lastTriggerTime - previous.startTime;
                }
            }

            FileLogger.getInstance().log(ServiceLoggingSettings.LogType.META_STATE, decodeString('\u1d48', 29, 0).intern(), decodeString('\u015b', 8, 29).intern(), timeElapsed, decodeString('\u0000', 14, 37).intern(), previous.getState(), decodeString('\u0000', 9, 51).intern(), next.getState(), decodeString('\u9431', 16, 60).intern(), previous.lastTriggerTime, decodeString('\u45cc', 17, 76).intern(), previous.startTime);
            this.tracker.broadcaster.service.onMetaStateChanged(previous.getState(), next.getState(), next.startTime);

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
                    this.tracker.broadcastMetaState(new MetaStateData(next.getState(), 0L, next.startTime, true));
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
