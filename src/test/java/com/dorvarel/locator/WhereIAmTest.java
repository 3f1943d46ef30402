package com.dorvarel.locator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WhereIAmTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private static String textOf(WhereIAm activity) {
		android.view.ViewGroup content = (android.view.ViewGroup) activity.findViewById(android.R.id.content);
		return ((TextView) content.getChildAt(0)).getText().toString();
	}

	@Test
	public void showsTheStoredParkingAndStartsTheService() {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(StartActivity.COLLECT_AGREE, true).commit();
		app.getSharedPreferences("PARKING_DATA", 0).edit().putString("latitude", "41.01").putString("longitude", "28.97")
				.putLong("time", System.currentTimeMillis() - 3 * 3600 * 1000L - 5 * 60 * 1000L).commit();
		WhereIAm activity = Robolectric.buildActivity(WhereIAm.class, new Intent("android.intent.action.ATTACH_DATA")).setup().get();
		String text = textOf(activity);
		assertTrue(text, text.contains("41.01, 28.97") && text.contains("(03:05)"));
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals("fenronor.pd.service.MobilityService", service.getAction());
		assertEquals("fenronor.pd.service.MobilityService", service.getComponent().getClassName());
	}

	@Test
	public void noServiceWithoutConsentOrWhenDisabled() {
		WhereIAm activity = Robolectric.setupActivity(WhereIAm.class);
		assertEquals("No parking known yet.", textOf(activity));
		assertNull(shadowOf(app).getNextStartedService());

		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(StartActivity.COLLECT_AGREE, true).commit();
		app.getSharedPreferences("FENRONOR_DATA", 0).edit().putBoolean("disable_parking_notification", true).commit();
		Robolectric.setupActivity(WhereIAm.class);
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void menuOpensTheOtherScreens() {
		WhereIAm activity = Robolectric.setupActivity(WhereIAm.class);
		String[] targets = { "fenronor.pd.service.NavigateToCar", "com.dorvarel.locator.extras.SettingsActivity",
				"com.dorvarel.locator.extras.AboutActivity", "com.dorvarel.locator.extras.AppWall" };
		for (int id = 1; id <= 4; id++) {
			assertTrue(shadowOf(activity).clickMenuItem(id));
			assertEquals(targets[id - 1], shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
