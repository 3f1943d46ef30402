package fenronor.pd.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkScreensTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private static void click(int button) {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void startActivityInstallsTheShortcutAndStartsTheServiceOnConfirm() {
		StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
		click(DialogInterface.BUTTON_POSITIVE);
		List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
		Intent shortcut = broadcasts.get(broadcasts.size() - 1);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		Intent launch = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
		assertEquals("fenronor.pd.service.MobilityService", shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertTrue(activity.isFinishing());

		StartActivity declined = Robolectric.buildActivity(StartActivity.class).setup().get();
		click(DialogInterface.BUTTON_NEGATIVE);
		assertNull(shadowOf(app).getNextStartedService());
		assertTrue(declined.isFinishing());
	}

	@Test
	public void navigateToCarStartsTheServiceAndFinishes() {
		NavigateToCar activity = Robolectric.buildActivity(NavigateToCar.class).setup().get();
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals("fenronor.pd.service.MobilityService", service.getAction());
		assertEquals("fenronor.pd.service.MobilityService", service.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void noParkingMessageShowsItsDialog() {
		NoParkingMessage activity = Robolectric.buildActivity(NoParkingMessage.class).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("No Location", shadowOf(dialog).getTitle().toString());
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("No parking location has been recorded yet."));
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}
}
