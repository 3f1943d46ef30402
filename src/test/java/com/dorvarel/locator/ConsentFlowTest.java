package com.dorvarel.locator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConsentFlowTest {
	private SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	private void click(int button) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void agreeThenAcceptLeadsToWhereIAm() {
		StartActivity start = Robolectric.setupActivity(StartActivity.class);
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(prefs().getBoolean(StartActivity.COLLECT_AGREE, false));
		assertFalse(prefs().getBoolean(StartActivity.NOTICE_FIRST_RUN, true));
		assertTrue(start.isFinishing());
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(NoticeActivity.class.getName(), next.getComponent().getClassName());

		NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class, next).setup().get();
		click(DialogInterface.BUTTON_POSITIVE);
		assertFalse(prefs().getBoolean(NoticeActivity.PREF_BOOL_FIRST_RUN, true));
		assertEquals(WhereIAm.class.getName(), shadowOf(notice).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void refusalsWriteTheirPrefsAndGoNoFurther() {
		StartActivity start = Robolectric.setupActivity(StartActivity.class);
		click(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(start.isFinishing());
		assertNull(shadowOf(start).getNextStartedActivity());
		assertTrue(prefs().getBoolean(StartActivity.NOTICE_FIRST_RUN, false));
		assertFalse(prefs().contains(StartActivity.COLLECT_AGREE));

		NoticeActivity notice = Robolectric.setupActivity(NoticeActivity.class);
		click(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(notice.isFinishing());
		assertNull(shadowOf(notice).getNextStartedActivity());
		assertTrue(prefs().getBoolean(NoticeActivity.PREF_BOOL_FIRST_RUN, false));
	}

	@Test
	public void laterStartSkipsTheDialogs() {
		prefs().edit().putBoolean(NoticeActivity.PREF_BOOL_FIRST_RUN, false).commit();
		StartActivity start = Robolectric.setupActivity(StartActivity.class);
		Intent next = shadowOf(start).getNextStartedActivity();
		ActivityController<NoticeActivity> notice = Robolectric.buildActivity(NoticeActivity.class, next).setup();
		assertNull(ShadowAlertDialog.getLatestDialog());
		assertEquals(WhereIAm.class.getName(),
				shadowOf(notice.get()).getNextStartedActivity().getComponent().getClassName());
	}
}
