/*
 * Shows a full-screen ad wall with the action bar hidden. onCreate loads one of two ad sections
 * through the shared controller field, then loads the wall page into a JavaScript-enabled WebView.
 * Back presses and onDestroy both go through that controller.
 */
package com.dorvarel.locator.extras;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockActivity;
import com.bflxfgimcwfigibqpw.AdController;
import com.dorvarel.locator.R;

public class AppWall extends SherlockActivity {
	private AdController myController;
	private WebView wv;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//Tam ekran olması için actionbar gizlendi.
		//Default olarak Light tema ve darkaction bar seçildi.
		setTheme(R.style.Theme_Sherlock_Light_DarkActionBar);
		getSupportActionBar().hide();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appwall);

		// Math.random() is in [0, 1), so this truncates to 0 or 1; for example 0.73 * 2 = 1.46
		// becomes 1, which selects the second section.
		int reklam = (int) (Math.random() * 2);

		if (reklam < 1) {
			leadBolt("YOUR_SECTION_ID_1");
		} else {
			leadBolt("YOUR_SECTION_ID_2");
		}
		wv = (WebView) findViewById(R.id.wall);
		wv.getSettings().setJavaScriptEnabled(true);
		wv.setBackgroundColor(Color.TRANSPARENT);
		// Cached copies of the wall page are served when present, otherwise it is fetched from the
		// network.
		wv.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		wv.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		String html = "http://ad.leadboltads.net/show_app_wall?section_id=YOUR_APP_WALL_SECTION_ID";
		wv.loadUrl(html);

	}

	public void leadBolt(String ID) {
		myController = new AdController(this, ID);
		myController.loadAd();
	}

	@Override
	public void onBackPressed() {
		// While an ad is loaded, a back press destroys the ad and keeps the activity open.
		if (myController.getAdLoaded()) {
			myController.destroyAd();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		if (myController != null) {
			myController.destroyAd();
		}
		wv.destroy();
		super.onDestroy();

	}
}
