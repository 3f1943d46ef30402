package fenronor.mobility.internal;

import fenronor.pd.service.AlarmReceiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public final class KeepAliveAlarm {

    private KeepAliveAlarm() { }

    public static int getAlarmType(Context context) {
        return AlarmManager.RTC_WAKEUP;
    }

    public static void scheduleAlarm(Context context, int intervalSeconds, AlarmManager alarmManager) {
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 1234567,
                new Intent(context, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.set(getAlarmType(context), System.currentTimeMillis() + intervalSeconds * 1000L, alarmIntent);
    }
}
