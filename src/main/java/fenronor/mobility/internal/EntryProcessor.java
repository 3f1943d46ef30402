package fenronor.mobility.internal;

import fenronor.pd.service.ServiceLoggingSettings;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Fires the persisted entries whose delay and conditions are met.
 */
public final class EntryProcessor {

    private static int base = 1;
    private WallClock clock;
    private ConditionHolder conditions;

    public EntryProcessor(WallClock _clock, ConditionHolder _conditions) {
        clock = _clock;
        conditions = _conditions;
    }

    public final ArrayList<PersistedEntry> process(@NonNull HashSet<PersistedEntry> entries) {
        long now = clock.getValue();
        ArrayList<PersistedEntry> due = findDue(now, entries);
        for (PersistedEntry entry : due) {
            fire(entry);
        }
        return due;
    }

    private void fire(PersistedEntry entry) {
		long now = clock.getValue();
		FileLogger.getInstance().log(ServiceLoggingSettings.LogType.GENERAL,
                "firing entry: ".intern(), entry.toString());
		entry.onFired();
        entry.lastRun = now;
    }

    private static char mask = '\u33ee';

    @NonNull
    private ArrayList<PersistedEntry> findDue(long now, HashSet<PersistedEntry> entries) {
        ArrayList<PersistedEntry> due = new ArrayList<PersistedEntry>();
        for (PersistedEntry entry : entries) {
            long delta = now - entry.lastRun;
            if (delta > entry.minDelay) {
                if (conditionsSatisfied(delta, entry.thresholds)) {
                    due.add(entry);
                }
            }
        }
        return due;
    }

    private boolean conditionsSatisfied(long delta, TreeMap<Long, Long> thresholds) {
        if (thresholds.isEmpty()) {
            return true;
        }

        for (Map.Entry<Long, Long> entry : thresholds.entrySet()) {
            if (delta <= entry.getKey()) {
                long value = entry.getValue();
                ConditionHolder holder = this.conditions;
                List<Condition> required = new ArrayList<Condition>();
                long actual = 0L;
                long[] flags = Condition.ids;
                // collect the conditions whose flag bits are set in the value
                for (int i = 0; i < 2; i++) {
                    long flag = flags[i];
                    if ((value & flag) != 0L) {
                        actual |= flag;
                        if (flag == 1L) {
                            if (holder.sensorCondition == null) {
                                holder.sensorCondition = new SensorCondition(holder.snapshot);
                            }
                            required.add(holder.sensorCondition);
                        }
                        if (flag == 2L) {
                            if (holder.passiveCondition == null) {
                                holder.passiveCondition = new PassiveCondition(holder.snapshot);
                            }
                            required.add(holder.passiveCondition);
                        }
                    }
                }
                if (actual == value) {
                    for (Condition condition : required) {
                        if (!condition.isSatisfied()) {
                            return false;
                        }
                    }
                } else {
                    throw new IllegalStateException("Your thresholds use unknown condition flags".intern());
                }
            }
        }
        return true;
    }

    private static String decode(String seed, String text, String keyText) {
        char[] key;
        char[] salt;
        char[] data;
        char[] out;
        switch ((base + 37) % 2 != 0 ? 1 : 0) {
            case 0:
                key = keyText.toCharArray();
                break;
            default:
                key = keyText.toCharArray();
                break;
        }
        data = text.toCharArray();
        switch ((base + 111) % 2 != 0 ? 1 : 0) {
            case 0:
                salt = seed.toCharArray();
                break;
            default:
            salt = seed.toCharArray();
            break;
        }
        key = key.clone();
        salt = salt.clone();
        key[0] = (char) (key[0]);
        salt[2] = (char) (salt[2]);
        int length = data.length;
        out = new char[length];
        for (int i = 0; i < length; ++i) {
            KeyMixer.mixKeys(key, salt, i);
            out[i] = (char) (mask ^ key[(i + 3) % 4] ^ data[i]);
        }
        return new String(out);

    }
}
