package fenronor.pd.service;

import static fenronor.pd.service.SdkTestSupport.IN_VEHICLE;
import static fenronor.pd.service.SdkTestSupport.STILL;
import static fenronor.pd.service.SdkTestSupport.activity;
import static fenronor.pd.service.SdkTestSupport.alarm;
import static fenronor.pd.service.SdkTestSupport.broadcasts;
import static fenronor.pd.service.SdkTestSupport.app;
import static fenronor.pd.service.SdkTestSupport.driving;
import static fenronor.pd.service.SdkTestSupport.fixAt;
import static fenronor.pd.service.SdkTestSupport.metaStateAlarm;
import static fenronor.pd.service.SdkTestSupport.startService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dorvarel.locator.WhereIAm;

import fenronor.mobility.internal.AccelerationMonitor;
import fenronor.pd.service.api.metastate.MetaState;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class ParkingDetectionTest {
	@After
	public void destroyServices() {
		SdkTestSupport.destroyServices();
	}

	@Test
	public void aDriveEndsInTheParkingNotificationAndTheNextDriveCancelsIt() {
		ServiceController<MobilityService> service = driving();
		assertTrue(!broadcasts("fenronor.pd.service.intent.DEPART_EVENT").isEmpty());
		assertTrue(!broadcasts("fenronor.pd.service.intent.META_STATE").isEmpty());
		fixAt(service, 41.0, 28.9);
		fixAt(service, 41.01, 28.97);

		activity(IN_VEHICLE, 40);
		activity(STILL, 92);
		metaStateAlarm(service);
		assertEquals(MetaState.IDLE, service.get().tracker.getMetaState());
		NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		assertNotNull(shadowOf(notifications).getNotification(6547));
		assertEquals("41.01", app().getSharedPreferences("PARKING_DATA", 0).getString("latitude", null));
		WhereIAm whereIAm = Robolectric.buildActivity(WhereIAm.class, new Intent("android.intent.action.ATTACH_DATA")).setup().get();
		String text = ((TextView) ((ViewGroup) whereIAm.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
		assertTrue(text, text.contains("41.01, 28.97"));

		activity(IN_VEHICLE, 95);
		metaStateAlarm(service);
		assertEquals(MetaState.DRIVING, service.get().tracker.getMetaState());
		assertNull(shadowOf(notifications).getNotification(6547));
	}

	@Test
	public void aDriveThatResumesAfterAnAmbiguousSampleDoesNotPark() {
		ServiceController<MobilityService> service = driving();
		activity(IN_VEHICLE, 40);
		assertNotNull(alarm(3000000));
		activity(IN_VEHICLE, 90);
		assertNull(alarm(3000000));
		assertEquals(MetaState.DRIVING, service.get().tracker.getMetaState());
		assertTrue(broadcasts("fenronor.pd.service.intent.PARKING_EVENT").isEmpty());
	}

	@Test
	public void theMetaStateIsRestoredWhenTheServiceRestarts() {
		driving();
		SdkTestSupport.destroyServices();
		assertNotNull("the keep-alive alarm restarts it", alarm(1234567));
		assertEquals(MetaState.DRIVING, startService().get().tracker.getMetaState());
	}

	@Test
	public void activityResultsComeOnlyFromThisApp() {
		startService();
		String action = "fenronor.mobility.ACTIVITY_RECOGNITION";
		assertNotNull("Play services is handed an intent for this app alone",
				PendingIntent.getBroadcast(app(), 1231, new Intent(action).setPackage(app().getPackageName()), PendingIntent.FLAG_NO_CREATE));
		int registered = 0;
		for (ShadowApplication.Wrapper receiver : shadowOf(app()).getRegisteredReceivers()) {
			if (receiver.getIntentFilter().hasAction(action)) {
				assertEquals("other apps can't send results", Context.RECEIVER_NOT_EXPORTED, receiver.flags & Context.RECEIVER_NOT_EXPORTED);
				registered++;
			}
		}
		assertEquals(1, registered);
	}

	@Test
	public void theStopActionRemovesTheListeners() {
		ServiceController<MobilityService> service = startService();
		service.withIntent(new Intent("fenronor.pd.service.StopMobilityService")).startCommand(0, 2);
		activity(IN_VEHICLE, 95);
		fixAt(service, 41.0, 28.9);
		assertNull(alarm(3000000));
		assertNull(service.get().position.getLocation());
	}

	@Test
	public void theAccelerometerFeedsTheAccelerationMonitor() {
		SensorManager sensors = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		MobilityService service = startService().get();
		for (int i = 0; i < 40; i++) {
			float z = i % 2 == 0 ? 18f : 1.6f;
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0f, 0f, z}).build());
		}
		assertEquals(1, service.accelerationMonitor.getHighActivityFlag());

		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0f, -8f, 9.8f}).build());
		for (int i = 0; i < 12; i++) { // one tilted sample is no sustained tilt
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0f, 0f, 9.8f}).build());
		}
		assertTrue(!AccelerationMonitor.isTilted());

		service.onStartCommand(new Intent("fenronor.pd.service.StopMobilityService"), 0, 2);
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
	}
}
