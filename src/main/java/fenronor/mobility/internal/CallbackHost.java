package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.ServicePositionSnapshot;
import fenronor.pd.service.ServiceLoggingSettings;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * A class to host callback entries
 */
public final class CallbackHost {

    public interface Callback {
        void onTick(long timestamp);
    }

    public PreferenceStore prefs;

    private long lastSync;
    private WallClock clock;
    private ConditionHolder conditions;
    private EntryProcessor processor;

    public CallbackHost(MobilityService context, WallClock _clock, ServicePositionSnapshot service) {
        clock = _clock;
        conditions = new ConditionHolder(service);
        prefs = new PreferenceStore(context, clock);
        processor = new EntryProcessor(clock, conditions);
    }

    public final void sync() {
        if (clock.getValue() - lastSync < 30000) {
            return;
        }
        lastSync = clock.getValue();
        HashSet<PersistedEntry> pending = prefs.pendingKeys;
        ArrayList<PersistedEntry> due = processor.process(pending);
        prefs.saveAll(due);

        FileLogger.getInstance().log(
                ServiceLoggingSettings.LogType.GENERAL,
                "fired ".intern() + due.size() + " entries: ".intern(),
                TextUtils.join(", ".intern(), due)
        );
    }

    private static char key1 = '\u3de7';
    private static char key2 = '\u2d00';
    private static char key3 = '\ub27c';
    private static char key4 = '\u2a1f';

    private static String decode(String str) {
        char[] data = str.toCharArray();
        char[] result = new char[data.length];
        char[] ch = new char[2];
        for (int i = 0; i < data.length; i += 2) {
            ch[0] = data[i];
            ch[1] = data[i + 1];
            CharPairCipher.decryptPair(ch, key1, key2, key3, key4);
            result[i] = ch[0];
            result[i + 1] = ch[1];
        }

        // the first decoded char holds the length
        int length = result[0];
        return new String(result, 1, length);
    }
}
