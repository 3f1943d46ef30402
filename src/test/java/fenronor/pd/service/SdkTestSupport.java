package fenronor.pd.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.ActivityRecognitionResult;

import fenronor.pd.service.api.metastate.MetaState;

import backend.BackendStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Runs the SDK's service as the app starts it, and hands on what the platform would deliver. */
final class SdkTestSupport {
	static final int IN_VEHICLE = 0, STILL = 3;
	private static final List<ServiceController<MobilityService>> started = new ArrayList<ServiceController<MobilityService>>();

	/** What the platform's handler would get after CrashReporter's (the JVM has none by default). */
	static final List<Throwable> handedOn = new ArrayList<Throwable>();

	static {
		Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handedOn.add(throwable));
	}

	private SdkTestSupport() {
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the service as WhereIAm does, with the permissions the manifest asks for granted. */
	static ServiceController<MobilityService> startService() {
		if (!app().getFileStreamPath("fenronor.properties").exists()) {
			try { // no backend: the SDK's hosts point at a closed port of this machine
				settings("parkingApiBaseUrl=http://127.0.0.1:9/", "errorReportServerHost=127.0.0.1:9", "uploadHostName=127.0.0.1:9");
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		shadowOf(app()).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
				"com.google.android.gms.permission.ACTIVITY_RECOGNITION");
		Intent intent = new Intent("fenronor.pd.service.MobilityService").setClassName(app(), "fenronor.pd.service.MobilityService");
		ServiceController<MobilityService> service = Robolectric.buildService(MobilityService.class, intent).create().startCommand(0, 1);
		started.add(service);
		return service;
	}

	/** Destroys the services a test started, as the platform does when the app stops them. */
	static void destroyServices() {
		for (ServiceController<MobilityService> service : started) {
			service.destroy();
		}
		started.clear();
	}

	/** Delivers the starts that receivers and the SDK asked for to the running service; returns the last one. */
	static Intent relay(ServiceController<MobilityService> service) {
		idle();
		Intent intent, last = null;
		while ((intent = shadowOf(app()).getNextStartedService()) != null) {
			service.withIntent(intent).startCommand(0, 2);
			last = intent;
			idle();
		}
		return last;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) app().getSystemService(android.content.Context.ALARM_SERVICE));
	}

	/** The scheduled alarm with this request code, or null. */
	static ShadowAlarmManager.ScheduledAlarm alarm(int requestCode) {
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
			if (shadowOf(alarm.operation).getRequestCode() == requestCode) {
				return alarm;
			}
		}
		return null;
	}

	/** Fires the alarm with this request code and delivers its broadcast. */
	static void fireAlarm(int requestCode) {
		alarms().fireAlarm(alarm(requestCode));
		idle();
	}

	/** Play services' result for one detected activity, as the stand-in delivers it. */
	static void activity(int type, int confidence) {
		int[] confidences = new int[9];
		confidences[type] = confidence;
		app().sendBroadcast(new Intent("fenronor.mobility.ACTIVITY_RECOGNITION")
				.putExtra(ActivityRecognitionResult.EXTRA_ACTIVITY_RESULT, new ActivityRecognitionResult(confidences)));
		idle();
	}

	static Location location(String provider, double lat, double lng, float accuracy, long time) {
		Location location = new Location(provider);
		location.setLatitude(lat);
		location.setLongitude(lng);
		location.setAccuracy(accuracy);
		location.setTime(time);
		return location;
	}

	/** The location manager gets this fix, and the starts it causes reach the service. */
	static void fix(ServiceController<MobilityService> service, Location location) {
		shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		relay(service);
	}

	static void fixAt(ServiceController<MobilityService> service, double lat, double lng) {
		fix(service, location(LocationManager.GPS_PROVIDER, lat, lng, 8, System.currentTimeMillis()));
	}

	/** The broadcasts sent so far with this action, oldest first. */
	static List<Intent> broadcasts(String action) {
		List<Intent> broadcasts = new ArrayList<Intent>();
		for (Intent intent : shadowOf(app()).getBroadcastIntents()) {
			if (action.equals(intent.getAction())) {
				broadcasts.add(intent);
			}
		}
		return broadcasts;
	}

	/** The last broadcast sent with this action, or null. */
	static Intent lastBroadcast(String action) {
		List<Intent> broadcasts = broadcasts(action);
		return broadcasts.isEmpty() ? null : broadcasts.get(broadcasts.size() - 1);
	}

	/** Clears a static field of the SDK's, as a new process starts without it. */
	static void forget(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, null);
	}

	/** The meta-state machine's alarm (3000000) fires and its start reaches the service. */
	static void metaStateAlarm(ServiceController<MobilityService> service) {
		fireAlarm(3000000);
		relay(service);
	}

	/** Starts the service and drives until the meta state is DRIVING. */
	static ServiceController<MobilityService> driving() {
		ServiceController<MobilityService> service = startService();
		activity(IN_VEHICLE, 95);
		metaStateAlarm(service);
		assertEquals(MetaState.DRIVING, service.get().tracker.getMetaState());
		return service;
	}

	/** Writes the SDK's settings file (PropertyStore's) with these lines. */
	static void settings(String... lines) throws IOException {
		try (FileOutputStream out = app().openFileOutput("fenronor.properties", 0)) {
			out.write(String.join("\n", lines).getBytes("UTF-8"));
		}
	}

	/** Starts the backend stand-in on a free port of 127.0.0.1 and points the SDK's hosts at it. */
	static BackendStandIn backend(File folder) throws IOException {
		BackendStandIn backend = new BackendStandIn(0, folder);
		pointAt(backend);
		return backend;
	}

	static void pointAt(BackendStandIn backend) throws IOException {
		String host = "127.0.0.1:" + backend.port();
		settings("parkingApiBaseUrl=http://" + host + "/", "errorReportServerHost=" + host, "uploadHostName=" + host,
				"serverAccessApiKey=test-key", "requestSigningKey=" + SIGNING_KEY);
	}

	/** The private half of the key pair whose public half the backend stand-in verifies config requests with. */
	static final String SIGNING_KEY = "MIICeAIBADANBgkqhkiG9w0BAQEFAASCAmIwggJeAgEAAoGBALIDqnXmTjlvnXL3nkU8CijKaYbHQiJ+SLcffdv04ZzqM6RA6hRwlLkX7igInSkOVgWU36Wp0ZfeO6vPu36j08e6G45sM76wI20KF8klFHqTLOeZ8JRSW/RCKkVOc13JOArOzwR0we1L39H0nvqDwRm6ZWBoDZPfGfwXxvmsRiXnAgMBAAECgYEAg6lickEcqi57bYTncp2the3vjtfhelGcxpRsKjs8gypVd67rcqKx3RRt+P4l/y+zP/2UTJsFgiXETJcgPdI918Y5BPt3AQt5lj5cV03GyjCvi9ViZotsJOhr//vie50kpzjvrdbvnA6i5is75xbpZ1/zKDr+KmSMNiakDUv6SoECQQDo+nIyRHic8IEnzGQ9/ag6140EFX+h4qeusXtoXeI+RtFc1o1eHZZMr+ZclvCY7TfL+Kc7tq30Kf1txV8Fy3kvAkEAw5rRq+hHSYUiF6+1+LfMhGRp5YI0r1xwl5uPK5L4pofpTrJVrNDw+C3TGRkNv05riU3hBp4a7bvCD5EGr7wAyQJBAIYVjZ+slJYOPOcA1ThwQmALKleNX/V1kvgRoWrBjbI148zAln/yG0xrd/MV08bPz+sOYoEVdCwv9nE0xKl7H3UCQQCLp5LBoQKcrDAOJ0bOADRF5gdxdIg3F9HPfKI4oyNiirD5nfvrefZByz3nsmqNRukiS/c4qVNinuZMBOh4Oct5AkBd8KsBQOU7Ct83aUqVsovKKC368wIZrBGr/iNFIltlwv4cw8tZm1rRT3AjT8RKG02zgHls8Ge5S3zy7tYLN1fr";

	/** Waits up to ten seconds for the backend to keep a POST to this path that contains the text; returns its body. */
	static String received(BackendStandIn backend, String path, String text) throws Exception {
		for (int i = 0; i < 100; i++) {
			for (File file : backend.received()) {
				String body = new String(Files.readAllBytes(file.toPath()), "UTF-8");
				if (file.getName().endsWith(path.replace('/', '_')) && body.contains(text)) {
					return body;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("nothing posted to " + path + " with " + text);
	}
}
