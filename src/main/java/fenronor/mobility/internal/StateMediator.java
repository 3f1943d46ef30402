package fenronor.mobility.internal;

import fenronor.pd.service.api.userstate.ConfidenceLevelThresholds;
import fenronor.pd.service.api.userstate.UserStateData;
import fenronor.pd.service.api.userstate.UserStateStatus;
import fenronor.pd.service.userstate.ActivityStateModel;
import fenronor.pd.service.userstate.LocationStateModel;
import fenronor.pd.service.userstate.StateModel;
import fenronor.pd.service.userstate.UserStateItem;

/**
 * Turns the estimators' state models into user state items: a state is entered at or above its enter
 * confidence, exited at or below its exit confidence, and keeps its status in between.
 */
public final class StateMediator implements EstimatorSettings {

    private StateModelRepo repo;
    private ThresholdProvider thresholdProvider;
    private UserStateListener listener;

    public StateMediator(StateModelRepo repo, ThresholdProvider thresholdProvider, UserStateListener listener) {
        this.repo = repo;
        this.thresholdProvider = thresholdProvider;
        this.listener = listener;
    }

    @Override
    public final void submitState(StateModel model, Object... args) {
        ConfidenceLevelThresholds thresholds;
        if (model instanceof ActivityStateModel) {
            thresholds = thresholdProvider.getActivityThresholds(((ActivityStateModel) model).type);
        } else {
            thresholds = thresholdProvider.getLocationThresholds(((LocationStateModel) model).type);
        }
        UserStateData previousData = repo.currentUserState.stateMap.get(model);
        UserStateStatus status = previousData != null ? previousData.getUserStateStatus() : UserStateStatus.Exit;
        if (model.confidence >= thresholds.getEnterConfidence()) {
            status = UserStateStatus.Enter;
        } else if (model.confidence <= thresholds.getExitConfidence()) {
            status = UserStateStatus.Exit;
        }
        listener.onUserStateChanged(new UserStateItem(model, status), args);
    }
}
