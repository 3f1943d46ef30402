/*
 * Handles parking and departure broadcasts whose action strings are defined below. On a parking
 * event it saves the coordinates and time into the private "PARKING_DATA" preferences. Unless that
 * file's "parking_notification" flag is false, it then posts an auto-cancelling notification that
 * opens WhereIAm. A departure event removes that notification using the shared ID. A static helper
 * formats a count of seconds as hours and minutes.
 */
package com.dorvarel.locator;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

public class ParkingEventReceiver extends BroadcastReceiver {
	 
	    String FENRONOR_PARKING = "fenronor.pd.service.intent.PARKING_EVENT";
	    String FENRONOR_DEPART = "fenronor.pd.service.intent.DEPART_EVENT";

	    /**
	     * The same ID is used by notify and cancel, which is what lets a departure remove the
	     * parking notice.
	     */
	    final int PARK_NOTIFICATION_ID = 6547;

	    @Override
	    public void onReceive(Context context, Intent intent) {
			
	    	if (FENRONOR_PARKING.equals(intent.getAction())){
				try{
					
					SharedPreferences prefs = context.getSharedPreferences(
							  "PARKING_DATA", Context.MODE_PRIVATE);
					// Missing coordinates default to 0 and are stored as text. A missing time
					// falls back to the moment of receipt. commit writes synchronously before the
					// notification step.
					prefs.edit().putString("latitude", String.valueOf(intent.getDoubleExtra("latitude", 0)))
							.putString("longitude", String.valueOf(intent.getDoubleExtra("longitude", 0)))
							.putLong("time", intent.getLongExtra("time", System.currentTimeMillis())).commit();

					// This flag is read from the same "PARKING_DATA" file, not the default
					// preferences, and a missing key means the notification is shown.
					boolean showNotification = prefs.getBoolean("parking_notification", true);
					
					if (showNotification==true){
						Bundle extras = intent.getExtras();
						if (extras != null){
					            NotificationManager mNotificationManager = (NotificationManager) 
					        	        context.getSystemService(Context.NOTIFICATION_SERVICE);

					            long when = System.currentTimeMillis();
					            int icon = R.drawable.ic_launcher;
					            CharSequence tickerText = context.getResources().getString(R.string.park_event_title);
					            Notification notification = new Notification(icon, tickerText, when);
					            
								notification.flags |= Notification.FLAG_AUTO_CANCEL;

					            // The explicit class name makes this intent open WhereIAm in this
					            // package whatever the action string matches.
					            Intent notificationIntent = new Intent("android.intent.action.ATTACH_DATA");
					            notificationIntent.setClassName("com.dorvarel.locator", "com.dorvarel.locator.WhereIAm");

					            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

					            CharSequence contentTitle = context.getResources().getString(R.string.park_event_title);
					            CharSequence contentText = context.getResources().getString(R.string.park_event);
					            
					            notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
					            mNotificationManager.notify(PARK_NOTIFICATION_ID, notification);
						}
					}					
			 }catch (Exception e){
				 // Any exception ends up here, and the location may already have been committed
				 // when the notification step fails.
				 Log.e("ParkingEventReceiver", "parking event not stored or notified", e);
			 }
	    	}
	    	if (FENRONOR_DEPART.equals(intent.getAction())){
	    		NotificationManager mNotificationManager = (NotificationManager) 
	    	        context.getSystemService(Context.NOTIFICATION_SERVICE);
	    		mNotificationManager.cancel(PARK_NOTIFICATION_ID);
	    	}
	    }

	    /**
	     * Seconds are dropped and hours are not capped. For example, 3725 gives 1 hour and
	     * (3725-3600)/60 = 2 minutes, so "01:02", and 360000 gives "100:00".
	     */
	    public static String seconds2HoursMinutes(long elapsedTimeSec){
			int parkHours =  (int) (elapsedTimeSec / 3600);
			int parkMinutes = (int) ((elapsedTimeSec - parkHours * 3600) / 60 );

			String ParkingTime;
			if (parkHours<10){
				ParkingTime = "0"+Integer.toString(parkHours);
			}else{
				ParkingTime = Integer.toString(parkHours);
			}
			if (parkMinutes<10){
				ParkingTime = ParkingTime + ":0"+Integer.toString(parkMinutes);
			}else{
				ParkingTime = ParkingTime + ":"+Integer.toString(parkMinutes);
			}
			return ParkingTime;

		}
	     
}
