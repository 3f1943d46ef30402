package fenronor.pd.service;

import static fenronor.pd.service.SdkTestSupport.IN_VEHICLE;
import static fenronor.pd.service.SdkTestSupport.STILL;
import static fenronor.pd.service.SdkTestSupport.activity;
import static fenronor.pd.service.SdkTestSupport.app;
import static fenronor.pd.service.SdkTestSupport.backend;
import static fenronor.pd.service.SdkTestSupport.driving;
import static fenronor.pd.service.SdkTestSupport.fixAt;
import static fenronor.pd.service.SdkTestSupport.forget;
import static fenronor.pd.service.SdkTestSupport.idle;
import static fenronor.pd.service.SdkTestSupport.lastBroadcast;
import static fenronor.pd.service.SdkTestSupport.metaStateAlarm;
import static fenronor.pd.service.SdkTestSupport.received;
import static fenronor.pd.service.SdkTestSupport.startService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.BackendStandIn;

import fenronor.mobility.internal.CrashReporter;
import fenronor.mobility.internal.ServiceCoordinator;
import fenronor.pd.service.util.RTParkingSpot;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationHistoryTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private BackendStandIn backend;

	@Before
	public void startBackend() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		backend = backend(folder.getRoot());
	}

	@After
	public void stop() {
		SdkTestSupport.destroyServices();
		backend.stop();
	}

	private static Intent records(ServiceController<MobilityService> service, int range) {
		service.withIntent(new Intent("fenronor.pd.service.intent.LOCATION_RECORDS_REQUEST").putExtra("range", range)).startCommand(0, 3);
		return lastBroadcast("fenronor.pd.service.intent.LOCATION_RECORDS");
	}

	@Test
	public void fixesAreStoredAndReadBackNewestFirst() {
		ServiceController<MobilityService> service = startService();
		fixAt(service, 41.0, 28.9);
		fixAt(service, 41.01, 28.97);
		fixAt(service, 41.02, 29.0);
		Intent records = records(service, 2);
		assertEquals("41.02,41.01", records.getStringExtra("latitude"));
		assertEquals("29.0,28.97", records.getStringExtra("longitude"));
		assertEquals("gps,gps", records.getStringExtra("provider"));
	}

	@Test
	public void aDayLaterTheHistoryRotatesIntoTheSecondaryTable() {
		ServiceController<MobilityService> service = startService();
		fixAt(service, 41.0, 28.9);
		fixAt(service, 41.01, 28.97);
		MobilityService.setLastCleanupTime(System.currentTimeMillis() - 25 * 3600 * 1000L);
		fixAt(service, 41.02, 29.0);
		ServiceCoordinator coordinator = service.get().coordinator;
		SQLiteDatabase db = coordinator.storeCoordinator.getReadableDatabase();
		try (Cursor main = db.rawQuery("SELECT * FROM locations_main", null);
				Cursor secondary = db.rawQuery("SELECT * FROM locations_secondary", null)) {
			assertEquals(1, main.getCount());
			assertEquals(2, secondary.getCount());
		}
		assertEquals("41.02,41.01,41.0", records(service, 3).getStringExtra("latitude"));
	}

	@Test
	public void aParkingIsReportedToTheBackend() throws Exception {
		ServiceController<MobilityService> service = driving();
		fixAt(service, 41.01, 28.97);
		activity(IN_VEHICLE, 40);
		activity(STILL, 92);
		metaStateAlarm(service);
		JSONObject report = new JSONObject(received(backend, "mobility/error_report", "PARKING_EVENT"));
		assertEquals("PARKING_EVENT", report.getString("report"));
		assertEquals(41010000, report.getInt("alt"));
		assertEquals(28970000, report.getInt("accel_x"));
	}

	private List<RTParkingSpot> spots(ServiceController<MobilityService> service) {
		service.withIntent(new Intent("fenronor.pd.service.intent.PARKING_SPOTS_REQUEST").putExtra("latitude", 41.01)
				.putExtra("longitude", 28.97).putExtra("tag", "street").putExtra("date", 1700000000L)).startCommand(0, 3);
		idle();
		return lastBroadcast("fenronor.pd.service.intent.PARKING_SPOTS_REQUEST").getParcelableArrayListExtra("parking_spots");
	}

	@Test
	public void parkingSpotsNearThePointAreBroadcastAndNoneOnAServerError() throws Exception {
		Files.write(new File(folder.getRoot(), "parking_spots.txt").toPath(), ("41.011,28.971,1,80,1,0,0,1,2,1700000100\n"
				+ "41.012,28.972,1,60,0,0,1,0,1,1600000000\n" + "41.5,28.5,1,90,1,0,0,0,1,1700000200\n").getBytes("UTF-8"));
		ServiceController<MobilityService> service = startService();
		List<RTParkingSpot> near = spots(service);
		assertEquals(1, near.size());
		assertEquals(41.011, near.get(0).latitude, 1e-9);

		new File(folder.getRoot(), "parking_spots.txt").delete();
		assertTrue(spots(service).isEmpty());
	}

	@Test
	public void errorAndCrashReportsArePostedAsForms() throws Exception {
		ServiceController<MobilityService> service = startService();
		File settingsFile = app().getFileStreamPath("fenronor.properties");
		settingsFile.delete();
		settingsFile.mkdir(); // the settings can't be saved when the service stops
		SdkTestSupport.destroyServices();
		String error = received(backend, "mobility/error_report", "error_num=");
		assertTrue(error, error.contains("api_key=test-key"));

		forget(CrashReporter.class, "instance");
		settingsFile.delete();
		SdkTestSupport.pointAt(backend);
		startService();
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
		forget(CrashReporter.class, "instance"); // the next process uploads the crash it recorded
		startService();
		received(backend, "pd/service/crashreport/upload", "boom");
	}
}
