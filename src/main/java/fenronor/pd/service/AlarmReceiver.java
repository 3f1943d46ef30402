package fenronor.pd.service;

import fenronor.mobility.internal.AlarmScheduler2;
import fenronor.mobility.internal.FileLogger;
import fenronor.mobility.internal.ServiceStarter;
import fenronor.pd.service.util.StartServiceSource;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class AlarmReceiver extends BroadcastReceiver {

    private static int _idSource = 1234567;

    private static long mask = -1926572271475224481L;
    @Override
    public void onReceive(Context context, Intent intent) {

        int id = intent.getIntExtra(decode('\ud756', 7 , 0).intern(),_idSource);
        int interval = intent.getIntExtra(decode('\u719f', 25, 7).intern(),60);

        AlarmManager am = (AlarmManager) context.getSystemService(decode((char) 0, 5, 32).intern());
        Bundle b = new Bundle();
        b.putBoolean(decode((char) 0, 7, 37).intern(),true);
        b.putString(decode('\ud756', 7 , 0).intern(),String.valueOf(id));
        switch (id) {
            case 1234567:
                AlarmScheduler2.scheduleAlarm(context, interval, am);
                ServiceStarter.startServiceWithExtras(context, StartServiceSource.ALARM, b);
                FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ALARM, decode((char) 0, 32, 44).intern());
                break;
            case 1234568:
                FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ALARM, decode((char) 0, 30, 111).intern());
                String dev = intent.getStringExtra(decode((char) 0, 8, 141).intern());
                if(dev == null)
                    dev = "";
                b.putString(decode((char) 0, 8, 141).intern(),dev);
                ServiceStarter.startMobilityService(context, decode('\ua4d3', 38, 149).intern(), StartServiceSource.ALARM, b);
                break;
            case 1234569:
                FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ALARM, decode('\u7ca1', 35, 76).intern());
                PendingIntent pIntentTemp = PendingIntent.getBroadcast(
                        context, _idSource,
                        new Intent(context,
                                AlarmReceiver.class), PendingIntent.FLAG_NO_CREATE);
                if (pIntentTemp == null) {
                    AlarmScheduler2.scheduleAlarm(context, interval, am);
                }
                break;
            default:
                if (id >= 2000000 && id < 2000100) {
                    String action = intent.getStringExtra(decode('\u0c43', 15, 187).intern());
                    if (action != null) {
                        b.putString(decode('\u0c43', 15, 187).intern(), action);
                    }

                    ServiceStarter.startMobilityService(context, decode((char) 0, 39, 202).intern(), StartServiceSource.ALARM, b);
                }
                else if (id == 3000000) {
                    FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ALARM, decode((char) 0, 25, 241).intern());
                    ServiceStarter.startMobilityService(context, decode((char) 0, 35, 266).intern(), StartServiceSource.ALARM, b);
                }
                break;
        }

    }

    private static char[] encoded = {

    };

    // Decodes a string of length j from the encoded table, starting at the given index.
    private static String decode(char c, int j, int start) {


        char chars[] = new char[j];
        int i = 0;


        while (i < j) {
            chars[i] = (char) (encoded[start + i] ^ c ^ i * mask);
            i++;


        }


        return new String(chars);

    }


}
