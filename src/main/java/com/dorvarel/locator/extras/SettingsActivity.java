package com.dorvarel.locator.extras;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.actionbarsherlock.view.MenuItem;
import com.dorvarel.locator.R;

public class SettingsActivity extends SherlockPreferenceActivity {
	public static int THEME = R.style.Theme_Sherlock_Light_DarkActionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(THEME);
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		//Settings sayfasının tasarımı xml içerisine yerleştirilmiş ve activity içerisinde çağırılarak gösterilmektedir.
		addPreferencesFromResource(R.xml.preferences);
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		//Park uyarı değeri read edilir.
		Preference parking_notification=findPreference("parking_notification");
		parking_notification.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			
			@Override
			public boolean onPreferenceChange(Preference prf, Object neu) {
				if ("parking_notification".equals(prf.getKey())) {
					// This copy goes to the separate PARKING_DATA file; returning true also lets
					// the screen save the value in its own preferences.
					final SharedPreferences prefs = getApplicationContext().getSharedPreferences("PARKING_DATA", MODE_PRIVATE);
					if (Boolean.TRUE.equals(neu)) {
						//Park yeri uyarısı etkin hale getirildi.
						prefs.edit().putBoolean("parking_notification", true).commit();
					} else {
						//Park yeri uyarısı devre dışı bırakıldı.
						prefs.edit().putBoolean("parking_notification", false).commit();
					}
				}
				return true;
			}
		});
		//Park uyarısını devre dışı bırakma ayarı read edilir.
		Preference disable_parking_notification=findPreference("disable_parking_notification");
		disable_parking_notification.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			
			@Override
			public boolean onPreferenceChange(Preference prf, Object neu) {
				if ("disable_parking_notification".equals(prf.getKey())) {
					final SharedPreferences prefs = getApplicationContext().getSharedPreferences("FENRONOR_DATA", MODE_PRIVATE);
					if (Boolean.TRUE.equals(neu)) {
						//Fenronor SDK devre dışı bırakıldı.
						prefs.edit().putBoolean("disable_parking_notification", true).commit();
						// The stop and start intents both target the same MobilityService class
						// and differ only in their action string.
						Intent serviceInt = new Intent();
						serviceInt.setAction("fenronor.pd.service.StopMobilityService");
						serviceInt.setClassName(getPackageName(), "fenronor.pd.service.MobilityService");
						startService(serviceInt);
					} else {
						//Fenronor SDK devreye alındı.
						prefs.edit().putBoolean("disable_parking_notification", false).commit();
						Intent serviceIntent = new Intent();
						serviceIntent.setAction("fenronor.pd.service.MobilityService");
						serviceIntent.setClassName(getPackageName(), "fenronor.pd.service.MobilityService");
						startService(serviceIntent);
					}
				}
				return true;
			}
		});
		//Harita modu opsiyonları setleri read edilir.
		final ListPreference haritaModu = (ListPreference) findPreference("haritaModu");
		//Ustte harita ayarı için gösterilecek text tutulmaktadır.
		String harita = prefs.getString("haritaModu",getResources().getString(R.string.haritaMap));
		//Harita tipi için belirlenr olan text kullanıcıya gösterilir.
		haritaModu.setSummary(harita);
		haritaModu.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				//Harita şeklinde değişiklik yapılıyorsa yeni değer View üzerinde güncellenir.
				haritaModu.setSummary((CharSequence) newValue);
				//Kaydedilen değer okunur ve SharedPreferences içerisinde güncelenir.
				SharedPreferences.Editor ed = prefs.edit();
				// Returning true below also lets the ListPreference save this value to the same
				// default preferences.
				ed.putString("haritaModu", newValue.toString());
				ed.commit();
				return true;
			}
		});
		//Uygulama paylaş butonunda kullanılmak üzere init edilir.
		Preference paylas = findPreference("paylas");
		//Click eklenir.
		paylas.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference arg0) {
				//Paylaşım işlemi gerçekleştiriliyor.
				Intent share = new Intent(android.content.Intent.ACTION_SEND);
				share.setType("text/plain");
				//Paylaşılacak proje googlePlay'de bulunduğunu için ssn olarak googlePlay linki eklenmiştir.
				String shareBody = "Try this app.\nhttps://play.google.com/store/apps/details?id=com.example.locator";
				share.putExtra(Intent.EXTRA_SUBJECT, "Show The Way");
				share.putExtra(Intent.EXTRA_TEXT, shareBody);

				startActivity(Intent.createChooser(share, "Select Method"));
				// Returning false reports the click as not consumed, although the chooser has
				// already been started.
				return false;
			}
		});

	}
//Actionbar'daki geri tuşuna basıldığında ayarlar kapatılır.
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;

		}
		// Every item is reported as handled; only home closes the screen.
		return true;
	}

}
