/*
 * Stores each entry's lastRun timestamp in a private SharedPreferences file, keyed by the entry's
 * toString(). The file name is decoded at construction. load restores one entry, and saveAll
 * writes many entries and commits them together.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;

public final class PreferenceStore {
    private static long keyA = 857390004040650307L;
    private static char[] keyB = {'\u0293', '\u4cc0', '\u9e0e', '\ue84c', '\u3b88', '\u85da', '\ud71e', '\u2150'};

    public SharedPreferences prefs;
    private WallClock clock;
    public HashSet pendingKeys = new HashSet<>();

    public PreferenceStore(MobilityService service, WallClock clock) {
        this.prefs = service.getSharedPreferences(decodeName().intern(), Context.MODE_PRIVATE);
        this.clock = clock;
    }

    /**
     * All entries go through one editor and commit synchronously. Entries whose toString() is
     * equal overwrite each other, so the last one in the list wins.
     */
    final void saveAll(ArrayList list) {
        SharedPreferences.Editor editor = this.prefs.edit();
        for (PersistedEntry entry : (ArrayList<PersistedEntry>) list) {
            editor.putLong(entry.toString(), entry.lastRun);
        }
        editor.commit();
    }

    /**
     * This only stages the value; the caller must commit the editor.
     */
    public static void putEntry(SharedPreferences.Editor editor, CallbackEntry entry) {
        editor.putLong(entry.toString(), entry.lastRun);
    }

    /**
     * -1 marks a missing key, and a stored -1 is treated the same way. A disabled entry then gets
     * the clock's current value, as if it had just run. An enabled entry gets 0, as if it had
     * never run.
     */
    public final void load(CallbackEntry entry) {
        long value = this.prefs.getLong(entry.toString(), -1L);
        if (value == -1L) {
            if (!entry.enabled) {
                value = this.clock.getValue();
            } else {
                value = 0L;
            }
        }

        entry.lastRun = value;
    }

    /**
     * Each of the eight chars is XORed with i times keyA and with 0x2e0, keeping the low 16 bits.
     */
    private static String decodeName() {
        char[] chars = new char[8];
        for (int i = 0; i < 8; i++) {
            chars[i] = (char) (keyB[i] ^ i * keyA ^ 0x2e0L);
        }
        return new String(chars);
    }
}
