package fenronor.pd.service.userstate;

import fenronor.pd.service.api.userstate.UserStateCategory;
import fenronor.pd.service.api.userstate.UserStateStatus;

/**
 * A state model together with the status it is in.
 */
public class UserStateItem {

    public StateModel model;

    public UserStateStatus status;

    public UserStateItem(StateModel model, UserStateStatus status) {
        this.model = model;
        this.status = status;
    }

    public UserStateCategory getCategory() {
        return model instanceof ActivityStateModel ? UserStateCategory.Activity : UserStateCategory.Location;
    }
}
