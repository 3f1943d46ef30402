package fenronor.mobility.internal;

/** Sample receiver. */
public interface SampleSink {
    /**
     * Sample callback.
     *
     * @param time    Set to sample timestamp.
     * @param samples Sample amplitude array.
     */
    void onSamples(final long time, final int[] samples);
}
