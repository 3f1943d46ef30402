/*
 * Holds throttling state for one ModeStorage: a refetch distance of 85% of the radius in metres,
 * plus the last request time and a count.
 */
package fenronor.mobility.internal;

public final class TimedThrottle {

    final double refetchDistanceMeters;
    long lastRequestTime = 0;
    int count = 0;
    ModeStorage storage;
    
    public TimedThrottle(ModeStorage storage, double radiusKm) {
        // 85% of the radius, in metres
        double tolerance = 0.85;
        refetchDistanceMeters = radiusKm * 1000 * tolerance;
        this.storage = storage;
    }    
}
