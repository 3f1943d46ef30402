package fenronor.mobility.internal;

public final class TimedThrottle {

    final double timeoutMillis;
    long lastRequestTime = 0;
    int count = 0;
    ModeStorage list;
    
    public TimedThrottle(ModeStorage list, double timeoutSeconds) {
        // 85% of the timeout, in milliseconds
        double tolerance = 0.85;
        timeoutMillis = timeoutSeconds * 1000 * tolerance;
        this.list = list;
    }    
}
