/*
 * Callback that receives a changed user state plus optional extra arguments.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.userstate.UserStateItem;

public interface UserStateListener  {

	void onUserStateChanged(UserStateItem userState, Object... args);
	
}
