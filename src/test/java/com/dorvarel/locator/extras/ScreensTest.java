package com.dorvarel.locator.extras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.dorvarel.locator.R;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	@Test
	public void aboutShowsItsPage() {
		AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
		ViewGroup content = (ViewGroup) about.findViewById(android.R.id.content);
		assertTrue(((TextView) content.getChildAt(0)).getText().toString().contains("parked car"));
	}

	@Test
	public void appWallLoadsTheWallAndBackLeaves() {
		ActivityController<AppWall> controller = Robolectric.buildActivity(AppWall.class).setup();
		WebView wall = (WebView) controller.get().findViewById(R.id.wall);
		assertEquals("http://ad.leadboltads.net/show_app_wall?section_id=YOUR_APP_WALL_SECTION_ID", shadowOf(wall).getLastLoadedUrl());
		controller.get().onBackPressed();
		assertTrue(controller.get().isFinishing());
		controller.destroy();
	}
}
