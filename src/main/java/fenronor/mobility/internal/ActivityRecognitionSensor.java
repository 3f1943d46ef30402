package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.sensors.SensorType;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.ActivityRecognition;

public final class ActivityRecognitionSensor extends BaseSensorProvider {
    public ActivityRecognitionSensor(MobilityService service,
                                     ScanResultForwarder source,
                                     SensorValuesMap sensorMap) {
        mService = service;
        mSource = source;
        mSensorMap = sensorMap;
    }

    public static boolean isSupported(Context context) {
        return hasActivityRecognition(context);
    }

    @Override
    public final boolean isAvailable() {
        return hasActivityRecognition(mService);
    }

    private static boolean hasActivityRecognition(Context context) {
        boolean available = false;
        try {
            // Fails when the required library class is missing.
            Class.forName("com.google.android.gms.location.ActivityRecognitionResult".intern());
        } catch (Throwable t) {
            return available;
        }
        available = SerializationUtil.hasPermission(context, "com.google.android.gms.permission.ACTIVITY_RECOGNITION".intern());
        return available;
    }

    @Override
    public final boolean startListening(ValueMatcher matcher) {
        boolean result;
        if (!super.startListening(matcher)) {
            result = false;
        } else {
            if (mActivityListener == null) {
                mActivityListener = new ActivityRecognizer(mService,
                        (SampleSink) mSource.getListener(),
                        mSensorMap);
            }

            long interval = ((LongValue) matcher).value;
            ActivityRecognizer recognizer = mActivityListener;
            FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ACTIVITY_RECOGNITION,
                    ActivityRecognizer.decode('\u0c64', 43, 92).intern() + interval);
            recognizer.updateIntervalMs = interval;
            if (!recognizer.started) {
                recognizer.apiClient = new GoogleApiClient.Builder(recognizer.context)
                        .addConnectionCallbacks(recognizer)
                        .addOnConnectionFailedListener(recognizer)
                        .addApi(ActivityRecognition.API).build();
                recognizer.apiClient.connect();
                IntentFilter filter = new IntentFilter(ActivityRecognizer.decode('\uf488', 38, 135).intern());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    recognizer.context.registerReceiver(recognizer.receiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    recognizer.context.registerReceiver(recognizer.receiver, filter);
                }
                recognizer.started = true;
            } else {
                recognizer.requestUpdates(recognizer.updateIntervalMs);
            }
            result = true;
        }

        return result;
    }

    @Override
    public final boolean stopListening() {
        boolean result;
        if (!super.stopListening()) {
            result = false;
        } else {
            ActivityRecognizer recognizer = mActivityListener;
            recognizer.started = false;
            recognizer.context.unregisterReceiver(recognizer.receiver);
            FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ACTIVITY_RECOGNITION,
                    ActivityRecognizer.decode('\u273b', 31, 293).intern(),
                    ((ActivityValues) recognizer.sensorMap.valuesByType.get(SensorType.ACTIVITY)).time);
            if (recognizer.apiClient.isConnected()) {
                ActivityRecognition.ActivityRecognitionApi.removeActivityUpdates(recognizer.apiClient,
                        recognizer.createPendingIntent());
            }
            recognizer.apiClient.disconnect();
            result = true;
        }

        return result;
    }

    @Override
    public final String getProviderName() {
        return "ActivityDetection".intern();
    }

    private MobilityService mService;
    private ScanResultForwarder mSource;
    private SensorValuesMap mSensorMap;
    private ActivityRecognizer mActivityListener;
    private static char decodeModulus = '\u0006';
    private static char[] decodeTable = {};

    private static String decode(int length, byte offset, String text) {
        char[] chars = text.toCharArray();
        char[] table = decodeTable;
        char modulus = decodeModulus;
        char[] result = new char[length];
        if (length % 2 != 0) {
            length--;
            result[length] = (char) (chars[length] - offset);
        }
        if (length > 1) {
            // characters are decoded in pairs against a square lookup table
            for (int index = 0; index < length; index += 2) {
                char first = chars[index];
                char second = chars[index + 1];
                if (first == second) {
                    result[index] = (char) (first - offset);
                    result[index + 1] = (char) (second - offset);
                } else {
                    int row1 = first / modulus;
                    int col1 = first % modulus;
                    int row2 = second / modulus;
                    int col2 = second % modulus;
                    if (col1 == col2) {
                        int prevRow1 = (row1 + modulus - 1) % modulus;
                        int prevRow2 = (row2 + modulus - 1) % modulus;
                        result[index] = table[prevRow1 * modulus + col1];
                        result[index + 1] = table[prevRow2 * modulus + col2];
                    } else {
                        if (row1 == row2) {
                            int prevCol1 = (col1 + modulus - 1) % modulus;
                            int prevCol2 = (col2 + modulus - 1) % modulus;
                            result[index] = table[prevCol1 + row1 * modulus];
                            result[index + 1] = table[prevCol2 + row2 * modulus];
                        } else {
                            result[index] = table[row1 * modulus + col2];
                            result[index + 1] = table[col1 + row2 * modulus];
                        }
                    }
                }
            }
        }
        return new String(result);
    }
}
