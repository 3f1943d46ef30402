package fenronor.pd.service.userstate;

import fenronor.pd.service.api.userstate.UserStateData;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The last data of every state, by state model.
 */
public class CurrentUserState implements Serializable {

    private static final long serialVersionUID = 1L;

    public Map<StateModel, UserStateData> stateMap = new HashMap<>();
}
