package fenronor.mobility.internal;

import fenronor.pd.service.api.userstate.ConfidenceLevelThresholds;
import fenronor.pd.service.api.userstate.activity.UserStateActivityType;
import fenronor.pd.service.api.userstate.location.UserStateLocationType;

/**
 * Enter and exit confidence thresholds per activity and location type.
 */
public interface ThresholdProvider {
    ConfidenceLevelThresholds getActivityThresholds(UserStateActivityType type);

    ConfidenceLevelThresholds getLocationThresholds(UserStateLocationType type);

    boolean hasActivityThresholds(UserStateActivityType type);

    boolean hasLocationThresholds(UserStateLocationType type);
}
