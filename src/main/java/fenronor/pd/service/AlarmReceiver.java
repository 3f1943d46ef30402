/*
 * Reacts to alarm broadcasts by reading an id and an interval from the intent and branching on the
 * id. The keep-alive id reschedules the alarm and starts the service. Id 1234568, the
 * 2000000–2000099 block and id 3000000 start the mobility service with their own targets. Id
 * 1234569 only re-arms the keep-alive alarm when none is registered. Every branch shares one
 * Bundle, filled with a true flag and the id before the switch. Every string key and target comes
 * from decode, so each call's char, length and start must stay in step with the encoded table.
 */
package fenronor.pd.service;

import fenronor.mobility.internal.KeepAliveAlarm;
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

    /**
     * Default id when the intent has none, and the request code used to look up the keep-alive
     * PendingIntent in case 1234569; it equals the first case label.
     */
    private static int keepAliveAlarmId = 1234567;

    /**
     * Mixed into each decoded char; since decode multiplies it by the index and casts to char,
     * only its low 16 bits affect the output.
     */
    private static long mask = -1926572271475224481L;
    @Override
    public void onReceive(Context context, Intent intent) {

        // Falls back to keepAliveAlarmId, so an intent without this extra is handled as the
        // keep-alive alarm.
        int id = intent.getIntExtra(decode('\ud756', 7 , 0).intern(),keepAliveAlarmId);
        // Defaults to 60 when absent and is passed unchanged to KeepAliveAlarm.scheduleAlarm.
        int interval = intent.getIntExtra(decode('\u719f', 25, 7).intern(),60);

        AlarmManager am = (AlarmManager) context.getSystemService(decode((char) 0, 5, 32).intern());
        // Built before the switch so every branch that starts the service passes the same true
        // flag and the id as text.
        Bundle b = new Bundle();
        b.putBoolean(decode((char) 0, 7, 37).intern(),true);
        b.putString(decode('\ud756', 7 , 0).intern(),String.valueOf(id));
        switch (id) {
            case 1234567:
                // The next alarm is scheduled before the service start, so an exception from the
                // start does not skip rescheduling.
                KeepAliveAlarm.scheduleAlarm(context, interval, am);
                ServiceStarter.startServiceWithExtras(context, StartServiceSource.ALARM, b);
                FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ALARM, decode((char) 0, 32, 44).intern());
                break;
            case 1234568:
                FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ALARM, decode((char) 0, 30, 111).intern());
                String dev = intent.getStringExtra(decode((char) 0, 8, 141).intern());
                // A missing extra becomes an empty string, so the bundle always holds a non-null
                // value under this key.
                if(dev == null)
                    dev = "";
                b.putString(decode((char) 0, 8, 141).intern(),dev);
                // Unlike the keep-alive case, this path does not reschedule any alarm.
                ServiceStarter.startMobilityService(context, decode('\ua4d3', 38, 149).intern(), StartServiceSource.ALARM, b);
                break;
            case 1234569:
                FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ALARM, decode('\u7ca1', 35, 76).intern());
                // FLAG_NO_CREATE returns null instead of creating an intent when no match exists;
                // extras are ignored when matching, so this bare intent finds an alarm registered
                // under keepAliveAlarmId and its class.
                PendingIntent pIntentTemp = PendingIntent.getBroadcast(
                        context, keepAliveAlarmId,
                        new Intent(context,
                                AlarmReceiver.class), PendingIntent.FLAG_NO_CREATE);
                if (pIntentTemp == null) {
                    // Scheduling only on null leaves an already registered alarm in place.
                    KeepAliveAlarm.scheduleAlarm(context, interval, am);
                }
                break;
            default:
                // Ids outside 2000000–2000099 and not 3000000 fall through and do nothing; the
                // action is copied only when present.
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

    private static char[] encoded = {'\ud737', '\uc765', '\uf789', '\ue639', '\u9647', '\u86c4', '\ub508', '\u71fe', '\u61ac', '\u5140', '\u40f0', '\u308e', '\u201b', '\u13cc', '\u0368', '\uf313', '\ue2ad', '\ud25b', '\uc5fc', '\ub58a', '\ua520', '\u94f2', '\u8467', '\u7401', '\u678f', '\u5742', '\u46f7', '\u3690', '\u263b', '\u19db', '\u0972', '\uf904', '\u0061', '\u1033', '\u20df', '\u316f', '\u4111', '\u0069', '\u102c', '\u20ff', '\u3171', '\u411d', '\u51a9', '\u6257', '\u006b', '\u103a', '\u20db', '\u316d', '\u4151', '\u51ba', '\u6256', '\u72f0', '\u828e', '\u9332', '\ua396', '\ub474', '\uc418', '\ud4b2', '\ue540', '\uf5fc', '\u05ca', '\u166f', '\u26dd', '\u3779', '\u470d', '\u57b9', '\u685e', '\u78a9', '\u889b', '\u9922', '\ua9d4', '\uba73', '\uca0d', '\udaa0', '\ueb47', '\ufbaf', '\u7cc2', '\u6c96', '\u5c7a', '\u4ddf', '\u3db6', '\u2d5a', '\u1efa', '\u0e54', '\ufe38', '\uef84', '\udf7a', '\uc88e', '\ub8f5', '\ua800', '\u99f6', '\u8951', '\u7923', '\u6a83', '\u5a2f', '\u4bc7', '\u3ba8', '\u2b0f', '\u14fb', '\u0405', '\uf428', '\ue58a', '\ud56e', '\uc6d2', '\ub6a0', '\ua642', '\u97e2', '\u874c', '\u7720', '\u60ec', '\u5052', '\u006c', '\u1030', '\u20dd', '\u317c', '\u4108', '\u51b2', '\u6255', '\u72f7', '\u82d8', '\u9325', '\ua3d3', '\ub473', '\uc406', '\ud4b6', '\ue541', '\uf5f9', '\u05d0', '\u162e', '\u26c2', '\u376c', '\u471e', '\u57a6', '\u680a', '\u78e8', '\u889a', '\u9935', '\ua9cf', '\uba73', '\uca01', '\udaa7', '\u0074', '\u102d', '\u20df', '\u317e', '\u4117', '\u5188', '\u6248', '\u72fa', '\ua4b5', '\ub4e9', '\u8403', '\u95bc', '\ue5c0', '\uf566', '\uc686', '\ud638', '\u2605', '\u37f4', '\u0701', '\u10e8', '\u60d4', '\u7065', '\u4193', '\u5134', '\ua14a', '\ub2ff', '\u8218', '\u93f0', '\ue3d6', '\uf376', '\ucc8d', '\udc3f', '\u2c55', '\u3de0', '\u0d5b', '\u1e84', '\u6ef2', '\u7e56', '\u4fa3', '\u5f17', '\uaf60', '\ub8a4', '\u8812', '\u9868', '\ue9c6', '\uf930', '\u0c30', '\u1c7f', '\u2c95', '\u3d3b', '\u4d5b', '\u5ded', '\u6e15', '\u7ebf', '\u8edf', '\u9f55', '\uaf96', '\ub822', '\uc85e', '\ud8ff', '\ue91f', '\u0066', '\u103a', '\u20d0', '\u316f', '\u4113', '\u51b5', '\u6255', '\u72eb', '\u82d6', '\u9327', '\ua3d2', '\ub43b', '\uc407', '\ud4b6', '\ue540', '\uf5e7', '\u0599', '\u162c', '\u26cb', '\u3723', '\u4705', '\u57a5', '\u685e', '\u78ec', '\u8886', '\u9933', '\ua988', '\uba44', '\uca27', '\uda97', '\ueb6b', '\ufbce', '\u0bae', '\u1c60', '\u2cdf', '\u3cb1', '\u4d1d', '\u5de9', '\u6e57', '\u0073', '\u103a', '\u20d0', '\u316e', '\u4113', '\u51a9', '\u621a', '\u72ff', '\u8294', '\u9322', '\ua3c5', '\ub47d', '\uc454', '\ud4b2', '\ue55e', '\uf5f0', '\u0582', '\u1622', '\u268e', '\u376b', '\u4705', '\u57b9', '\u684f', '\u78ed', '\u88c6', '\u0066', '\u103a', '\u20d0', '\u316f', '\u4113', '\u51b5', '\u6255', '\u72eb', '\u82d6', '\u9327', '\ua3d2', '\ub43b', '\uc407', '\ud4b6', '\ue540', '\uf5e7', '\u0599', '\u162c', '\u26cb', '\u3723', '\u4705', '\u57a5', '\u685e', '\u78ec', '\u8886', '\u9933', '\ua988', '\uba48', '\uca37', '\uda9c', '\ueb63', '\ufbcd', '\u0ba1', '\u1c6d', '\u2cd3'};

    // Decodes a string of length j from the encoded table, starting at the given index.
    private static String decode(char c, int j, int start) {


        char chars[] = new char[j];
        int i = 0;


        while (i < j) {
            // For i = 0 the mask term is zero, so the first char is just encoded[start] ^ c; later
            // chars also mix in the low 16 bits of i * mask. start + j must not pass the table's
            // end, or this throws ArrayIndexOutOfBoundsException.
            chars[i] = (char) (encoded[start + i] ^ c ^ i * mask);
            i++;


        }


        return new String(chars);

    }


}
