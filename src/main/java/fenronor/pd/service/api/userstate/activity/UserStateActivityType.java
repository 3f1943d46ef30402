package fenronor.pd.service.api.userstate.activity;

/**
 * The activities a user state can be.
 */
public enum UserStateActivityType {
    DRIVING,
    CYCLING,
    WALKING,
    RUNNING,
    ASLEEP,
    ALL
}
