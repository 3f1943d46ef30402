package fenronor.pd.service.usersleepdetection;

/**
 * Whether the user is awake or asleep.
 */
public enum UserSleepState {
    AWAKE,
    ASLEEP
}
