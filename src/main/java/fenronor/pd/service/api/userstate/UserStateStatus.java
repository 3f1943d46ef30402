package fenronor.pd.service.api.userstate;

/**
 * Whether the user entered or exited a state.
 */
public enum UserStateStatus {
    Enter,
    Exit,
    UNKNOWN
}
