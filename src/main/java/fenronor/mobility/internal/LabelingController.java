package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.accelerometerlabeling.AccelerometerLabelingImpl;
import fenronor.pd.service.accelerometerlabeling.Label;
import fenronor.pd.service.sensors.SensorType;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.concurrent.FutureTask;

public final class LabelingController {
    private final AccelerometerLabelingImpl.LabelSaver labelListener;
    private final ScanListener sensorListener;
    public final AccelerometerLabelingImpl labeling;
    public final ControllerListener resetListener;
    public final LabelStore labelStore;
    public final SampleSink sampleListener;
    public final ClassifierHolder buffer;
    public LocationSensorHub taskRunner;
    final LabelPreferences prefs;

    public LabelingController(MobilityService service, LocationSensorHub taskService, final LocationConfig config) {
        final LabelingController self = this;
        this.labelListener = new AccelerometerLabelingImpl.LabelSaver() {
            @Override
            public final void onLabeled(ArrayList<LocationSnapshot> samples, Label label) {
                self.prefs.prefs.edit().putBoolean(label.name(), true).commit();
                LabelStore store = self.labelStore;
                String data = LabelStore.format(samples, label, AccelerometerLabelingImpl.ActivationMode.AUTOMATIC);
                try {
                    FileOutputStream stream = store.service.openFileOutput(LabelStore.decode('\0', 16, 14).intern(), Context.MODE_APPEND);
                    OutputStreamWriter writer = new OutputStreamWriter(stream);
                    try {
                        writer.write(data);
                    } finally {
                        writer.close();
                        stream.close();
                    }
                } catch (IOException e) {
                    FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ERROR, LabelStore.decode('\u4c3f', 38, 222).intern(), e.getMessage());
                }
            }
        };
        this.sensorListener = new ScanListener() {
            @Override
            public final void onSample(int x, int y, long z) {
                self.taskRunner.awaitResult(new FutureTask(new RequestSensorAaTask(self.taskRunner, self.resetListener, x, y, z)));
            }

            @Override
            public final void onStart() {
                self.taskRunner.awaitResult(new FutureTask(new RemoveAaListenerTask(self.taskRunner, self.resetListener)));
            }

            @Override
            public final boolean isActive() {
                return (((DetectionValues) self.taskRunner.state.valuesByType.get(SensorType.DETECTION)).detected);
            }
        };
        this.resetListener = new ControllerListener(this);
        this.sampleListener = new SampleSink() {
            @Override
            public final void onSamples(long timestamp, int[] sample) {
                self.labeling.onSamples(timestamp, sample);
            }
        };
        this.buffer = new ClassifierHolder(taskService);
        this.taskRunner = taskService;
        this.prefs = new LabelPreferences(service);
        this.labeling = new AccelerometerLabelingImpl(this.labelListener, this.prefs, this.sensorListener, config, this.taskRunner.state);
        this.labelStore = new LabelStore(service);
        taskService.awaitResult(new FutureTask(new RegisterSensorTask(taskService, this.sampleListener, config.startTime)));
    }

    public final void updateConfig(LocationConfig config) {
        this.labeling.configure(config);
    }

    public final void reset() {
        this.labeling.start();
        this.prefs.prefs.edit().clear().commit();
        this.labelStore.delete();
    }

    public final void start() {
        this.taskRunner.awaitResult(new FutureTask(new RemoveAaListenerTask(this.taskRunner, this.resetListener)));
        this.taskRunner.awaitResult(new FutureTask(new RemoveSensorTask(this.taskRunner, this.sampleListener)));
    }
}
