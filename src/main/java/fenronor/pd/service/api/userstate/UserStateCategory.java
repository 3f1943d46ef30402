package fenronor.pd.service.api.userstate;

/**
 * The category of a user state.
 */
public enum UserStateCategory {
    Activity,
    Location
}
