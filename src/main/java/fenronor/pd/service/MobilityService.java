package fenronor.pd.service;

import fenronor.mobility.internal.AccelerationMonitor;
import fenronor.mobility.internal.KeepAliveAlarm;
import fenronor.mobility.internal.AlgorithmStore;
import fenronor.mobility.internal.AttributeDbHelper;
import fenronor.mobility.internal.AttributesConfigFetcher;
import fenronor.mobility.internal.AttributeStore;
import fenronor.mobility.internal.CallbackHost;
import fenronor.mobility.internal.ConfigLoader;
import fenronor.mobility.internal.Constants;
import fenronor.mobility.internal.CrashReporter;
import fenronor.mobility.internal.PackageDbHelper;
import fenronor.mobility.internal.DeviceInfo;
import fenronor.mobility.internal.ErrorReporter;
import fenronor.mobility.internal.HttpHelper;
import fenronor.mobility.internal.InstallationId;
import fenronor.mobility.internal.LabelingController;
import fenronor.mobility.internal.LocationConfig;
import fenronor.mobility.internal.LocationSensorHub;
import fenronor.mobility.internal.LocationRecord;
import fenronor.mobility.internal.LocationSnapshot;
import fenronor.mobility.internal.NetworkCollector;
import fenronor.mobility.internal.ObfuscatedStrings;
import fenronor.mobility.internal.PackageDatabase;
import fenronor.mobility.internal.PackageReporter;
import fenronor.mobility.internal.ParkingSpotFetchTask;
import fenronor.mobility.internal.PendingRecord;
import fenronor.mobility.internal.PlaceStateTracker;
import fenronor.mobility.internal.PoiConfigFetcher;
import fenronor.mobility.internal.PoiDwellTracker;
import fenronor.mobility.internal.PoiTracker;
import fenronor.mobility.internal.PreferenceFlags;
import fenronor.mobility.internal.PropertyStore;
import fenronor.mobility.internal.RecordBroadcaster;
import fenronor.mobility.internal.RegisterSensorTask;
import fenronor.mobility.internal.RemoveBarometerTask;
import fenronor.mobility.internal.RemoveGpsListenerTask;
import fenronor.mobility.internal.RemoveLocationTask;
import fenronor.mobility.internal.RemoveSensorTask;
import fenronor.mobility.internal.RequestBarometerTask;
import fenronor.mobility.internal.RequestGpsListenerTask;
import fenronor.mobility.internal.RequestLocationIntervalTask;
import fenronor.mobility.internal.SampleSink;
import fenronor.mobility.internal.ServiceCoordinator;
import fenronor.mobility.internal.ServiceRegistry;
import fenronor.mobility.internal.SettingsLoader;
import fenronor.mobility.internal.SnapshotJsonBuilder;
import fenronor.mobility.internal.StateTracker;
import fenronor.mobility.internal.WallClock;
import fenronor.mobility.internal.UserProfileBroadcaster;
import fenronor.mobility.internal.UserStateManager;
import fenronor.pd.service.api.metastate.MetaState;
import fenronor.pd.service.api.poi.POI;
import fenronor.pd.service.api.userprofile.UserProfile;
import fenronor.pd.service.api.userstate.UserStateConfig;
import fenronor.pd.service.api.userstate.UserStateData;
import fenronor.pd.service.api.userstate.UserStateStatus;
import fenronor.pd.service.api.userstate.activity.UserStateActivityType;
import fenronor.pd.service.api.userstate.location.UserStateLocationType;
import fenronor.pd.service.metastate.MetaStateEvent;
import fenronor.pd.service.usersleepdetection.UserSleepDetection;
import fenronor.pd.service.usersleepdetection.UserSleepState;
import fenronor.pd.service.userstate.ActivityStateModel;
import fenronor.pd.service.userstate.EventSource;
import fenronor.pd.service.userstate.LocationStateModel;
import fenronor.pd.service.userstate.StateModel;
import fenronor.pd.service.util.StartServiceSource;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.FutureTask;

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
    private static MobilityService current;

    public class MobilityBinder extends Binder {
        public MobilityService getService() {
            return MobilityService.this;
        }
    }

    private final IBinder binder = new MobilityBinder();

    /** The stop action, as SettingsActivity sends it. */
    public static final String ACTION_STOP = "fenronor.pd.service.StopMobilityService";
    /** AlarmReceiver's actions for the location-fix alarm (1234568) and the meta-state alarm (3000000). */
    static final String ACTION_REFRESH_FIX = "fenronor.pd.service.intent.REFRESH_FIX";
    static final String ACTION_META_STATE_ALARM = "fenronor.pd.service.intent.MS_ALARM";
    /** A caller's requests: the latest stored fixes (extra "range"), real-time parking spots near a point. */
    public static final String ACTION_RECORDS_REQUEST = "fenronor.pd.service.intent.LOCATION_RECORDS_REQUEST";
    public static final String ACTION_PARKING_SPOTS_REQUEST = "fenronor.pd.service.intent.PARKING_SPOTS_REQUEST";
    /** Sets the user-state thresholds: the extra USER_STATE_CONFIG holds a {@link UserStateConfig}. */
    public static final String ACTION_USER_STATE_CONFIG = "fenronor.pd.service.intent.USER_STATE_CONFIG";
    public static final String USER_STATE_CONFIG = "UserStateConfig";

    ServicePositionSnapshot position;
    LocationSensorHub hub;
    StateTracker tracker;
    AccelerationMonitor accelerationMonitor;
    LocationSnapshot settings;
    ServiceCoordinator coordinator;
    UserStateManager userStates;
    PlaceStateTracker places;
    AlgorithmStore algorithms;
    ServiceSleepListener sleepListener;
    UserSleepDetection sleep;
    PoiTracker pois;
    LocationAlert alerts;
    PackageReporter packages;
    PoiConfigFetcher mappingConfig;
    AttributesConfigFetcher attributesConfig;
    UserProfileBroadcaster profileBroadcaster;
    AttributeStore attributes;
    LabelingController labeling;
    private final DeviceStateReceiver deviceStateReceiver = new DeviceStateReceiver();
    private final Barometer barometer = new Barometer();
    private boolean running;

    /** Activity recognition: the meta state and the user states follow its samples. */
    private final SampleSink activitySink = this::onActivitySamples;
    private final MobilityServiceLocationListener locationListener = this::onLocation;
    private final MobilityServiceLocationListener alertFixes = location -> { };
    private final AccelerationListener accelerometerListener = new AccelerationListener();

    /** Feeds the accelerometer's samples to the acceleration monitor. */
    final class AccelerationListener implements MobilityServiceSensorListener {
        @Override
        public void onSensorChanged(SensorEvent event) {
            accelerationMonitor.processSample(MobilityService.this, event.values[0], event.values[1], event.values[2]);
            if (labeling.labeling.isReady()) {
                long time = System.currentTimeMillis();
                labeling.labeling.addSample(new LocationSnapshot(event.values[0], event.values[1], event.values[2], time), time);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    /** Home and office learning: asks for a Wi-Fi scan when the places are due for a recompute. */
    final class PlaceListener implements PlaceStateTracker.StateListener {
        @Override
        public boolean isActive() {
            return verboseLogging;
        }

        @Override
        public void onStateChanged() {
            ((WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE)).startScan();
        }
    }

    /** Hands POI visits to the user states. */
    final class PoiVisitListener implements PoiTracker.PoiListener {
        @Override
        public void onPoiUpdated(POI poi, float score) {
            userStates.dispatchEvent(EventSource.QUALIFIED_POI_LOCATION, score, poi);
        }

        @Override
        public void onPoiRemoved(POI poi) {
            userStates.dispatchEvent(EventSource.POI_LOCATION_CHANGED, 0f, poi);
        }
    }

    /** Wi-Fi scan results, installed apps, and the screen and charging state that sleep detection reads. */
    final class DeviceStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case WifiManager.SCAN_RESULTS_AVAILABLE_ACTION:
                    onScanResults();
                    break;
                case Intent.ACTION_PACKAGE_ADDED:
                    packages.reportPackages();
                    break;
                case Intent.ACTION_SCREEN_ON:
                case Intent.ACTION_SCREEN_OFF:
                    sleepListener.screenOff = Intent.ACTION_SCREEN_OFF.equals(intent.getAction());
                    break;
                default:
                    sleepListener.charging = Intent.ACTION_POWER_CONNECTED.equals(intent.getAction());
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        position = new ServicePositionSnapshot();
        PropertyStore store = PropertyStore.getInstance();
        store.load(this);
        settings = new LocationSnapshot(0, 0, 0, 0);
        SettingsLoader.loadCoreSettings(settings, store);
        SettingsLoader.loadExtendedSettings(settings, store);
        SettingsLoader.loadServiceSettings(settings, store);
        ConfigLoader.loadConfig(settings, store);
        serviceState = settings.status;
        notificationMuted = settings.isMuted;
        verboseLogging = settings.isDebug;
        locationRequestEnabled = true;
        intervalRequestEnabled = true;
        hub = new LocationSensorHub(this);
        ServiceRegistry.getInstance().init(hub, this);
        tracker = new StateTracker(this, position);
        accelerationMonitor = new AccelerationMonitor();
        accelerationMonitor.reset();
        coordinator = new ServiceCoordinator(this, null);
        userStates = new UserStateManager(this, position);
        places = new PlaceStateTracker(this, userStates, new PlaceListener(), null);
        position.places = places.mPreferences;
        algorithms = new AlgorithmStore(this);
        algorithms.loadAlgorithms(store.properties.getProperty("wifiStationaryAlgorithms", ""));
        places.setPending(true);
        sleepListener = new ServiceSleepListener();
        sleep = new UserSleepDetection(new WallClock(), accelerationMonitor, sleepListener);
        sleep.enabled = true;
        pois = new PoiTracker(this, getPackageName());
        pois.modeManager.loadSavedState();
        pois.listeners.add(new PoiVisitListener());
        alerts = new LocationAlert(this);
        AttributeDbHelper attributeDb = new AttributeDbHelper(this);
        CallbackHost callbackHost = new CallbackHost(this, new WallClock(), position);
        mappingConfig = new PoiConfigFetcher(this, position, callbackHost, true);
        attributesConfig = new AttributesConfigFetcher(this, position, callbackHost, true);
        packages = new PackageReporter(this);
        ArrayList<ObfuscatedStrings> packageTables = new ArrayList<ObfuscatedStrings>();
        packageTables.add(new ObfuscatedStrings());
        packages.analyzer = new PackageDatabase(new PackageDbHelper(this, packageTables));
        profileBroadcaster = new UserProfileBroadcaster(this, true);
        attributes = new AttributeStore(attributeDb, mappingConfig, attributesConfig, packages, profileBroadcaster, true);
        packages.callback = attributes.listener;
        new PoiDwellTracker(new WallClock(), pois, attributeDb,
                (poi, duration) -> attributes.applyValues("poi", poi, System.currentTimeMillis() - duration, duration));
        CrashReporter.init(this, getPackageName());
        try {
            clientVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        ErrorReporter.setState(getPackageName(), new InstallationId(this).installationId, clientVersion,
                Build.VERSION.RELEASE, Build.ID, System.currentTimeMillis(), 0, 0);
        KeepAliveAlarm.scheduleAlarm(this, 60, (AlarmManager) getSystemService(ALARM_SERVICE));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        if (ACTION_STOP.equals(action) || !PreferenceFlags.isServiceEnabled(getSharedPreferences("FENRONOR_DATA", MODE_PRIVATE))) {
            stop();
            stopSelf();
            return START_NOT_STICKY;
        }
        if (!running) {
            run();
        }
        String source = intent != null ? intent.getStringExtra("source") : null;
        if (ACTION_REFRESH_FIX.equals(action)) {
            ServiceRegistry.getInstance().refresh();
        } else if (ACTION_META_STATE_ALARM.equals(action)) {
            tracker.dispatch(MetaStateEvent.CANCEL_CURRENT_SENSORS);
        } else if (StartServiceSource.LOCATION_FIX.name().equals(source) && ServiceRegistry.getInstance().getLastFix() != null) {
            position.location = ServiceRegistry.getInstance().getLastFix();
        } else if (StartServiceSource.ALARM.name().equals(source) && "1234567".equals(intent.getStringExtra("alarmId"))) {
            sleep.updateState();
            userStates.dispatchEvent(EventSource.STATIONARY, sleep.stateInfo.state == UserSleepState.ASLEEP ? sleep.stateInfo.confidence : 0f);
        } else if (ACTION_USER_STATE_CONFIG.equals(action)) {
            userStates.applyConfig((UserStateConfig) intent.getSerializableExtra(USER_STATE_CONFIG));
        } else if (UserProfile.FENRONOR_USER_PROFILE_REGISTER.equals(action)) {
            attributes.listening = true;
        } else if (UserProfile.FENRONOR_CURRENT_USER_PROFILE_REQUEST.equals(action)) {
            profileBroadcaster.broadcastProfile(attributes.buildProfile());
        } else if (ACTION_RECORDS_REQUEST.equals(action)) {
            RecordBroadcaster.sendRecordsBroadcast(this, intent.getIntExtra("range", 0), intent.getBooleanExtra("debug", false), coordinator);
        } else if (ACTION_PARKING_SPOTS_REQUEST.equals(action)) {
            new ParkingSpotFetchTask(this).execute(intent.getDoubleExtra("latitude", 0), intent.getDoubleExtra("longitude", 0),
                    intent.getStringExtra("tag"), intent.getLongExtra("date", 0), new Intent(intent).setComponent(null));
        }
        return START_STICKY;
    }

    /** Registers the sensors and listeners and starts the location-fix tracking. */
    private void run() {
        running = true;
        current = this;
        hub.awaitResult(new FutureTask<Boolean>(new RegisterSensorTask(hub, activitySink, 0L)));
        hub.awaitResult(new FutureTask<Boolean>(new RequestLocationIntervalTask(hub, locationListener, 0L, 0f)));
        hub.startSensor(accelerometerListener, 20, 0);
        hub.awaitResult(new FutureTask<Boolean>(new RequestBarometerTask(hub, barometer)));
        labeling = new LabelingController(this, hub, new LocationConfig((int) settings.sampleRate, settings.windowSize,
                settings.countryCode, settings.minSamples, settings.bufferSize, settings.bufferSize, settings.startupTime,
                settings.maxSamples, (int) settings.minDelay, settings.maxWaitMs, settings.uptimeMs));
        IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        registerReceiver(deviceStateReceiver, filter);
        IntentFilter installs = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        installs.addDataScheme("package");
        registerReceiver(deviceStateReceiver, installs);
        packages.setRunning(true);
        mappingConfig.requestUpdate();
        attributesConfig.requestUpdate();
        onAlertsChanged();
        LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        ServiceRegistry.getInstance().start(Constants.TRACKING_SOURCE, lm.isProviderEnabled(LocationManager.GPS_PROVIDER),
                lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** The stop action: cancels the keep-alive and meta-state alarms and unregisters. */
    private void stop() {
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        am.cancel(PendingIntent.getBroadcast(this, 1234567, new Intent(this, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT));
        tracker.alarmScheduler.cancel();
        unregister();
    }

    /** Unregisters what run() registered and stops the location-fix tracking (its alarm 1234568). */
    private void unregister() {
        if (running) {
            running = false;
            current = null;
            ServiceRegistry.getInstance().stop();
            hub.awaitResult(new FutureTask<Boolean>(new RemoveGpsListenerTask(hub, alertFixes)));
            hub.awaitResult(new FutureTask<Boolean>(new RemoveSensorTask(hub, activitySink)));
            hub.awaitResult(new FutureTask<Boolean>(new RemoveLocationTask(hub, locationListener)));
            hub.stopSensor(accelerometerListener);
            hub.awaitResult(new FutureTask<Boolean>(new RemoveBarometerTask(hub, barometer)));
            labeling.start();
            unregisterReceiver(deviceStateReceiver);
        }
    }

    @Override
    public void onDestroy() {
        unregister();
        PropertyStore.getInstance().save(this);
        super.onDestroy();
    }

    /** The Play services types in ActivityRecognizer's order, as meta-state events. */
    private static final MetaStateEvent[] ACTIVITY_EVENTS = {MetaStateEvent.DRIVING, MetaStateEvent.CYCLING,
            MetaStateEvent.WALKING, MetaStateEvent.IDLE, null, null, null, MetaStateEvent.WALKING, MetaStateEvent.RUNNING};

    void onActivitySamples(long time, int[] confidences) {
        int top = 0;
        for (int i = 1; i < confidences.length; i++) {
            if (confidences[i] > confidences[top]) {
                top = i;
            }
        }
        if (ACTIVITY_EVENTS[top] != null) {
            tracker.dispatch(ACTIVITY_EVENTS[top], Float.valueOf(confidences[top] / 100f));
        }
        userStates.dispatchEvent(EventSource.DRIVING_CONFIDENCE, confidences[0] / 100f);
        userStates.dispatchEvent(EventSource.CYCLING, confidences[1] / 100f);
        userStates.dispatchEvent(EventSource.WALKING, confidences[7] / 100f);
        userStates.dispatchEvent(EventSource.RUNNING, confidences[8] / 100f);
    }

    void onLocation(Location location) {
        position.location = location;
        ArrayList<UserStateActivityType> activities = new ArrayList<UserStateActivityType>();
        ArrayList<UserStateLocationType> locations = new ArrayList<UserStateLocationType>();
        for (Map.Entry<StateModel, UserStateData> state : userStates.mStateModelRepo.currentUserState.stateMap.entrySet()) {
            if (state.getValue().getUserStateStatus() == UserStateStatus.Enter) {
                if (state.getKey() instanceof ActivityStateModel) {
                    activities.add(((ActivityStateModel) state.getKey()).type);
                } else {
                    locations.add(((LocationStateModel) state.getKey()).type);
                }
            }
        }
        ArrayList<LocationRecord> fixes = new ArrayList<LocationRecord>();
        fixes.add(new LocationRecord(location, NetworkCollector.collect(this, true), 0f, activities, locations));
        coordinator.notifyIfChanged(fixes);
        places.updateHomeStatus(location);
        places.handleLocation(location);
        int activity = tracker.getMetaState().ordinal();
        pois.onLocation(location, activity);
        alerts.onLocationChanged(activity, LocationManager.GPS_PROVIDER.equals(location.getProvider()), false, location);
        algorithms.database.insertLocation(location, System.currentTimeMillis());
    }

    /** Wi-Fi scan results: the access points seen here go to home/office learning and the Wi-Fi history. */
    void onScanResults() {
        ArrayList<String> bssids = new ArrayList<String>();
        for (ScanResult result : ((WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE)).getScanResults()) {
            bssids.add(result.BSSID);
        }
        if (position.location != null) {
            places.processPlaces(position.location, bssids);
        }
        coordinator.secondaryStore.insertRecord(new PendingRecord(System.currentTimeMillis(),
                new JSONObject(Collections.singletonMap("bssids", new JSONArray(bssids)))), coordinator.storeCoordinator);
    }

    /** Tells the app when a drive ends (PARKING_EVENT) or starts (DEPART_EVENT), where and since when. */
    public void onMetaStateChanged(MetaState previous, MetaState next, long time) {
        if ((previous == MetaState.DRIVING) == (next == MetaState.DRIVING)) {
            return;
        }
        String name = next == MetaState.DRIVING ? "DEPART_EVENT" : "PARKING_EVENT";
        Intent event = new Intent("fenronor.pd.service.intent." + name);
        if (position.location != null) {
            event.putExtra("latitude", position.location.getLatitude());
            event.putExtra("longitude", position.location.getLongitude());
            // the report reads the fix from these fields of the settings bag
            settings.altitude = position.location.getLatitude();
            settings.accelX = position.location.getLongitude();
            settings.gyroMs = position.location.getTime();
            settings.provider = position.location.getProvider();
        }
        event.putExtra("time", time);
        sendBroadcast(event);
        final String report = SnapshotJsonBuilder.buildReportJson(this, settings, position, new DeviceInfo(), places, hub,
                name, settings.tag, barometer, algorithms, System.currentTimeMillis(), time, "").toString();
        new Thread(() -> HttpHelper.httpPostCompressed(this, HttpHelper.reportUrl, report, "", null)).start();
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

    /** While there are location alerts the service asks for network fixes, which reach it through the passive listener. */
    public static void onAlertsChanged() {
        if (current != null) {
            current.hub.awaitResult(new FutureTask<Boolean>(LocationAlert.isEmpty() ? new RemoveGpsListenerTask(current.hub, current.alertFixes)
                    : new RequestGpsListenerTask(current.hub, current.alertFixes)));
        }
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
