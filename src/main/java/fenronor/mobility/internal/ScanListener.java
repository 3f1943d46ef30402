package fenronor.mobility.internal;

/**
 * Callback interface notified about incoming samples and lifecycle events.
 */
public interface ScanListener {

    public boolean isActive();

    public void onSample(int averageRssi, int sampleCount, long timestamp);

    public void onStart();
}
