package com.dorvarel.locator.extras;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockActivity;
import com.dorvarel.locator.R;

//Kendi oluşturduğum about sayfasını göstermek için SherlockActivity sınıfından gerekli kalıtım alındı.
public class AboutActivity extends SherlockActivity {
	public static int THEME = R.style.Theme_Sherlock_Light_DarkActionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme has to be set before super.onCreate so the views built from the layout use it.
		setTheme(THEME);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}
