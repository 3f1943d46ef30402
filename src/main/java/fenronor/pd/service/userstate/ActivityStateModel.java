package fenronor.pd.service.userstate;

import fenronor.pd.service.api.userstate.activity.UserStateActivityType;

/**
 * A detected activity state; equal to every other model of the same activity type.
 */
public class ActivityStateModel extends StateModel {

    private static final long serialVersionUID = 1L;

    public UserStateActivityType type;

    public ActivityStateModel(long timestamp, float confidence, UserStateActivityType type) {
        super(timestamp, confidence);
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ActivityStateModel && ((ActivityStateModel) o).type == type;
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }
}
