package fenronor.pd.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

/** Runs the SDK's service as the app starts it, and hands on what the platform would deliver. */
final class SdkTestSupport {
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
}
