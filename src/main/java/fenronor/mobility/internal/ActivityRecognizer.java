package fenronor.mobility.internal;

import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.sensors.SensorType;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityRecognitionResult;

public final class ActivityRecognizer implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ResultCallback {
    // XOR-encoded string table and key used by decode()
    private static char[] charTable = {};
    private static long key = 2508399966916714579L;
    public GoogleApiClient apiClient;
    public boolean started = false;
    public long updateIntervalMs = 600000;
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override // android.content.BroadcastReceiver
        public final void onReceive(Context context, Intent intent) {
            ActivityRecognitionResult result = ActivityRecognitionResult.extractResult(intent);
            int[] confidences = new int[9];
            for (int i = 0; 9 > i; i++) {
                confidences[i] = result.getActivityConfidence(i);
            }
            ActivityRecognizer.this.listener.onSamples(System.currentTimeMillis(), confidences);
        }
    };
    public Context context;
    private final SampleSink listener;
    public SensorValuesMap sensorMap;

    public ActivityRecognizer(Context context, SampleSink listener, SensorValuesMap map) {
        this.context = context;
        this.listener = listener;
        this.sensorMap = map;
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ACTIVITY_RECOGNITION, decode('\u248b', 34, 58).intern());
    }

    public static String activityName(int activityType) {
        switch (activityType) {
            case 0:
                return decode('\0', 7, 0).intern();
            case 1:
                return decode('\u464d', 6, 7).intern();
            case 2:
                return decode('\uf918', 7, 13).intern();
            case 3:
                return decode('\u0b62', 5, 20).intern();
            case 4:
                return decode('\u5f75', 7, 25).intern();
            case 5:
                return decode('\uda58', 7, 32).intern();
            case 6:
                return decode('\0', 5, 53).intern();
            case 7:
                return decode('\u5514', 7, 39).intern();
            case 8:
                return decode('\u6ef7', 7, 46).intern();
            default:
                return decode('\u5f75', 7, 25).intern();
        }
    }

    public static String decode(char mask, int length, int offset) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (charTable[offset + i] ^ i * key ^ mask);
        }
        return new String(chars);
    }

    @SuppressLint({"MissingPermission"})
    public final void requestUpdates(long periodMillis) {
        if (this.apiClient.isConnected()) {
            FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ACTIVITY_RECOGNITION, decode('\0', 53, 240).intern(), periodMillis,
                    ((ActivityValues) this.sensorMap.valuesByType.get(SensorType.ACTIVITY)).time);
            ActivityRecognition.ActivityRecognitionApi.requestActivityUpdates(this.apiClient, periodMillis, createPendingIntent()).setResultCallback(this);
            return;
        }
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ACTIVITY_RECOGNITION, decode('\u3b6e', 67, 173).intern(),
                ((ActivityValues) this.sensorMap.valuesByType.get(SensorType.ACTIVITY)).time);
    }

    public final PendingIntent createPendingIntent() {
        return PendingIntent.getBroadcast(this.context, 1231, new Intent(decode('\uf488', 38, 135).intern()), 134217728);
    }

    @Override // com.google.android.gms.common.api.ResultCallback
    public final void onResult(@NonNull Result result) {
    }

    @Override // com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks
    public final void onConnected(@Nullable Bundle bundle) {
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ACTIVITY_RECOGNITION, decode('\ud9a0', 20, 324).intern(),
                ((ActivityValues) this.sensorMap.valuesByType.get(SensorType.ACTIVITY)).time);
        requestUpdates(this.updateIntervalMs);
    }

    @Override // com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks
    public final void onConnectionSuspended(int i) {
        this.apiClient.connect();
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ACTIVITY_RECOGNITION, decode('\u97b5', 20, 344).intern(),
                ((ActivityValues) this.sensorMap.valuesByType.get(SensorType.ACTIVITY)).time);
    }

    @Override // com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }
}
