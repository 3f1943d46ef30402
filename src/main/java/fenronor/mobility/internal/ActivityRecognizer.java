/*
 * Feeds activity recognition results from Google Play services into a SampleSink. The public
 * apiClient is never assigned in this class, so it must be set before any callback or
 * requestUpdates runs. Once the client connects, onConnected asks for updates every
 * updateIntervalMs, delivered as broadcasts through createPendingIntent. The inner receiver turns
 * each result into nine confidence values stamped with the current time. Log lines go to
 * FileLogger under the activity recognition type, and most of them also carry the time held in the
 * ACTIVITY entry of the shared SensorValuesMap.
 */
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

/**
 * Serves as both the connection and the failure listener of the client and as the callback for the
 * update request, so one instance holds the whole lifecycle.
 */
public final class ActivityRecognizer implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ResultCallback {
    // XOR-encoded string table and key used by decode()
    private static char[] charTable = {'\u0076', '\u2036', '\u40ce', '\u6090', '\u812f', '\ua1f3', '\uc197', '\u462f', '\u6677', '\u0680', '\u26dd', '\uc76f', '\ue7b5', '\uf977', '\ud925', '\ub9e1', '\u9987', '\u783b', '\u58e8', '\u389e', '\u0b11', '\u2b45', '\u4bad', '\u6bf7', '\u8a42', '\u5f00', '\u7f48', '\u1fb8', '\u3fe2', '\ude56', '\ufe9d', '\u9ee9', '\uda2c', '\ufa62', '\u9a92', '\ubad5', '\u5b7d', '\u7ba9', '\u1bcd', '\u5563', '\u7526', '\u15de', '\u3586', '\ud431', '\uf4e5', '\u9481', '\u6e85', '\u4ed1', '\u2e3f', '\u0e60', '\uefd2', '\ucf06', '\uaf62', '\u006f', '\u2027', '\u40ce', '\u609c', '\u813e', '\u24ea', '\u04bb', '\u6459', '\u441b', '\ua5b1', '\u857d', '\ue50d', '\uc6b7', '\u2633', '\u0612', '\u67d0', '\u4779', '\ua700', '\u80db', '\ue06f', '\uc03f', '\u21c1', '\u016d', '\u612f', '\u4282', '\ua29e', '\u8237', '\ue389', '\uc397', '\u232d', '\u0cf9', '\u6c91', '\u4c23', '\uadfe', '\u8d80', '\ued58', '\ucefc', '\u2e8e', '\u0e5c', '\u0c17', '\u2c43', '\u4ca3', '\u6cef', '\u8d5c', '\uaddb', '\ucdf7', '\uee42', '\u0e88', '\u2ee6', '\u4f2c', '\u6f9c', '\u8ff4', '\ua82a', '\uc8ce', '\ue8cb', '\u0931', '\u2984', '\u49dd', '\u6a2a', '\u8a76', '\uaac2', '\ucb32', '\ueb78', '\u0bc3', '\u2411', '\u4426', '\u6485', '\u8519', '\ua56d', '\uc5aa', '\ue60c', '\u0676', '\u26a1', '\u4703', '\u6751', '\u87e8', '\ua7b3', '\uc05b', '\ue0b2', '\u00b5', '\u2115', '\u41da', '\uf4ee', '\ud4be', '\ub440', '\u9403', '\u75ab', '\u5579', '\u3515', '\u16bf', '\uf63e', '\ud60e', '\ub7d9', '\u977b', '\u7705', '\u50d3', '\u306b', '\u1021', '\uf1c1', '\ud125', '\ub11f', '\u92e2', '\u72a0', '\u520e', '\u33fc', '\u13b4', '\uf314', '\udcca', '\ubcb9', '\u9c1b', '\u7dd9', '\u5dac', '\u3d7d', '\u1ec2', '\ufea6', '\ude72', '\ubfda', '\u9f98', '\u7f6b', '\u5f39', '\u3b0d', '\u1b5c', '\u7ba6', '\u5bf9', '\uba4d', '\u9a85', '\ufabc', '\ud959', '\u3993', '\u19f4', '\u7825', '\u589a', '\ub8f9', '\u9f2d', '\uffc4', '\udfd2', '\u3e3d', '\u1e99', '\u7ed1', '\u5d31', '\ubd7b', '\u9dd5', '\ufc35', '\udc3b', '\u3cd3', '\u1305', '\u7364', '\u53ce', '\ub20e', '\u926c', '\uf2a7', '\ud159', '\u312e', '\u119a', '\u7007', '\u5058', '\ub0a5', '\u90fd', '\uf759', '\ud7eb', '\u37d7', '\u1675', '\u76b9', '\u56bf', '\ub549', '\u9595', '\uf5ed', '\ud436', '\u3490', '\u14f9', '\u6b78', '\u4b8e', '\uabc1', '\u8a61', '\uea82', '\ucad4', '\u2932', '\u0935', '\u69c3', '\u4820', '\ua874', '\u88c7', '\uef11', '\ucf60', '\u2fda', '\u0e18', '\u6e6c', '\u0072', '\u2036', '\u40d7', '\u608c', '\u8129', '\ua1ec', '\uc186', '\ue22c', '\u02f6', '\u228c', '\u431e', '\u63f0', '\u8387', '\ua443', '\uc4e3', '\ue4ab', '\u0559', '\u25f7', '\u45af', '\u6609', '\u8609', '\ua6bf', '\uc746', '\ue714', '\u07bc', '\u287e', '\u481d', '\u68fa', '\u8934', '\ua917', '\uc9df', '\uea7f', '\u0a09', '\u2adc', '\u4b62', '\u6b79', '\u8b84', '\uab92', '\ucc21', '\uec8c', '\u0cd4', '\u2d6b', '\u4df2', '\u6d90', '\u8e37', '\uaee3', '\uceca', '\uef58', '\u0fe6', '\u2f86', '\u5058', '\u70fd', '\u90e6', '\u277a', '\u073a', '\u67bd', '\u47b1', '\ua603', '\u86cb', '\ue6b9', '\uc50e', '\u25c6', '\u05b4', '\u6429', '\u448a', '\ua4b3', '\u836d', '\ue3c2', '\uc392', '\u222b', '\u02d9', '\u628e', '\u4166', '\ua12e', '\u8182', '\ue070', '\uc03a', '\u208a', '\u0f00', '\u6f21', '\u4f93', '\uae42', '\u8e39', '\ueebb', '\ud9c1', '\uf983', '\u996f', '\ub979', '\u588f', '\u7853', '\u183b', '\u3b80', '\udb56', '\ufb3f', '\u9abe', '\uba52', '\u5a2b', '\u7df9', '\u1d44', '\u3d18', '\udcf3', '\ufc57', '\u9c13', '\ubfed', '\u97d6', '\ub789', '\ud77d', '\uf722', '\u169c', '\u3649', '\u5633', '\u7599', '\u9542', '\ub530', '\ud4ab', '\uf457', '\u1424', '\u33f1', '\u534f', '\u730d', '\u92eb', '\ub252', '\ud206', '\uf1f8'};
    private static long key = 2508399966916714579L;
    public GoogleApiClient apiClient;
    public boolean started = false;
    /**
     * Ten minutes (600000 ms) by default, and read only when onConnected requests updates, so a
     * change made after connecting takes effect only on the next connection.
     */
    public long updateIntervalMs = 600000;
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override // android.content.BroadcastReceiver
        public final void onReceive(Context context, Intent intent) {
            // extractResult returns null for an intent that holds no recognition result, and such
            // broadcasts are dropped without notifying the listener.
            ActivityRecognitionResult result = ActivityRecognitionResult.extractResult(intent);
            if (result == null) return;
            // Index i holds the confidence for activity type i, covering types 0 through 8, which
            // are the same values activityName handles.
            int[] confidences = new int[9];
            for (int i = 0; 9 > i; i++) {
                confidences[i] = result.getActivityConfidence(i);
            }
            // The timestamp is the moment the broadcast is handled, not a time taken from the
            // result itself.
            ActivityRecognizer.this.listener.onSamples(System.currentTimeMillis(), confidences);
        }
    };
    public Context context;
    private final SampleSink listener;
    /**
     * The log calls cast valuesByType.get(SensorType.ACTIVITY) to ActivityValues and read its
     * time, so this map must hold an ActivityValues under that key before requestUpdates,
     * onConnected or onConnectionSuspended runs, or those calls throw.
     */
    public SensorValuesMap sensorMap;

    public ActivityRecognizer(Context context, SampleSink listener, SensorValuesMap map) {
        this.context = context;
        this.listener = listener;
        this.sensorMap = map;
        // Logs once per construction, before any connection exists.
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ACTIVITY_RECOGNITION, decode('\u248b', 34, 58).intern());
    }

    /**
     * Returns a decoded label for types 0 to 8, and any other value gets the same label as type 4.
     */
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

    /**
     * Builds each char as charTable[offset + i] XOR (i * key) XOR mask, and the cast keeps only
     * the low 16 bits, so the same arguments always give the same string. offset + length must not
     * exceed charTable's length, or this throws ArrayIndexOutOfBoundsException.
     */
    public static String decode(char mask, int length, int offset) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (charTable[offset + i] ^ i * key ^ mask);
        }
        return new String(chars);
    }

    /**
     * Requests updates only while apiClient is connected. Otherwise it just logs and returns, with
     * no retry here, and the request is made later by onConnected.
     */
    @SuppressLint({"MissingPermission"})
    public final void requestUpdates(long periodMillis) {
        if (this.apiClient.isConnected()) {
            FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ACTIVITY_RECOGNITION, decode('\0', 53, 240).intern(), periodMillis,
                    ((ActivityValues) this.sensorMap.valuesByType.get(SensorType.ACTIVITY)).time);
            // The returned status goes to onResult, which ignores it, so a rejected request leaves
            // no trace.
            ActivityRecognition.ActivityRecognitionApi.requestActivityUpdates(this.apiClient, periodMillis, createPendingIntent()).setResultCallback(this);
            return;
        }
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ACTIVITY_RECOGNITION, decode('\u3b6e', 67, 173).intern(),
                ((ActivityValues) this.sensorMap.valuesByType.get(SensorType.ACTIVITY)).time);
    }

    public final PendingIntent createPendingIntent() {
        // Request code 1231 together with FLAG_UPDATE_CURRENT lets repeated calls reuse one
        // matching PendingIntent instead of creating new ones. setPackage limits the broadcast to
        // receivers in this app's own package.
        return PendingIntent.getBroadcast(this.context, 1231, new Intent(decode('\uf488', 38, 135).intern()).setPackage(this.context.getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override // com.google.android.gms.common.api.ResultCallback
    public final void onResult(@NonNull Result result) {
    }

    @Override // com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks
    public final void onConnected(@Nullable Bundle bundle) {
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ACTIVITY_RECOGNITION, decode('\ud9a0', 20, 324).intern(),
                ((ActivityValues) this.sensorMap.valuesByType.get(SensorType.ACTIVITY)).time);
        // This is the only place updates are requested with the configured interval, and it runs
        // again on every reconnection.
        requestUpdates(this.updateIntervalMs);
    }

    @Override // com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks
    public final void onConnectionSuspended(int cause) {
        // Reconnects at once, before logging, and the resulting onConnected requests updates
        // again.
        this.apiClient.connect();
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ACTIVITY_RECOGNITION, decode('\u97b5', 20, 344).intern(),
                ((ActivityValues) this.sensorMap.valuesByType.get(SensorType.ACTIVITY)).time);
    }

    @Override // com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }
}
