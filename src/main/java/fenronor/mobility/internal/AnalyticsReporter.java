package fenronor.mobility.internal;

import fenronor.pd.service.analytics.FenronorServiceAnalyticsParams;

import java.util.EnumMap;
import java.util.Map;

/**
 * Counts the analytics events the service reports.
 */
public final class AnalyticsReporter {

    private static final Map<FenronorServiceAnalyticsParams, Integer> counts = new EnumMap<>(FenronorServiceAnalyticsParams.class);

    public static void report(FenronorServiceAnalyticsParams param) {
        synchronized (counts) {
            Integer count = counts.get(param);
            counts.put(param, count == null ? 1 : count + 1);
        }
    }
}
