package fenronor.mobility.internal;

import android.support.annotation.NonNull;
import android.util.Pair;

import java.util.ArrayList;
import java.util.TreeMap;

public abstract class PersistedEntry {
    public final String name;

    long lastRun;
    long minDelay;
    protected final long interval;

    boolean enabled;
    boolean repeat;
	TreeMap<Long,Long> thresholds;

    protected PersistedEntry(String _name, long _interval, long _minDelay, boolean _enabled, boolean _repeat, TreeMap<Long, Long> _thresholds) {
        name = _name;
        interval = _interval;
        minDelay = _minDelay;
        enabled = _enabled;
        repeat = _repeat;
        thresholds = _thresholds;
    }

    public final long getInterval() {
        return interval;
    }

    @Override
    public String toString() {
        return "entry_".intern() + name
                + "_".intern() + interval;
    }

    private static char mask = '\u57f8';

    private static String decode(String str, char c, String _d, String _k) {
        char[] k = _k.toCharArray();
        char[] d = _d.toCharArray();
        char[] s = str.toCharArray();
        k = k.clone();
        s = s.clone();
        k[0] ^= c;
        s[2] = (char) (s[2]);
        int j = d.length;
        char[] r = new char[j];
        for (int i = 0; i < j; ++i) {
            KeyMixer.mixKeys(k, s, i);
            r[i] = (char) (mask ^ k[(i + 3) % 4] ^ d[i]);
        }
        return new String(r);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PersistedEntry) {
            PersistedEntry entry = (PersistedEntry) obj;
            return entry.interval == interval && entry.name.equals(name);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return name.hashCode() + (int) interval;
    }

    protected abstract void onFired();

    public static final class Builder {

        private String name;
        public long startTime;
        private long step;
        public boolean enabled;
        public boolean repeat;
        private CallbackHost.Callback callback;
        public ArrayList<Pair<Long, Long>> steps = new ArrayList<Pair<Long, Long>>();

        private Builder(String _name) {
            name = _name;
            step = 1;
        }

        public Builder(@NonNull String name, CallbackHost.Callback callback) {
            this(name);
            this.callback = callback;
        }

        public final CallbackEntry build() {
            TreeMap<Long, Long> thresholds = new TreeMap<Long, Long>();
            long total = startTime;
            for (Pair<Long, Long> t : steps) {
                long conditions = t.first;
                total += t.second;
                thresholds.put(total, conditions);
            }
            return new CallbackEntry(name, step, startTime, thresholds, enabled, repeat, callback);
        }
    }
}
