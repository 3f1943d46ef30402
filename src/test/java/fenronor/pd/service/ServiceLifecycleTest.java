package fenronor.pd.service;

import static fenronor.pd.service.SdkTestSupport.alarm;
import static fenronor.pd.service.SdkTestSupport.app;
import static fenronor.pd.service.SdkTestSupport.fireAlarm;
import static fenronor.pd.service.SdkTestSupport.relay;
import static fenronor.pd.service.SdkTestSupport.startService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import fenronor.mobility.internal.CrashReporter;
import fenronor.mobility.internal.FileLogger;
import fenronor.mobility.internal.HttpHelper;
import fenronor.mobility.internal.ServiceRegistry;
import fenronor.pd.service.api.metastate.MetaState;
import fenronor.pd.service.metastate.MetaStateEvent;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ServiceLifecycleTest {

	@After
	public void destroyServices() {
		SdkTestSupport.destroyServices();
	}

	@Test
	public void startBuildsThePartsAndArmsTheAlarms() {
		MobilityService service = startService().get();
		assertNotNull(service.position);
		assertNotNull(service.hub);
		assertEquals(MetaState.UNKNOWN, service.tracker.getMetaState());
		assertNotNull("keep-alive alarm", alarm(1234567));
		assertNotNull("location-fix alarm", alarm(1234568));
		assertTrue(ServiceRegistry.getInstance().isActive());
		assertEquals("a sticky restart", Service.START_STICKY, service.onStartCommand(null, 0, 2));
	}

	@Test
	public void stopCancelsTheAlarmsAndStopsUntilTheNextStart() {
		ServiceController<MobilityService> controller = startService();
		controller.get().tracker.dispatch(MetaStateEvent.DRIVING, 0.95f);
		assertNotNull("meta-state alarm", alarm(3000000));

		controller.withIntent(new Intent("fenronor.pd.service.StopMobilityService")).startCommand(0, 2);
		assertNull(alarm(1234567));
		assertNull(alarm(1234568));
		assertNull(alarm(3000000));
		assertTrue(shadowOf(controller.get()).isStoppedBySelf());
		startService();
		assertNotNull(alarm(1234567));
		assertNotNull(alarm(1234568));
	}

	@Test
	public void aDisabledSdkDoesNotRun() {
		app().getSharedPreferences("FENRONOR_DATA", 0).edit().putBoolean("disable_parking_notification", true).commit();
		ServiceController<MobilityService> controller = startService();
		assertTrue(shadowOf(controller.get()).isStoppedBySelf());
		assertNull(alarm(1234567));
		assertNull(alarm(1234568));
	}

	@Test
	public void bootStartsTheServiceUnlessDisabled() {
		app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		SdkTestSupport.idle();
		Intent start = shadowOf(app()).getNextStartedService();
		assertEquals("BOOT", start.getStringExtra("source"));
		assertEquals(MobilityService.class.getName(), start.getComponent().getClassName());

		app().getSharedPreferences("FENRONOR_DATA", 0).edit().putBoolean("disable_parking_notification", true).commit();
		app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		SdkTestSupport.idle();
		assertNull(shadowOf(app()).getNextStartedService());
	}

	@Test
	public void eachAlarmReachesItsTarget() {
		ServiceController<MobilityService> controller = startService();

		fireAlarm(1234567);
		Intent keepAlive = relay(controller);
		assertEquals("ALARM", keepAlive.getStringExtra("source"));
		assertNotNull("re-armed", alarm(1234567));

		Location last = SdkTestSupport.location(LocationManager.GPS_PROVIDER, 48.85, 2.35, 10, System.currentTimeMillis());
		ShadowLocationManager locations = shadowOf((LocationManager) app().getSystemService(android.content.Context.LOCATION_SERVICE));
		locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, last);
		locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true); // a little more accurate, ten minutes older
		locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER,
				SdkTestSupport.location(LocationManager.NETWORK_PROVIDER, 48.80, 2.30, 9, System.currentTimeMillis() - 600000));
		fireAlarm(1234568);
		assertEquals("fenronor.pd.service.intent.REFRESH_FIX", relay(controller).getAction());
		assertEquals(last, ServiceRegistry.getInstance().getLastFix());

		controller.get().tracker.dispatch(MetaStateEvent.DRIVING, 0.95f);
		fireAlarm(3000000);
		assertEquals("fenronor.pd.service.intent.MS_ALARM", relay(controller).getAction());
		assertEquals(MetaState.DRIVING, controller.get().tracker.getMetaState());
	}

	@Test
	public void aLocationFixRestartsTheServiceWithTheFix() {
		ServiceController<MobilityService> controller = startService();
		Location location = SdkTestSupport.location(LocationManager.GPS_PROVIDER, 52.37, 4.90, 10, System.currentTimeMillis());
		shadowOf((LocationManager) app().getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(location);
		controller.get().position.location = null; // the fix comes again with the restart
		Intent restart = relay(controller);
		assertEquals("LOCATION_FIX", restart.getStringExtra("source"));
		assertEquals("location_obtained", restart.getStringExtra("fix_result"));
		assertEquals(52.37, controller.get().position.getLocation().getLatitude(), 1e-9);
	}

	@Test
	public void theSettingsFileSetsTheHostsAndTheLog() throws Exception {
		SdkTestSupport.settings("parkingApiBaseUrl=http://127.0.0.1:9/", "errorReportServerHost=127.0.0.1:9",
				"uploadHostName=127.0.0.1:9", "serverAccessApiKey=key-1", "debugLogOn=true");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		startService();
		assertEquals("http://127.0.0.1:9/", HttpHelper.apiHost);
		assertEquals("http://127.0.0.1:9/mobility/error_report", HttpHelper.reportUrl);
		assertEquals("http://127.0.0.1:9/", HttpHelper.uploadUrl);
		assertEquals("key-1", HttpHelper.apiKey);
		File log = FileLogger.getInstance().logFile;
		String text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
		assertTrue(text, text.contains("activity recognizer is initialized"));
	}

	@Test
	public void aCrashIsRecordedAndHandedOn() throws Exception {
		SdkTestSupport.forget(CrashReporter.class, "instance"); // a new process: the handler is installed by this test's service
		startService();
		IllegalStateException crash = new IllegalStateException("boom");
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
		String trace = app().getSharedPreferences("fenronor_crash", 0).getString("stack_trace", "");
		assertTrue(trace, trace.contains("boom"));
		assertTrue(SdkTestSupport.handedOn.contains(crash));
	}
}
