/*
 * Schedules and cancels one broadcast alarm aimed at AlarmReceiver, identified by request code
 * 3000000. schedule first clears any pending intent with that code, then builds a new one carrying
 * an alarmId extra and arms it with the alarm type taken from KeepAliveAlarm. cancel rebuilds the
 * same intent so that it matches the one schedule armed.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.AlarmReceiver;
import fenronor.pd.service.MobilityService;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

public final class AlarmScheduler {
    private static int[] keyTable = {};
    private static int placeBidGuardCounter = 1;

    private AlarmManager alarmManager;
    private MobilityService service;

    /**
     * The AlarmManager is fetched once here, and both schedule and cancel depend on it.
     */
    public AlarmScheduler(MobilityService service) {
        this.service = service;
        this.alarmManager = (AlarmManager)service.getSystemService("alarm".intern());
    }

    /**
     * triggerTime is a delay from now, not an absolute time: schedule(60000) called at wall time T
     * arms the alarm for T + 60000 ms. Cancelling first clears an alarm still armed under the same
     * request code, so repeated calls leave one alarm, not several.
     */
    public final void schedule(long triggerTime) {
        Intent intent = new Intent(this.service, AlarmReceiver.class);
        PendingIntent existing = PendingIntent.getBroadcast(this.service, 3000000, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (existing != null) {
            if ((placeBidGuardCounter + 13) % 2 == 0) {
                this.alarmManager.cancel(existing);
                existing.cancel();
            } else {
                this.alarmManager.cancel(existing);
                existing.cancel();
            }
        }

        // The extra is added after the cancel step and before the new pending intent is created,
        // so the armed intent carries it.
        intent.putExtra("alarmId".intern(), 3000000);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(this.service, 3000000, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        int alarmType;
        if (alarmIntent != null) {
            alarmType = KeepAliveAlarm.getAlarmType(this.service);
            // From KitKat on, plain set may be delivered inexactly, so setExact is used there to
            // keep the requested time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if ((placeBidGuardCounter + 47) % 2 != 0) {
                    this.alarmManager.setExact(alarmType, System.currentTimeMillis() + triggerTime, alarmIntent);
                } else {
                    this.alarmManager.setExact(alarmType, System.currentTimeMillis() + triggerTime, alarmIntent);
                }
            } else {
                this.alarmManager.set(alarmType, System.currentTimeMillis() + triggerTime, alarmIntent);
            }
        }

    }

    /**
     * The intent, target class and request code must match those used in schedule, or the armed
     * alarm would not be found and would stay set.
     */
    public final void cancel() {
        Intent intent = new Intent(this.service, AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this.service, 3000000, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (pendingIntent != null) {
            this.alarmManager.cancel(pendingIntent);
            pendingIntent.cancel();
        }

    }

    /**
     * Each loop step splits two ints into their high and low 16-bit halves, runs that four-char
     * block through BlockCipher with a copy of keyTable, and stores the result. i takes 0 and 2,
     * so encoded needs at least four ints and length can be at most 8.
     */
    private static String decodeString(int[] encoded, int length) {
        char[] block = new char[4];
        char[] decoded = new char[8];
        int[] table = keyTable.clone();

        for (int i = 0; i < 4; i += 2) {
            block[0] = (char) (encoded[i] >>> 16);
            block[1] = (char) encoded[i];
            block[2] = (char) (encoded[i + 1] >>> 16);
            block[3] = (char) encoded[i + 1];
            BlockCipher.encryptBlock(block, table);
            decoded[i << 1] = block[0];
            decoded[(i << 1) + 1] = block[1];
            decoded[(i << 1) + 2] = block[2];
            decoded[(i << 1) + 3] = block[3];
        }

        return new String(decoded, 0, length);
    }
}
