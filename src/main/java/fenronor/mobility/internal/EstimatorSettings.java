package fenronor.mobility.internal;

import fenronor.pd.service.userstate.StateModel;

/**
 * Receives the state models the estimators score.
 */
public interface EstimatorSettings {
    void submitState(StateModel model, Object... args);
}
