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
}
