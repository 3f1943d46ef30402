package fenronor.mobility.internal;

import fenronor.pd.service.api.metastate.MetaState;
import fenronor.pd.service.metastate.MetaStateEvent;

public interface MetaStateListener {

		/**
		 * listen to stationarity info from sensors and report what has to be reported
		 */
		void onEvent(MetaStateEvent stateEvent, Object...params);

		/**
		 * @return the state we track
		 */
		MetaState getState();
		
}
