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
}
