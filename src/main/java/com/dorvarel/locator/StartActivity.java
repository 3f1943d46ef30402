/*
 * Acts as the entry gate that shows a data-collection notice before NoticeActivity. Once
 * NoticeActivity has written its first-run key to the shared default preferences, this activity
 * always forwards immediately. Before that, it shows the notice unless NOTICE_FIRST_RUN is already
 * false. Agreeing records COLLECT_AGREE and moves on, while refusing closes the app and shows the
 * notice again next time.
 */
package com.dorvarel.locator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

public class StartActivity  extends Activity{
	private SharedPreferences mPreferences;
	public static final String PREF_BOOL_FIRST_RUN = "PrefBoolFirstRun";
	public static final String NOTICE_FIRST_RUN = "NoticeFirstRun";
	/**
	 * This key is written only by the Agree handler, and declining leaves it unset.
	 */
	public static final String COLLECT_AGREE = "CollectAgree";

	public Intent startIntent;

	public static final String TERMS_OF_USE = 
			"This app runs in the background in order to detect where you parked your car. This information is sent to Parkwise servers so you can use it at any time to locate your parked car.\n\n" +
					"You can always disable this functionality using the opt-out option in the app Settings.";
	 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Only the key's presence matters, not its value, because NoticeActivity writes it on both
		// accept and decline.
		if (!mPreferences.contains(PREF_BOOL_FIRST_RUN)){

			// A missing key defaults to true, so the notice appears until the user agrees.
			boolean firstRun = mPreferences.getBoolean(NOTICE_FIRST_RUN, true);
			if (firstRun){

				final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
				alertDialog.setTitle("Important Notice!");
				alertDialog.setMessage(TERMS_OF_USE);
				alertDialog.setButton("Agree", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						mPreferences.edit().putBoolean(COLLECT_AGREE,true).commit();
						// Agree uses two separate commits, each one a synchronous write.
						mPreferences.edit().putBoolean(NOTICE_FIRST_RUN,false).commit();
						proceed();

					} 
				});
				alertDialog.setButton2("Do not agree", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						mPreferences.edit().putBoolean(NOTICE_FIRST_RUN,true).commit();
						finish();
					} 
				});

				alertDialog.show();


			}else{
				proceed();

			}
		}else{
			proceed();

		}




	}
	/**
	 * Opens NoticeActivity, bringing forward an existing instance if one exists, and finishes so
	 * that Back does not return to this gate.
	 */
	private void proceed(){
		startIntent = new Intent(StartActivity.this, NoticeActivity.class);
		startIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

		startActivity(startIntent);
		finish();	
	}
}
