package fenronor.pd.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.ArrayList;

/**
 * The SDK's background service.
 */
public class MobilityService extends Service {

    public static int debugFlags;
    public static int debugLogFlag;
    public static int logFlags;
    public static int logMask;
    public static int placesLogMask;
    public static int clientVersion;

    private static long lastCleanupTime;
    private static long nextAlarmTime;
    private static boolean trackingActive;
    private static String trackingSource = "";
    private static boolean locationRequestEnabled;
    private static boolean intervalRequestEnabled;
    private static boolean enabled;
    private static String mode = "";
    private static int debugLevel;
    private static boolean notificationMuted;
    private static boolean soundEnabled;
    private static boolean extendedMode;
    private static boolean suppressed;
    private static boolean verboseLogging;
    private static int serviceState;
    private static String runMode = "";

    public class MobilityBinder extends Binder {
        public MobilityService getService() {
            return MobilityService.this;
        }
    }

    private final IBinder binder = new MobilityBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public static long getLastCleanupTime() {
        return lastCleanupTime;
    }

    public static void setLastCleanupTime(long time) {
        lastCleanupTime = time;
    }

    public static long getNextAlarmTime() {
        return nextAlarmTime;
    }

    public static void setNextAlarmTime(long time) {
        nextAlarmTime = time;
    }

    public static void setTrackingActive(boolean active) {
        trackingActive = active;
    }

    public static void setTrackingSource(String source) {
        trackingSource = source;
    }

    public static void onAlertsChanged() {
    }

    public static void onNetworkStarted() {
    }

    public static void onStateChanged() {
    }

    public static void onDatabaseUpgrade() {
    }

    public static boolean isLocationRequestEnabled() {
        return locationRequestEnabled;
    }

    public static boolean isIntervalRequestEnabled() {
        return intervalRequestEnabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static String getMode() {
        return mode;
    }

    public static int getDebugLevel() {
        return debugLevel;
    }

    public static boolean isNotificationMuted() {
        return notificationMuted;
    }

    public static boolean isSoundEnabled() {
        return soundEnabled;
    }

    public static boolean isExtendedMode() {
        return extendedMode;
    }

    public static boolean isSuppressed() {
        return suppressed;
    }

    public static boolean isVerboseLogging() {
        return verboseLogging;
    }

    public static int getServiceState() {
        return serviceState;
    }

    public static String getRunMode() {
        return runMode;
    }

    public static void notifyEvent(MobilityService service, int event) {
        NotificationManager manager = (NotificationManager) service.getSystemService(NOTIFICATION_SERVICE);
        Notification notification = new Notification.Builder(service)
                .setSmallIcon(android.R.drawable.stat_notify_sync)
                .setContentTitle(String.valueOf(event))
                .build();
        manager.notify(event, notification);
    }

    public static ArrayList<String> parseEvents(String events) {
        ArrayList<String> list = new ArrayList<String>();
        for (String event : events.split(",")) {
            if (event.trim().length() > 0) {
                list.add(event.trim());
            }
        }
        return list;
    }
}
