package com.dorvarel.locator.extras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private static void change(Preference preference, Object value) {
		assertTrue(preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value));
	}

	@Test
	public void parkingNotificationGoesToParkingData() {
		SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
		change(settings.findPreference("parking_notification"), Boolean.FALSE);
		assertFalse(app.getSharedPreferences("PARKING_DATA", 0).getBoolean("parking_notification", true));
		change(settings.findPreference("parking_notification"), Boolean.TRUE);
		assertTrue(app.getSharedPreferences("PARKING_DATA", 0).getBoolean("parking_notification", false));
	}

	@Test
	public void disablingTheSdkStopsTheServiceAndEnablingStartsIt() {
		SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
		change(settings.findPreference("disable_parking_notification"), Boolean.TRUE);
		assertTrue(app.getSharedPreferences("FENRONOR_DATA", 0).getBoolean("disable_parking_notification", false));
		Intent stop = shadowOf(app).getNextStartedService();
		assertEquals("fenronor.pd.service.StopMobilityService", stop.getAction());
		assertEquals("fenronor.pd.service.MobilityService", stop.getComponent().getClassName());

		change(settings.findPreference("disable_parking_notification"), Boolean.FALSE);
		assertFalse(app.getSharedPreferences("FENRONOR_DATA", 0).getBoolean("disable_parking_notification", true));
		assertEquals("fenronor.pd.service.MobilityService", shadowOf(app).getNextStartedService().getAction());
	}

	@Test
	public void mapModeShowsAndKeepsTheChosenMode() {
		SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
		ListPreference mode = (ListPreference) settings.findPreference("haritaModu");
		assertEquals("Map", mode.getSummary());
		change(mode, "Satellite");
		assertEquals("Satellite", mode.getSummary());
		assertEquals("Satellite", PreferenceManager.getDefaultSharedPreferences(app).getString("haritaModu", null));
	}

	@Test
	public void shareOpensAChooserWithTheLink() {
		SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
		Preference share = settings.findPreference("paylas");
		share.getOnPreferenceClickListener().onPreferenceClick(share);
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com"));
	}
}
