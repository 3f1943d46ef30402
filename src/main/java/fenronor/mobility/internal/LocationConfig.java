package fenronor.mobility.internal;

public final class LocationConfig {
    public final int windowSize;
    public final int threshold;
    public final int minSamples;
    public final int maxSamples;
    public final int hopSize;
    public final int sampleRate;
    public final long startTime;
    public final int stepCount;
    public final int minDelay;
    public final long maxDelay;
    public final long timeout;

    public LocationConfig(int sampleRate, int windowSize, int threshold, int minSamples, int maxSamples, int hopSize, long startTime, int stepCount, int minDelay, long maxDelay, long timeout) {
        this.windowSize = windowSize;
        this.threshold = threshold;
        this.minSamples = minSamples;
        this.maxSamples = maxSamples;
        this.hopSize = hopSize;
        this.sampleRate = sampleRate;
        this.startTime = startTime;
        this.stepCount = stepCount;
        this.minDelay = minDelay;
        this.maxDelay = maxDelay;
        this.timeout = timeout;
    }
}
