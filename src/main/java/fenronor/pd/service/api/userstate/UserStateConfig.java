package fenronor.pd.service.api.userstate;

import fenronor.pd.service.api.userstate.activity.UserStateActivityType;
import fenronor.pd.service.api.userstate.location.UserStateLocationType;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * UserStateConfig is used for setting enter and exit confidence level thresholds for {@link UserStateActivityType activity} and {@link UserStateLocationType location} types.
 *
 */
public class UserStateConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    private Map<UserStateActivityType, ConfidenceLevelThresholds> mConfidenceLevelThresholdsPerActivityMap;
    private Map<UserStateLocationType, ConfidenceLevelThresholds> mConfidenceLevelThresholdsPerLocationMap;

    {
        mConfidenceLevelThresholdsPerActivityMap = new HashMap<>();
        mConfidenceLevelThresholdsPerLocationMap = new HashMap<>();
    }


    /**
     * This method feeds in activity type along with the fixed enter and exit confidence level proportions.
     *
     * @param type            activity type you want to register
     * @param enterConfidence enter confidence level proportion
     * @param exitConfidence  exit confidence level proportion
     * @throws IllegalArgumentException if enterConfidence is not greater than exitConfidence
     */
    public void set(UserStateActivityType type, float enterConfidence, float exitConfidence) {
        // Enter must be strictly above exit. For example, 0.8/0.3 is accepted, while 0.5/0.5
        // throws. Setting the same type again replaces its earlier thresholds.
        if (enterConfidence <= exitConfidence) {
            throw new IllegalArgumentException("Enter confidence level should be greater than exit confidence level.");
        }
        mConfidenceLevelThresholdsPerActivityMap.put(type, new ConfidenceLevelThresholds(enterConfidence, exitConfidence));
    }

    /**
     * This method feeds in location type along with the fixed enter and exit confidence level proportions.
     *
     * @param type            location type you want to register
     * @param enterConfidence enter confidence level proportion
     * @param exitConfidence  exit confidence level proportion
     * @throws IllegalArgumentException if enterConfidence is not greater than exitConfidence
     */
    public void set(UserStateLocationType type, float enterConfidence, float exitConfidence) {
        if (enterConfidence <= exitConfidence) {
            throw new IllegalArgumentException("Enter confidence level should be greater than exit confidence level.");
        }
        mConfidenceLevelThresholdsPerLocationMap.put(type, new ConfidenceLevelThresholds(enterConfidence, exitConfidence));
    }


    /**
     * Sets activity enter and exit confidence level proportions map.
     *
     * @param mConfidenceLevelThresholdsPerActivityMap map with enter and exit confidence level proportions per activity type
     */
    public void setActivityConfig(@NonNull Map<UserStateActivityType, ConfidenceLevelThresholds> mConfidenceLevelThresholdsPerActivityMap) {
        this.mConfidenceLevelThresholdsPerActivityMap = mConfidenceLevelThresholdsPerActivityMap;
    }

    /**
     * Sets location enter and exit confidence level proportions map.
     *
     * @param mConfidenceLevelThresholdsPerLocationMap map with enter and exit confidence level proportions per location type
     */
    public void setLocationConfig(@NonNull Map<UserStateLocationType, ConfidenceLevelThresholds> mConfidenceLevelThresholdsPerLocationMap) {
        this.mConfidenceLevelThresholdsPerLocationMap = mConfidenceLevelThresholdsPerLocationMap;
    }

    /**
     * @return Activity enter and exit confidence level proportions map.
     */
    public Map<UserStateActivityType, ConfidenceLevelThresholds> getActivityConfig() {
        return mConfidenceLevelThresholdsPerActivityMap;
    }

    /**
     * @return Location enter and exit confidence level proportions map.
     */
    public Map<UserStateLocationType, ConfidenceLevelThresholds> getLocationConfig() {
        return mConfidenceLevelThresholdsPerLocationMap;
    }
}
