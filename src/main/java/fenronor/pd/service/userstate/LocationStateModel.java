package fenronor.pd.service.userstate;

import fenronor.pd.service.api.userstate.location.UserStateLocationType;

/**
 * A detected location state; equal to every other model of the same location type.
 */
public class LocationStateModel extends StateModel {

    private static final long serialVersionUID = 1L;

    public UserStateLocationType type;

    public LocationStateModel(long timestamp, float confidence, UserStateLocationType type) {
        super(timestamp, confidence);
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LocationStateModel && ((LocationStateModel) o).type == type;
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }
}
