package fenronor.pd.service.accelerometerlabeling;

import fenronor.mobility.internal.LabelFilter;
import fenronor.mobility.internal.LocationConfig;
import fenronor.mobility.internal.LocationSnapshot;
import fenronor.mobility.internal.LocationValues;
import fenronor.mobility.internal.ScanListener;
import fenronor.mobility.internal.SensorCallbacks;
import fenronor.mobility.internal.SensorValuesMap;
import fenronor.pd.service.sensors.SensorType;

import java.util.ArrayList;

/**
 * Labels accelerometer samples with the activity that activity recognition reports: a window opens when a
 * label not collected yet reaches the confidence threshold, and it is saved when the trigger confirms it.
 */
public final class AccelerometerLabelingImpl implements SensorCallbacks {

    public enum ActivationMode {
        AUTOMATIC
    }

    public interface LabelSaver {
        void onLabeled(ArrayList<LocationSnapshot> samples, Label label);
    }

    private final LabelSaver saver;
    private final LabelFilter filter;
    private final ScanListener listener;
    private LocationConfig config;
    private final SensorValuesMap sensorValues;
    private final ArrayList<LocationSnapshot> samples = new ArrayList<LocationSnapshot>();
    private Label label;

    public AccelerometerLabelingImpl(LabelSaver saver, LabelFilter filter, ScanListener listener, LocationConfig config, SensorValuesMap sensorValues) {
        this.saver = saver;
        this.filter = filter;
        this.listener = listener;
        this.config = config;
        this.sensorValues = sensorValues;
    }

    @Override
    public void start() {
        label = null;
        samples.clear();
        listener.onStart();
    }

    @Override
    public void configure(LocationConfig locationConfig) {
        config = locationConfig;
    }

    @Override
    public void onSamples(long timestamp, int[] values) {
        if (label != null) {
            if (values[label.activityType] < config.threshold) {
                start();
            }
            return;
        }
        for (Label candidate : Label.values()) {
            if (values[candidate.activityType] >= config.threshold && !filter.accepts(candidate)) {
                label = candidate;
                listener.onSample(config.threshold, config.stepCount, config.timeout);
                return;
            }
        }
    }

    @Override
    public void addSample(LocationSnapshot locationSnapshot, long time) {
        if (label == null) {
            return;
        }
        locationSnapshot.location = ((LocationValues) sensorValues.valuesByType.get(SensorType.LOCATION)).location;
        samples.add(locationSnapshot);
        if (samples.size() > config.maxSamples) {
            samples.remove(0);
        }
    }

    @Override
    public boolean isReady() {
        return label != null;
    }

    @Override
    public void stop() {
        if (label != null && samples.size() >= config.minSamples) {
            saver.onLabeled(new ArrayList<LocationSnapshot>(samples), label);
        }
        start();
    }
}
