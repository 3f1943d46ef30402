package fenronor.pd.service.api.metastate;

/**
 * The user's meta state, as the meta-state machine detects it. The ordinal is persisted.
 */
public enum MetaState {
    UNKNOWN,
    DRIVING,
    CYCLING,
    WALKING,
    RUNNING,
    IDLE;

    /**
     * @return the meta state with the given ordinal
     */
    public static MetaState reverseOrdinal(int ordinal) {
        return values()[ordinal];
    }
}
