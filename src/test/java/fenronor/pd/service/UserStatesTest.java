package fenronor.pd.service;

import static fenronor.pd.service.SdkTestSupport.STILL;
import static fenronor.pd.service.SdkTestSupport.activity;
import static fenronor.pd.service.SdkTestSupport.app;
import static fenronor.pd.service.SdkTestSupport.backend;
import static fenronor.pd.service.SdkTestSupport.broadcasts;
import static fenronor.pd.service.SdkTestSupport.fireAlarm;
import static fenronor.pd.service.SdkTestSupport.fixAt;
import static fenronor.pd.service.SdkTestSupport.forget;
import static fenronor.pd.service.SdkTestSupport.idle;
import static fenronor.pd.service.SdkTestSupport.relay;
import static fenronor.pd.service.SdkTestSupport.startService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import backend.BackendStandIn;

import fenronor.mobility.internal.LocationPrefsCache;
import fenronor.mobility.internal.LocationStore;
import fenronor.pd.service.api.common.Point;
import fenronor.pd.service.api.userstate.UserStateConfig;
import fenronor.pd.service.api.userstate.UserStateData;
import fenronor.pd.service.api.userstate.UserStateStatus;
import fenronor.pd.service.api.userstate.activity.UserStateActivityType;
import fenronor.pd.service.api.userstate.location.HomeUserStateData;
import fenronor.pd.service.api.userstate.location.PoiUserStateData;
import fenronor.pd.service.api.userstate.location.UserStateLocationType;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class UserStatesTest {
	private static final int WALKING = 7;
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final TimeZone zone = TimeZone.getDefault();
	private BackendStandIn backend;

	/** A new process: the SDK's singletons start empty; the backend stand-in serves the folder. */
	@Before
	public void newProcess() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		forget(LocationPrefsCache.class, "instance");
		forget(LocationStore.class, "instance");
		forgetAlerts();
		backend = backend(folder.getRoot());
	}

	@After
	public void stop() {
		SdkTestSupport.destroyServices();
		backend.stop();
		TimeZone.setDefault(zone);
	}

	private static void forgetAlerts() throws Exception {
		Field alerts = Class.forName("fenronor.pd.service.LocationAlert$SaveData").getDeclaredField("alerts");
		alerts.setAccessible(true);
		((Map<?, ?>) alerts.get(null)).clear();
	}

	/** Moves the default time zone so that it is now half past this hour there. */
	private static void itIs(int hour) {
		long day = 24 * 3600 * 1000L;
		long offset = ((hour * 60 + 30) * 60 * 1000L - System.currentTimeMillis() % day + day) % day;
		TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "test"));
		assertEquals(hour, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
	}

	/** The app sends the thresholds to the service in a start intent. */
	private static void configure(ServiceController<MobilityService> service, UserStateConfig config) {
		app().startService(new Intent(MobilityService.ACTION_USER_STATE_CONFIG).setClassName(app(), MobilityService.class.getName())
				.putExtra(MobilityService.USER_STATE_CONFIG, config));
		relay(service);
	}

	private static UserStateConfig config(UserStateActivityType type, float enter, float exit) {
		UserStateConfig config = new UserStateConfig();
		config.set(type, enter, exit);
		return config;
	}

	private static UserStateConfig config(UserStateLocationType type, float enter, float exit) {
		UserStateConfig config = new UserStateConfig();
		config.set(type, enter, exit);
		return config;
	}

	private static List<Intent> activityStates() {
		return broadcasts("fenronor.pd.service.intent.USER_ACTIVITY_STATE");
	}

	private static List<Intent> locationStates() {
		return broadcasts("fenronor.pd.service.intent.USER_LOCATION_STATE");
	}

	private static UserStateData data(Intent state) {
		return state.getParcelableExtra("data");
	}

	private static void walking(int confidence) {
		activity(WALKING, confidence);
	}

	@Test
	public void anActivityStateIsEnteredAndExitedPastItsThresholdsOnceConfigured() {
		ServiceController<MobilityService> service = startService();
		configure(service, config(UserStateActivityType.WALKING, 0.7f, 0.3f));

		walking(90);
		walking(50); // between the thresholds: still walking
		activity(STILL, 90);
		List<Intent> states = activityStates();
		assertEquals(2, states.size());
		assertEquals(UserStateActivityType.WALKING, states.get(0).getSerializableExtra("type"));
		assertEquals(UserStateStatus.Enter, data(states.get(0)).getUserStateStatus());
		assertEquals(0.9f, data(states.get(0)).getConfidence(), 1e-6);
		assertEquals(UserStateStatus.Exit, data(states.get(1)).getUserStateStatus());
		assertEquals("for this app alone", app().getPackageName(), states.get(0).getPackage());
	}

	@Test
	public void withoutAConfigNoStateIsBroadcastAndAConfigIsKeptAcrossARestart() {
		ServiceController<MobilityService> service = startService();
		walking(90);
		activity(STILL, 90);
		assertTrue(activityStates().isEmpty());

		configure(service, config(UserStateActivityType.ALL, 0.7f, 0.3f));
		SdkTestSupport.destroyServices();
		startService();
		walking(90);
		assertEquals(UserStateStatus.Enter, data(activityStates().get(0)).getUserStateStatus());
	}

	private static Sensor accelerometer() {
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf((SensorManager) app().getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
		return accelerometer;
	}

	/** The phone is picked up: every axis swings. */
	private static void shake(Sensor accelerometer) {
		SensorManager sensors = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
		for (int i = 0; i < 24; i++) {
			float v = i / 8 % 2 == 0 ? 0f : 6f;
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {v, v, 9.8f + v}).build());
		}
	}

	/** The keep-alive alarm fires and its start reaches the service. */
	private static void tick(ServiceController<MobilityService> service) {
		fireAlarm(1234567);
		relay(service);
	}

	private static void deviceState(String action) {
		app().sendBroadcast(new Intent(action));
		idle();
	}

	@Test
	public void sleepIsEnteredAtNightWithTheScreenOffAndLeftOnMovement() {
		itIs(2);
		Sensor accelerometer = accelerometer();
		ServiceController<MobilityService> service = startService();
		configure(service, config(UserStateActivityType.ASLEEP, 0.95f, 0.5f));

		tick(service); // the screen on: 0.9, below the threshold
		assertTrue(activityStates().isEmpty());
		deviceState(Intent.ACTION_SCREEN_OFF);
		tick(service);
		assertEquals(UserStateActivityType.ASLEEP, activityStates().get(0).getSerializableExtra("type"));
		assertEquals(UserStateStatus.Enter, data(activityStates().get(0)).getUserStateStatus());
		assertEquals(0.99f, data(activityStates().get(0)).getConfidence(), 1e-6);

		shake(accelerometer);
		tick(service);
		assertEquals(2, activityStates().size());
		assertEquals(UserStateStatus.Exit, data(activityStates().get(1)).getUserStateStatus());
	}

	@Test
	public void noSleepWhileChargingNorInTheDaytime() {
		itIs(23);
		ServiceController<MobilityService> service = startService();
		configure(service, config(UserStateActivityType.ASLEEP, 0.8f, 0.5f));
		deviceState(Intent.ACTION_POWER_CONNECTED);
		tick(service);
		assertTrue(activityStates().isEmpty());

		deviceState(Intent.ACTION_POWER_DISCONNECTED);
		itIs(14);
		tick(service);
		assertTrue(activityStates().isEmpty());
		itIs(4);
		tick(service);
		assertEquals(UserStateStatus.Enter, data(activityStates().get(0)).getUserStateStatus());
	}

	private static void scan(String... bssids) {
		List<ScanResult> results = new ArrayList<ScanResult>();
		for (String bssid : bssids) {
			results.add(ShadowScanResult.newInstance("net", bssid, "", -50, 2412));
		}
		shadowOf((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setScanResults(results);
	}

	private void addresses() throws Exception {
		Files.write(new File(folder.getRoot(), "addresses.json").toPath(), ("[{\"address\":{\"country_name\":\"Turkey\","
				+ "\"admin_1\":\"Marmara\",\"area\":\"Fatih\",\"city_or_town\":\"Istanbul\",\"neighbourhood\":\"Sultanahmet\","
				+ "\"street\":\"Divan Yolu\",\"postcode\":\"34122\"},\"location\":{\"latitude\":41.0001,\"longitude\":28.9001}}]").getBytes("UTF-8"));
	}

	/** A scan the system made: its results reach the service. */
	private static void systemScan(String... bssids) {
		scan(bssids);
		app().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		idle();
	}

	/** The places were last recomputed an hour ago. */
	private static void anHourLater(LocationPrefsCache places) {
		places.prefs.edit().putLong("last_places_ts", System.currentTimeMillis() - 61 * 60 * 1000L).commit();
	}

	@Test
	public void homeIsLearnedFromRepeatedFixesAndWifiScansAtNightWithItsAddressAndLeftAwayFromItsWifi() throws Exception {
		addresses();
		itIs(2);
		ServiceController<MobilityService> service = startService();
		configure(service, config(UserStateLocationType.HOME, 0.75f, 0.3f));
		LocationPrefsCache places = service.get().places.mPreferences;
		fixAt(service, 41.0, 28.9);
		systemScan("00:11:22:33:44:01", "00:11:22:33:44:02");
		assertEquals(-1000, places.getHomePoint().getLat(), 1e-9);

		anHourLater(places);
		fixAt(service, 41.0, 28.9); // asks for a scan, whose results come back
		assertEquals(41.0, places.getHomePoint().getLat(), 1e-9);
		assertEquals(28.9, places.getHomePoint().getLon(), 1e-9);
		assertEquals("Istanbul", places.getHomeAddress().locality);
		assertEquals("Marmara", places.getHomeAddress().adminArea);
		assertEquals(UserStateLocationType.HOME, locationStates().get(0).getSerializableExtra("type"));
		HomeUserStateData home = (HomeUserStateData) data(locationStates().get(0));
		assertEquals(UserStateStatus.Enter, home.getUserStateStatus());
		assertEquals(41.0, home.getPlaceLatitude(), 1e-9);
		try (Cursor wifi = service.get().coordinator.storeCoordinator.getReadableDatabase().rawQuery("SELECT * FROM wifi_main", null)) {
			assertEquals(2, wifi.getCount());
		}

		systemScan("00:11:22:33:44:99");
		assertEquals(2, locationStates().size());
		assertEquals(UserStateStatus.Exit, data(locationStates().get(1)).getUserStateStatus());

		places.setHomePoint(new Point()); // no home any more: nor its address
		assertNull(places.getHomeAddress());
	}

	private void pois() throws Exception {
		Files.write(new File(folder.getRoot(), "pois.json").toPath(), ("[{\"id\":12,\"name\":\"Galata School\",\"type\":\"school\","
				+ "\"tags\":\"education\",\"center\":{\"lat\":41.0,\"long\":28.9},\"area\":[{\"lat\":40.999,\"long\":28.899},"
				+ "{\"lat\":41.001,\"long\":28.899},{\"lat\":41.001,\"long\":28.901},{\"lat\":40.999,\"long\":28.901}],"
				+ "\"priority\":1,\"special\":0,\"tag\":\"amenity\",\"value\":\"school\"}]").getBytes("UTF-8"));
	}

	@Test
	public void aPoiVisitIsBroadcastFromTheBackendsPoisOnceItsMatchesOutweighNone() throws Exception {
		pois();
		ServiceController<MobilityService> service = startService();
		configure(service, config(UserStateLocationType.ALL, 0.8f, 0.3f));
		fixAt(service, 41.0, 28.9); // the POIs around are fetched and matched once
		assertTrue(locationStates().isEmpty());
		fixAt(service, 41.00005, 28.9);

		assertEquals(UserStateLocationType.SCHOOL, locationStates().get(0).getSerializableExtra("type"));
		PoiUserStateData school = (PoiUserStateData) data(locationStates().get(0));
		assertEquals(UserStateStatus.Enter, school.getUserStateStatus());
		assertEquals("Galata School", school.getName());
		assertEquals("education", school.getTags());
	}

	private static Intent lastAlert(int count) {
		List<Intent> alerts = broadcasts("fenronor.pd.service.intent.LOCATION_ALERT");
		assertEquals(count, alerts.size());
		return alerts.get(count - 1);
	}

	@Test
	public void anAlertAddedByBindingIsEnteredExitedAndKeptAcrossARestart() throws Exception {
		LocationManager locations = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		ServiceController<MobilityService> service = startService();
		MobilityService bound = ((MobilityService.MobilityBinder) service.get().onBind(new Intent(app(), MobilityService.class))).getService();
		new LocationAlert(bound).addAlert(41.0, 28.9, 100, System.currentTimeMillis(), 7, true, false, true);
		fixAt(service, 41.0, 28.9);
		assertTrue(lastAlert(1).getBooleanExtra("enter", false));
		assertEquals("where the user is, for this app alone", app().getPackageName(), lastAlert(1).getPackage());
		fixAt(service, 41.01, 28.9);
		Intent exit = lastAlert(2);
		assertTrue(exit.getBooleanExtra("exit", false));
		assertEquals(7, exit.getLongExtra("id", 0));
		assertEquals(41.0, exit.getDoubleExtra("alertLatitude", 0), 1e-9);
		assertEquals(100, exit.getLongExtra("alertRadius", 0));
		assertEquals(41.01, exit.getDoubleExtra("latitude", 0), 1e-9);

		SdkTestSupport.destroyServices();
		forgetAlerts(); // a new process reads them from their file
		service = startService();
		fixAt(service, 41.01, 28.9);
		fixAt(service, 41.0, 28.9);
		assertTrue(lastAlert(3).getBooleanExtra("enter", false));
		assertEquals(7, lastAlert(3).getLongExtra("id", 0));

		assertEquals("fixes asked for the alert", 1, shadowOf(locations).getLocationUpdateListeners("network").size());
		LocationAlert.removeAlert(7);
		assertTrue(shadowOf(locations).getLocationUpdateListeners("network").isEmpty());
	}

	@Test
	public void anAlertAddedOnALaterBindingLeavesTheRunningAlertsAsTheyAre() {
		ServiceController<MobilityService> service = startService();
		MobilityService bound = ((MobilityService.MobilityBinder) service.get().onBind(new Intent(app(), MobilityService.class))).getService();
		new LocationAlert(bound).addAlert(41.0, 28.9, 100, System.currentTimeMillis(), 7, true, false, true);
		fixAt(service, 41.0, 28.9);
		new LocationAlert(bound).addAlert(41.0, 28.8, 100, System.currentTimeMillis(), 8, true, false, true);
		fixAt(service, 41.01, 28.9);
		List<Intent> alerts = broadcasts("fenronor.pd.service.intent.LOCATION_ALERT");
		assertEquals(3, alerts.size());
		for (Intent exit : alerts.subList(1, 3)) {
			assertTrue(exit.getBooleanExtra("exit", false));
		}
	}
}
