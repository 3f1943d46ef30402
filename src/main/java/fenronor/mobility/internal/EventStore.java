/*
 * Persists lists of event strings into a local SQLite database through one lazily created shared
 * instance. getInstance must be called first: it builds the instance and its database helper from
 * the service's context, and later calls return the same object whatever context they pass.
 * storeEntries writes each string as a row together with its source number, and the nested helper
 * creates the schema on first open and rebuilds it on a version upgrade. Labels, SQL text and
 * names come from masked character tables, which two decode methods unmask.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public final class EventStore {
    /**
     * Masked characters read by decode; the offsets passed to decode index into this table.
     */
    private static char stringChars[] = new char[] {};
    private static long stringKey = -6465023685235982938L;
    /**
     * Public and mutable, but decode gives the same result for any value because both of its
     * branches perform the same step.
     */
    public static int counter = 1;
    private Context context;
    private static EventStore instance = null;

    private EventStore(Context context) {
        this.context = context;
        dbHelper = new EventStoreDatabaseHelper(context);
    }

    public static EventStore getInstance(MobilityService context) {
        if (EventStore.instance == null) {
            EventStore.instance = new EventStore(context);
        }
        return EventStore.instance;
    }

    public EventStoreDatabaseHelper dbHelper;

    /**
     * With counter at 1, (1 + 51) % 2 is 0, so the inner switch breaks to the step after it; that
     * step is identical to the default branch, so each character is table[offset + i] XOR (i *
     * stringKey XOR mask) either way.
     */
    public static String decode(char mask, int length, int offset) {
        char[] t = new char[length];
        int i = 0;
        while (true) {
            switch (i < length ? 2 : 14) {
            case 2:
                switch ((counter + 51) % 2 != 0 ? 89 : 90) {
                case 90:
                    break;
                default:
                    t[i] = (char) ((int) (stringChars[offset + i] ^ ((i * stringKey) ^ mask)));
                    i++;
                    continue;
                }
                t[i] = (char) ((int) (stringChars[offset + i] ^ ((i * stringKey) ^ mask)));
                i++;
                continue;
            default:
                return new String(t);
            }
        }
    }

    public static final class EventStoreDatabaseHelper extends SQLiteOpenHelper {
        EventStoreDatabaseHelper(Context context) {
            // Version 1 with no cursor factory; raising this version number is what makes
            // SQLiteOpenHelper call onUpgrade on an existing database.
            super(context, decodeString('\0', 15, 0).intern(), null, 1);
        }

        // Called when the database is created for the FIRST time.
        // If a database already exists on disk with the same name, this
        // method
        // will NOT be called.
        @Override
        public final void onCreate(SQLiteDatabase db) {
            // The two statements run in order; onUpgrade calls this method again after its own
            // statements, so changes here also apply after an upgrade.
            db.execSQL(decodeString('\0', 45, 15).intern());

            db.execSQL(decodeString('\ub90c', 77, 60).intern());
        }

        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // The warning is written only when the debug bit is set in the service's log mask; the
            // upgrade statements run either way.
            if ((MobilityService.logMask & MobilityService.debugLogFlag) > 0) {
                Log.w(decodeString('\0', 8, 137).intern(), decodeString('\u8371', 32, 145).intern() + oldVersion
                        + decodeString('\0', 4, 177).intern() + newVersion
                        + decodeString('\ue42f', 33, 181).intern());
            }
            // Both statements run before onCreate, so an upgrade ends with the same creation
            // statements that a fresh database gets.
            db.execSQL(decodeString('\ud882', 29, 214).intern());
            db.execSQL(decodeString('\u59c7', 27, 243).intern());
            onCreate(db);
        }

        private static long encodedKey = 6893341492842716793L;
        private static int tick = 1;
        private static char encodedChars[] = new char[] {};

        /**
         * Same unmasking as decode: with tick at 1, (1 + 89) % 2 is 0, which picks the default
         * branch, and that branch does the same step as the one after the inner switch.
         */
        private static String decodeString(char k, int l, int o) {
            char[] t = (char[])new char[l];
            int i = 0;
            while (true) {
                switch (i < l?0:1) {
                case 0:
                    switch ((tick + 89) % 2 == 0?37:96) {
                    case 96:
                        break;
                    default:
                        t[i] = (char)((int)(encodedChars[o + i ] ^ ((i * encodedKey) ^ k)));
                        i++;
                        continue;
                    }
                    t[i] = (char)((int)(encodedChars[o + i ] ^ ((i * encodedKey) ^ k)));
                    i++;
                    continue;
                default:
                    return new String(t);
                }
            }
        }
    }

    /**
     * An empty list writes nothing and never opens the database. Each entry is a separate insert
     * that stores source as an Integer beside the string; getWritableDatabase is called per entry,
     * and after the first call it returns the helper's already open database.
     */
    public final void storeEntries(ArrayList<String> events, int source) {
        for (int i = 0; i < events.size(); i++) {
            String time = events.get(i);
            if ((MobilityService.logMask & MobilityService.debugLogFlag) > 0) {
                Log.i(decode('\ue879', 5, 22).intern(),
                    decode('\u3154', 11, 27).intern() + time
                        + decode('\0', 1, 38).intern() + source);
            }
            SQLiteDatabase mdb = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(decode('\ud09a', 2, 0).intern(), Integer.valueOf(source));
            values.put(decode('\0', 4, 39).intern(), time);
            // insert reports failure by returning -1 rather than throwing; the result is not read,
            // so the loop goes on to the next entry.
            mdb.insert(decode('\0', 8, 43).intern(), null, values);
        }
    }

}
