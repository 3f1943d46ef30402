/*
 * Supplies confidence thresholds per activity or location type from configuration loaded once, at
 * construction. Each get method falls back from the exact type to the ALL entry and then to a
 * built-in default, so it returns the default rather than null. The matching has method checks
 * only the first two levels, so it reports whether the configuration, rather than the default,
 * would answer.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.api.userstate.ConfidenceLevelThresholds;
import fenronor.pd.service.api.userstate.UserStateConfig;
import fenronor.pd.service.api.userstate.activity.UserStateActivityType;
import fenronor.pd.service.api.userstate.location.UserStateLocationType;

import java.util.Map;

/**
 * The type Confidence threshold provider.
 */
public final class ConfidenceThresholdProvider implements ThresholdProvider {

    /**
     * The Provider.
     */
    private UserStateStorage provider;
    /**
     * The Activity thresholds.
     */
    Map<UserStateActivityType, ConfidenceLevelThresholds> activityThresholds;
    /**
     * The Location thresholds.
     */
    Map<UserStateLocationType, ConfidenceLevelThresholds> locationThresholds;
    /**
     * Last resort shared by both getters when neither the type nor ALL is configured.
     */
    private final ConfidenceLevelThresholds defaultThresholds = new ConfidenceLevelThresholds(0.8f, 0.3f);

    /**
     * Instantiates a new Confidence threshold provider.
     *
     * @param provider the provider
     */
    public ConfidenceThresholdProvider(UserStateStorage provider) {
        this.provider = provider;
        // Configuration is read only here, and both maps come from this single load.
        UserStateConfig config = this.provider.loadActivityConfig();
        this.activityThresholds = config.getActivityConfig();
        this.locationThresholds = config.getLocationConfig();
    }

    @Override
    public final ConfidenceLevelThresholds getActivityThresholds(UserStateActivityType type) {
        // For example, for WALKING with no entry of its own but an ALL entry, ALL's thresholds are
        // returned; with neither, defaultThresholds is returned.
        ConfidenceLevelThresholds thresholds = this.activityThresholds.get(type);
        if (thresholds == null) {
            thresholds = this.activityThresholds.get(UserStateActivityType.ALL);
            if (thresholds == null) {
                thresholds = defaultThresholds;
            }
        }
        return thresholds;
    }

    @Override
    public final ConfidenceLevelThresholds getLocationThresholds(UserStateLocationType type) {
        // Same three-level fallback as getActivityThresholds, applied to the location map.
        ConfidenceLevelThresholds thresholds = this.locationThresholds.get(type);
        if (thresholds == null) {
            thresholds = this.locationThresholds.get(UserStateLocationType.ALL);
            if (thresholds == null) {
                thresholds = defaultThresholds;
            }
        }
        return thresholds;
    }

    @Override
    public final boolean hasActivityThresholds(UserStateActivityType type) {
        // Ignores defaultThresholds, so this can be false while getActivityThresholds still
        // returns a value.
        boolean has = this.activityThresholds.get(type) != null;
        if (!has) {
            has = this.activityThresholds.get(UserStateActivityType.ALL) != null;
        }
        return has;
    }

    @Override
    public final boolean hasLocationThresholds(UserStateLocationType type) {
        boolean has = this.locationThresholds.get(type) != null;
        if (!has) {
            has = this.locationThresholds.get(UserStateLocationType.ALL) != null;
        }
        return has;
    }
}
