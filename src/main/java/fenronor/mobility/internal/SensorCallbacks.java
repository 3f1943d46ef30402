package fenronor.mobility.internal;

public interface SensorCallbacks {
    void start();

    void configure(LocationConfig locationConfig);

    void onSamples(long timestamp, int[] values);

    void addSample(LocationSnapshot locationSnapshot, long time);

    boolean isReady();

    void stop();
}
