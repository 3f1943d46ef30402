package fenronor.pd.service;

import static fenronor.pd.service.SdkTestSupport.IN_VEHICLE;
import static fenronor.pd.service.SdkTestSupport.STILL;
import static fenronor.pd.service.SdkTestSupport.activity;
import static fenronor.pd.service.SdkTestSupport.app;
import static fenronor.pd.service.SdkTestSupport.backend;
import static fenronor.pd.service.SdkTestSupport.driving;
import static fenronor.pd.service.SdkTestSupport.fixAt;
import static fenronor.pd.service.SdkTestSupport.idle;
import static fenronor.pd.service.SdkTestSupport.lastBroadcast;
import static fenronor.pd.service.SdkTestSupport.metaStateAlarm;
import static fenronor.pd.service.SdkTestSupport.received;
import static fenronor.pd.service.SdkTestSupport.relay;
import static fenronor.pd.service.SdkTestSupport.settings;
import static fenronor.pd.service.SdkTestSupport.startService;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import backend.BackendStandIn;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.sun.net.httpserver.HttpServer;

import fenronor.mobility.internal.PropertyStore;
import fenronor.pd.service.api.poi.POI;
import fenronor.pd.service.api.userprofile.UserProfile;
import fenronor.pd.service.api.userprofile.UserProperty;
import fenronor.pd.service.userprofile.attributes.BaseAttribute;
import fenronor.pd.service.userprofile.attributes.BaseAttributeStatistics;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;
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
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {
	private static final String MAKEUP = "com.example.makeup";
	private static final String LABELS = "accel_labels.txt";
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private BackendStandIn backend;

	@Before
	public void startBackend() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		backend = backend(folder.getRoot());
		File config = new File(folder.getRoot(), "config");
		config.mkdirs();
		Files.write(new File(config, "poi_config.json").toPath(), ("[{\"package\":\"" + MAKEUP + "\",\"name\":\"gender\","
				+ "\"weight\":0.8,\"types\":[{\"name\":\"female\",\"confidence\":0.9}]},{\"package\":\"" + MAKEUP + "\","
				+ "\"name\":\"age\",\"weight\":0.6,\"types\":[{\"name\":\"18-24\",\"confidence\":0.7}]}]").getBytes("UTF-8"));
		Files.write(new File(config, "attributes_config.json").toPath(), ("[{\"tag\":\"shop\",\"value\":\"cosmetics\","
				+ "\"name\":\"gender\",\"weight\":0.9,\"minutes\":20,\"types\":[{\"name\":\"female\",\"weight\":0.9,"
				+ "\"periods\":[{\"measure\":\"count\",\"threshold\":1,\"period\":\"week\",\"length\":1}]}]}]").getBytes("UTF-8"));
	}

	@After
	public void stop() {
		SdkTestSupport.destroyServices();
		backend.stop();
		// the settings store outlives the test: don't hand the report settings on to the next one
		PropertyStore.getInstance().properties.remove("includeWifiAlgorithmSummaryInReport");
		PropertyStore.getInstance().properties.remove("wifiStationaryAlgorithms");
	}

	/** Installs the app and tells the service as the platform does. */
	private static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(app().getPackageManager()).installPackage(info);
		app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
		idle();
	}

	/** The properties of the profile a broadcast carries, as sorted "name=type" texts. */
	private static List<String> properties(Intent broadcast) {
		List<String> texts = new ArrayList<String>();
		for (UserProperty property : UserProfile.extract(broadcast).getUserProperties()) {
			if (property != null) {
				texts.add(property.getName() + "=" + property.getPropertyTypes().get(0).getName());
			}
		}
		Collections.sort(texts);
		return texts;
	}

	@Test
	public void aRegisteredAppGetsTheProfileThatAnInstallUpdates() {
		ServiceController<MobilityService> service = startService();
		UserProfile.register(app());
		relay(service);
		install(MAKEUP);
		assertEquals(asList("age=18-24", "gender=female"), properties(lastBroadcast(UserProfile.FENRONOR_USER_PROFILE_UPDATE)));
	}

	@Test
	public void withoutRegisteringNoUpdateIsSentButARequestGetsTheCurrentProfile() {
		ServiceController<MobilityService> service = startService();
		install(MAKEUP);
		assertNull(lastBroadcast(UserProfile.FENRONOR_USER_PROFILE_UPDATE));
		UserProfile.getProfile(app());
		relay(service);
		assertEquals(asList("age=18-24", "gender=female"), properties(lastBroadcast(UserProfile.FENRONOR_CURRENT_USER_PROFILE)));
	}

	@Test
	public void aRemovedAppStopsCountingAndCountsAgainOnceReinstalled() {
		ServiceController<MobilityService> service = startService();
		UserProfile.register(app());
		relay(service);
		install(MAKEUP);
		shadowOf(app().getPackageManager()).removePackage(MAKEUP);
		install("com.example.game"); // the removal is noticed at the next install
		assertEquals(asList("gender=female"), properties(lastBroadcast(UserProfile.FENRONOR_USER_PROFILE_UPDATE)));
		install(MAKEUP);
		assertEquals(asList("age=18-24", "gender=female"), properties(lastBroadcast(UserProfile.FENRONOR_USER_PROFILE_UPDATE)));
	}

	/** A fix at this place, its time this many minutes on. */
	private static void fixLater(ServiceController<MobilityService> service, double lat, double lng, int minutes) {
		SdkTestSupport.fix(service, SdkTestSupport.location(LocationManager.GPS_PROVIDER, lat, lng, 8, System.currentTimeMillis() + minutes * 60000L));
	}

	@Test
	public void aDwellAtAPoiWhoseTagHasAnAttributeEntryUpdatesTheProfileOnceLeft() throws Exception {
		Files.write(new File(folder.getRoot(), "pois.json").toPath(), ("[{\"id\":21,\"name\":\"Beauty Corner\",\"type\":\"shopping_mall\","
				+ "\"tags\":\"shop\",\"center\":{\"lat\":41.0,\"long\":28.9},\"area\":[{\"lat\":40.999,\"long\":28.899},"
				+ "{\"lat\":41.001,\"long\":28.899},{\"lat\":41.001,\"long\":28.901},{\"lat\":40.999,\"long\":28.901}],"
				+ "\"priority\":1,\"special\":0,\"tag\":\"shop\",\"value\":\"cosmetics\"}]").getBytes("UTF-8"));
		ServiceController<MobilityService> service = startService();
		fixAt(service, 41.0, 28.9);
		fixAt(service, 41.00005, 28.9); // the visit starts
		SharedPreferences profile = app().getSharedPreferences("user_profile_prefs", Context.MODE_PRIVATE);
		long start = profile.getLong("dwellStartTime", 0);
		assertTrue(start > 0);
		profile.edit().putLong("dwellStartTime", start - 30 * 60000L).commit(); // it started half an hour ago
		UserProfile.getProfile(app());
		relay(service);
		assertEquals(asList(), properties(lastBroadcast(UserProfile.FENRONOR_CURRENT_USER_PROFILE)));

		fixLater(service, 41.01, 28.9, 4); // the visit's matches have left the three-minute window
		fixLater(service, 41.01, 28.9, 5); // no POI here outweighs the visit's fading score
		UserProfile.getProfile(app());
		relay(service);
		assertEquals(asList("gender=female"), properties(lastBroadcast(UserProfile.FENRONOR_CURRENT_USER_PROFILE)));
	}

	/** A visit to a shop with this value, as the service hands a POI dwell to the attributes. */
	private static void visit(MobilityService service, String value, long start, int minutes) {
		service.attributes.applyValues("poi", new POI(value.length(), value, "shop", "shop", "shop", value, null, null, false, 1),
				start, minutes * 60000L);
	}

	@Test
	public void visitHoursCountInTheirLocalDaysAndAddUpOverTheWeeks() throws Exception {
		String entry = "{\"tag\":\"shop\",\"value\":\"%s\",\"name\":\"gender\",\"weight\":0.9,\"minutes\":20,\"types\":[{\"name\":"
				+ "\"female\",\"weight\":0.9,\"periods\":[{\"measure\":\"hours\",\"threshold\":%d,\"period\":\"%s\",\"length\":%d}]}]}";
		Files.write(new File(folder.getRoot(), "config/attributes_config.json").toPath(), ("[" + String.format(entry, "beauty", 2, "day", 1)
				+ "," + String.format(entry, "cosmetics", 1, "week", 2) + "]").getBytes("UTF-8"));
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("GMT-05:00"));
		long hour = 3600 * 1000L, monday = BaseAttributeStatistics.startOfWeek(System.currentTimeMillis()) + 24 * hour;
		try {
			ServiceController<MobilityService> service = startService();
			visit(service.get(), "beauty", monday + 23 * hour, 120); // an hour on Monday and an hour on Tuesday: no day has two
			UserProfile.getProfile(app());
			relay(service);
			assertEquals(asList(), properties(lastBroadcast(UserProfile.FENRONOR_CURRENT_USER_PROFILE)));

			visit(service.get(), "cosmetics", monday + 10 * hour, 30);
			visit(service.get(), "cosmetics", monday + (7 * 24 + 10) * hour, 30); // half an hour in each of two weeks
			UserProfile.getProfile(app());
			relay(service);
			assertEquals(asList("gender=female"), properties(lastBroadcast(UserProfile.FENRONOR_CURRENT_USER_PROFILE)));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	private volatile boolean tamper;
	private final List<String> forwarded = Collections.synchronizedList(new ArrayList<String>());

	/** Stands between the SDK and the backend: forwards each request, with another app id in its query when tampering. */
	private HttpServer inTheMiddle() throws Exception {
		HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		proxy.createContext("/", exchange -> {
			String query = exchange.getRequestURI().getRawQuery();
			HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port()
					+ exchange.getRequestURI().getRawPath() + "?" + (tamper ? query.replace("appId=test-key", "appId=other-key") : query))
					.openConnection();
			int status = connection.getResponseCode();
			forwarded.add(exchange.getRequestURI().getPath() + " " + status);
			byte[] body = status == 200 ? connection.getInputStream().readAllBytes() : new byte[0];
			exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		proxy.start();
		settings("parkingApiBaseUrl=http://127.0.0.1:" + proxy.getAddress().getPort() + "/", "errorReportServerHost=127.0.0.1:" + backend.port(),
				"uploadHostName=127.0.0.1:" + backend.port(), "serverAccessApiKey=test-key", "requestSigningKey=" + SdkTestSupport.SIGNING_KEY);
		return proxy;
	}

	@Test
	public void bothConfigsAreDownloadedSignedAndATamperedRequestIsRefused() throws Exception {
		HttpServer proxy = inTheMiddle();
		try {
			BaseAttribute gender = (BaseAttribute) startService().get().attributes.attributes.get("gender");
			assertEquals(asList("/config/poi_config 200", "/config/attributes_config 200"), forwarded);
			assertNotNull(gender.providerStore.lookup(MAKEUP, "gender"));
			assertNotNull(gender.attributeStore.lookup("shop=cosmetics", "gender")); // keyed as AttributeStore.keyOf keys a POI

			SdkTestSupport.destroyServices();
			forwarded.clear();
			tamper = true;
			ServiceController<MobilityService> service = startService();
			assertEquals(asList("/config/poi_config 403", "/config/attributes_config 403"), forwarded);
			UserProfile.register(app());
			UserProfile.getProfile(app());
			relay(service);
			install(MAKEUP);
			assertNull(lastBroadcast(UserProfile.FENRONOR_USER_PROFILE_UPDATE));
			assertEquals(asList(), properties(lastBroadcast(UserProfile.FENRONOR_CURRENT_USER_PROFILE)));
		} finally {
			proxy.stop(0);
		}
	}

	@Test
	public void withoutASigningKeyInTheSettingsTheConfigRequestsAreRefused() throws Exception {
		HttpServer proxy = inTheMiddle();
		try {
			settings("parkingApiBaseUrl=http://127.0.0.1:" + proxy.getAddress().getPort() + "/", "serverAccessApiKey=test-key");
			PropertyStore.getInstance().properties.remove("requestSigningKey"); // the app holds no key of its own
			startService();
			assertEquals(asList("/config/poi_config 403", "/config/attributes_config 403"), forwarded);
		} finally {
			proxy.stop(0);
		}
	}

	/** Play services' result with these confidences, in ActivityRecognizer's order. */
	private static void recognised(int... confidences) {
		app().sendBroadcast(new Intent("fenronor.mobility.ACTIVITY_RECOGNITION")
				.putExtra(ActivityRecognitionResult.EXTRA_ACTIVITY_RESULT, new ActivityRecognitionResult(confidences)));
		idle();
	}

	private Sensor accelerometer;

	private MobilityService startWithAccelerometer() {
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf((SensorManager) app().getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
		return startService().get();
	}

	/** Accelerometer samples (0, 1, z) for z from first to last - 1. */
	private void samples(int first, int last) {
		for (int z = first; z < last; z++) {
			shadowOf((SensorManager) app().getSystemService(Context.SENSOR_SERVICE))
					.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0f, 1f, z}).build());
		}
	}

	private static List<String> labelFile() throws Exception {
		File file = app().getFileStreamPath(LABELS);
		return file.exists() ? Files.readAllLines(file.toPath()) : asList();
	}

	@Test
	public void aConfidentActivityLabelsTheAccelerometerWindowItLasts() throws Exception {
		startWithAccelerometer();
		activity(IN_VEHICLE, 95);
		samples(0, 60);
		for (int i = 0; i < 4; i++) {
			activity(IN_VEHICLE, 95); // the trigger's fourth confident result in a row ends the window
		}
		List<String> lines = labelFile();
		assertEquals("#LABEL_START", lines.get(0));
		assertTrue(lines.get(1), lines.get(1).matches("\\d+,IN_VEHICLE,AUTOMATIC"));
		assertEquals(42, lines.size()); // the last 40 samples the buffer holds
		assertTrue(lines.get(2), lines.get(2).startsWith("0.0,1.0,20.0,"));
		assertTrue(lines.get(41), lines.get(41).startsWith("0.0,1.0,59.0,"));
	}

	@Test
	public void onlyAConfidentSteadyActivityNotCollectedYetGetsItsWindowSaved() throws Exception {
		MobilityService service = startWithAccelerometer();
		recognised(40, 0, 0, 60, 0, 0, 0, 0, 0);
		assertFalse(service.labeling.labeling.isReady());
		recognised(10, 0, 0, 90, 0, 0, 0, 0, 0); // still, although the vehicle passes a low bar
		samples(0, 20);
		for (int i = 0; i < 4; i++) {
			recognised(10, 0, 0, 90, 0, 0, 0, 0, 0);
		}
		assertTrue(labelFile().get(1), labelFile().get(1).endsWith(",STILL,AUTOMATIC"));

		activity(IN_VEHICLE, 95);
		assertTrue(service.labeling.labeling.isReady());
		samples(0, 20);
		activity(STILL, 95); // the drive ends before the trigger: its window is dropped
		assertFalse(service.labeling.labeling.isReady());
		activity(STILL, 95); // still is collected already
		assertFalse(service.labeling.labeling.isReady());
		assertEquals(22, labelFile().size());
	}

	private static void moreSettings(String lines) throws Exception {
		try (FileOutputStream out = app().openFileOutput("fenronor.properties", Context.MODE_APPEND)) {
			out.write(("\n" + lines).getBytes("UTF-8"));
		}
	}

	private JSONArray parkingReportSummaries(ServiceController<MobilityService> service) throws Exception {
		activity(IN_VEHICLE, 40);
		activity(STILL, 92);
		metaStateAlarm(service);
		return new JSONObject(received(backend, "mobility/error_report", "PARKING_EVENT")).getJSONArray("wifiStationary");
	}

	@Test
	public void eachFixIsKeptInTheLocationDatabaseAndSummarisedInTheParkingReport() throws Exception {
		moreSettings("includeWifiAlgorithmSummaryInReport=1\nwifiStationaryAlgorithms={\"algorithm\":[0]}");
		ServiceController<MobilityService> service = driving();
		fixAt(service, 41.0, 28.9);
		fixAt(service, 41.01, 28.97);
		fixAt(service, 41.02, 29.0);
		try (Cursor fixes = service.get().algorithms.database.getReadableDatabase().rawQuery("SELECT * FROM stationary_location", null)) {
			assertEquals(3, fixes.getCount());
		}
		JSONArray summaries = parkingReportSummaries(service);
		assertEquals(1, summaries.length());
		assertEquals("WIFI_FINGERPRINT", summaries.getJSONObject(0).getString("algorithm"));
		assertEquals(41.01, summaries.getJSONObject(0).getDouble("lat"), 1e-9); // the medians
		assertEquals(28.97, summaries.getJSONObject(0).getDouble("lon"), 1e-9);
	}

	@Test
	public void eachAlgorithmSummarisesTheAccurateFixesOfItsProvider() throws Exception {
		moreSettings("includeWifiAlgorithmSummaryInReport=1\nwifiStationaryAlgorithms={\"algorithm\":[1,2]}");
		ServiceController<MobilityService> service = driving();
		SdkTestSupport.fix(service, SdkTestSupport.location(LocationManager.GPS_PROVIDER, 41.0, 28.9, 8, System.currentTimeMillis()));
		SdkTestSupport.fix(service, SdkTestSupport.location(LocationManager.GPS_PROVIDER, 41.02, 29.0, 10, System.currentTimeMillis()));
		SdkTestSupport.fix(service, SdkTestSupport.location(LocationManager.GPS_PROVIDER, 45.0, 35.0, 60, System.currentTimeMillis())); // too coarse to count
		SdkTestSupport.fix(service, SdkTestSupport.location(LocationManager.NETWORK_PROVIDER, 41.5, 29.5, 20, System.currentTimeMillis()));
		JSONArray summaries = parkingReportSummaries(service);
		assertEquals(2, summaries.length());
		assertEquals("WIFI_SIMILARITY", summaries.getJSONObject(0).getString("algorithm")); // network fixes
		assertEquals(41.5, summaries.getJSONObject(0).getDouble("lat"), 1e-9);
		assertEquals("WIFI_CLUSTERING", summaries.getJSONObject(1).getString("algorithm")); // GPS fixes
		assertEquals(41.01, summaries.getJSONObject(1).getDouble("lat"), 1e-9);
		assertEquals(28.95, summaries.getJSONObject(1).getDouble("lon"), 1e-9);
	}
}
