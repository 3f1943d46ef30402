package fenronor.pd.service.metastate;

/**
 * An event for the meta-state machine: a detected activity (args[0] is its confidence), no activity,
 * or the request to report the pending state now. The ordinal is persisted.
 */
public enum MetaStateEvent {
    NONE,
    DRIVING,
    CYCLING,
    WALKING,
    RUNNING,
    IDLE,
    CANCEL_CURRENT_SENSORS;

    public static final MetaStateEvent PENDING = NONE;
    public static final MetaStateEvent STATIONARY_POSSIBLE = NONE;
    public static final MetaStateEvent ENTERED = DRIVING;
    public static final MetaStateEvent STRICT_ACTIVITY = DRIVING;
    public static final MetaStateEvent STRICT = DRIVING;
    public static final MetaStateEvent ON_CIS = DRIVING;
    public static final MetaStateEvent ACTIVE = CYCLING;
    public static final MetaStateEvent LENIENT = WALKING;
    public static final MetaStateEvent CANCEL_CURRENT = RUNNING;
    public static final MetaStateEvent STATIONARY = IDLE;
    public static final MetaStateEvent CONFIRMED = IDLE;
    public static final MetaStateEvent STATIONARY_CONFIRMED = IDLE;
    public static final MetaStateEvent GUARDED = IDLE;
    public static final MetaStateEvent FLUSH = CANCEL_CURRENT_SENSORS;
    public static final MetaStateEvent QUERY = CANCEL_CURRENT_SENSORS;
    public static final MetaStateEvent REPORT = CANCEL_CURRENT_SENSORS;

    /**
     * @return the event with the given ordinal
     */
    public static MetaStateEvent reverseOrdinal(int ordinal) {
        return values()[ordinal];
    }

    /**
     * @return whether the event leads to a meta state
     */
    public boolean isStateEvent() {
        return this != CANCEL_CURRENT_SENSORS;
    }

    /**
     * @return whether args[0] of the event is its confidence
     */
    public boolean hasConfidence() {
        return this != NONE && isStateEvent();
    }

    public boolean hasResult() {
        return hasConfidence();
    }

    public boolean hasValue() {
        return hasConfidence();
    }

    public boolean isAccelerating() {
        return hasConfidence();
    }
}
