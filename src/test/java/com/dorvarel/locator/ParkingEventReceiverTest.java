package com.dorvarel.locator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ParkingEventReceiverTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	private void send(String action) {
		app.sendBroadcast(new Intent(action).putExtra("latitude", 41.01).putExtra("longitude", 28.97).putExtra("time", 1000L));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void parkingPostsTheNotificationAndDepartCancelsIt() {
		send("fenronor.pd.service.intent.PARKING_EVENT");
		Notification posted = shadowOf(notifications).getNotification(6547);
		assertNotNull(posted);
		assertEquals("com.dorvarel.locator.WhereIAm", shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
		assertEquals(1000L, app.getSharedPreferences("PARKING_DATA", 0).getLong("time", 0));
		assertEquals("41.01", app.getSharedPreferences("PARKING_DATA", 0).getString("latitude", null));

		send("fenronor.pd.service.intent.DEPART_EVENT");
		assertNull(shadowOf(notifications).getNotification(6547));
	}

	@Test
	public void noNotificationWhenTurnedOff() {
		app.getSharedPreferences("PARKING_DATA", 0).edit().putBoolean("parking_notification", false).commit();
		send("fenronor.pd.service.intent.PARKING_EVENT");
		assertNull(shadowOf(notifications).getNotification(6547));
		assertEquals(1000L, app.getSharedPreferences("PARKING_DATA", 0).getLong("time", 0));
	}

	@Test
	public void parkedTimeIsHoursAndMinutes() {
		assertEquals("00:05", ParkingEventReceiver.seconds2HoursMinutes(300));
		assertEquals("12:34", ParkingEventReceiver.seconds2HoursMinutes(12 * 3600 + 34 * 60 + 59));
	}
}
