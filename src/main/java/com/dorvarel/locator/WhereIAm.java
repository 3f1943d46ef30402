package com.dorvarel.locator;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.dorvarel.locator.extras.AboutActivity;
import com.dorvarel.locator.extras.AppWall;
import com.dorvarel.locator.extras.SettingsActivity;

//Park edilen aracın yerini ve ne zamandan beri park edildiğini gösteren ana ekran.
public class WhereIAm extends SherlockActivity {
	private TextView text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Sherlock_Light_DarkActionBar);
		super.onCreate(savedInstanceState);
		text = new TextView(this);
		setContentView(text);
		//Kullanıcı onay verdiyse ve SDK devre dışı bırakılmadıysa Fenronor servisi başlatılır.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		if (prefs.getBoolean(StartActivity.COLLECT_AGREE, false)
				&& !getSharedPreferences("FENRONOR_DATA", MODE_PRIVATE).getBoolean("disable_parking_notification", false)) {
			Intent serviceIntent = new Intent("fenronor.pd.service.MobilityService");
			serviceIntent.setClassName(getPackageName(), "fenronor.pd.service.MobilityService");
			startService(serviceIntent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferences parking = getSharedPreferences("PARKING_DATA", MODE_PRIVATE);
		long time = parking.getLong("time", 0);
		if (time == 0) {
			text.setText("No parking known yet.");
		} else {
			text.setText("Your car is parked at " + parking.getString("latitude", "") + ", " + parking.getString("longitude", "")
					+ "\nsince " + DateFormat.format("dd.MM.yyyy kk:mm", time)
					+ " (" + ParkingEventReceiver.seconds2HoursMinutes((System.currentTimeMillis() - time) / 1000) + ")");
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 1, 0, "Navigate to car");
		menu.add(0, 2, 0, "Settings");
		menu.add(0, 3, 0, "About");
		menu.add(0, 4, 0, "Apps");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent = new Intent();
		switch (item.getItemId()) {
		case 1:
			intent.setClassName(this, "fenronor.pd.service.NavigateToCar");
			break;
		case 2:
			intent.setClass(this, SettingsActivity.class);
			break;
		case 3:
			intent.setClass(this, AboutActivity.class);
			break;
		case 4:
			intent.setClass(this, AppWall.class);
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		startActivity(intent);
		return true;
	}
}
