package fenronor.mobility.internal;

import fenronor.pd.service.api.userstate.UserStateData;
import fenronor.pd.service.api.userstate.UserStateStatus;
import fenronor.pd.service.userstate.ActivityStateModel;
import fenronor.pd.service.userstate.CurrentUserState;
import fenronor.pd.service.userstate.LocationStateModel;
import fenronor.pd.service.userstate.StateModel;
import fenronor.pd.service.userstate.UserStateItem;

import java.util.ArrayList;
import java.util.Map;

/**
 * Holds the current user state, loaded from storage, and hands out the data of its states.
 */
public final class StateModelRepo {

    public CurrentUserState currentUserState;
    private ThresholdProvider thresholdProvider;
    private UserStateDataFactory dataFactory;

    public StateModelRepo(UserStateStorage storage, ThresholdProvider thresholdProvider, UserStateDataFactory dataFactory) {
        this.currentUserState = storage.loadState();
        this.thresholdProvider = thresholdProvider;
        this.dataFactory = dataFactory;
    }

    /**
     * Returns the data of every stored state whose type is enabled.
     */
    public final ArrayList<UserStateData> getStates() {
        ArrayList<UserStateData> states = new ArrayList<>();
        for (Map.Entry<StateModel, UserStateData> entry : currentUserState.stateMap.entrySet()) {
            StateModel model = entry.getKey();
            if (model instanceof ActivityStateModel ? thresholdProvider.hasActivityThresholds(((ActivityStateModel) model).type)
                    : thresholdProvider.hasLocationThresholds(((LocationStateModel) model).type)) {
                states.add(entry.getValue());
            }
        }
        return states;
    }

    /**
     * Returns the stored data of the model's state, or data of unknown status when there is none.
     */
    public final UserStateData toParcelable(StateModel model) {
        UserStateData data = currentUserState.stateMap.get(model);
        if (data == null) {
            data = dataFactory.createUserState(new UserStateItem(model, UserStateStatus.UNKNOWN));
        }
        return data;
    }
}
