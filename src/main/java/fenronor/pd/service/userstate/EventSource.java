package fenronor.pd.service.userstate;

/**
 * The sources of the events the state estimators score.
 */
public enum EventSource {
    STATIONARY,
    NOISE,
    DRIVING_CONFIDENCE,
    DRIVING_ESTIMATE,
    DRIVING_CONTEXT,
    DRIVING_HINT,
    DRIVING_CUE,
    WALKING,
    RUNNING,
    CYCLING,
    HOME_POINT,
    FIRST_PLACES,
    WORK_POINT,
    SECOND_PLACES,
    QUALIFIED_POI_LOCATION,
    POI_LOCATION_CHANGED;

    public static final EventSource HOME_PRIMARY = HOME_POINT;
    public static final EventSource HOME_SECONDARY = FIRST_PLACES;
    public static final EventSource OFFICE_PRIMARY = WORK_POINT;
    public static final EventSource OFFICE_SECONDARY = SECOND_PLACES;
}
