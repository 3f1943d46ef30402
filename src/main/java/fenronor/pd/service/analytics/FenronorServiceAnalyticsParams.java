package fenronor.pd.service.analytics;

/**
 * The events the service reports to analytics.
 */
public enum FenronorServiceAnalyticsParams {
    ACTIVITY_DRIVING,
    ACTIVITY_WALKING,
    ACTIVITY_RUNNING,
    ACTIVITY_CYCLING,
    ACTIVITY_ASLEEP,
    FREQUENT_PEAKS,
    PEAKS_DETECTED,
    PEAKS_MODERATE,
    PEAKS_HIGH
}
