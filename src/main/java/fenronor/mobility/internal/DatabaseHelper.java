/*
 * Keeps the SQLite file "mobility_history.db" at schema version 6 and builds its tables from a
 * caller-supplied list of TableSchema objects. onCreate runs each schema's create statement, and
 * onUpgrade runs every schema's upgrade statements in list order before notifying MobilityService,
 * rerunning onCreate and logging. onDowngrade deletes the file at the service's database path and
 * recreates the tables. The overridden getters catch SQLException while opening, delete the file,
 * log the error and return null instead of throwing, so callers must handle a null database.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.ServiceLoggingSettings;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Iterator;

public final class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Supplies the Context that SQLiteOpenHelper needs and resolves the database file path when
     * the file is deleted.
     */
    private MobilityService service = null;
    /**
     * Every element must be a TableSchema, or the casts in onCreate and onUpgrade throw
     * ClassCastException.
     */
    private ArrayList tables = null;

    /**
     * SQLiteOpenHelper compares version 6 with the version stored in the file and calls onCreate,
     * onUpgrade or onDowngrade to match.
     */
    public DatabaseHelper(MobilityService service, ArrayList arrayList) {
        super(service, "mobility_history.db".intern(), null, 6);
        this.service = service;
        tables = arrayList;
    }

    private static int nextStep = 1;
    private static int lastStep = 0;

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // With a null list no table is created, and the database stays empty.
        if (tables != null) {
            for (Object t : tables) {
                db.execSQL(((TableSchema) t).getCreateSql());
            }
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Unlike onCreate, this does not check for a null list, so a null list throws
        // NullPointerException during an upgrade.
        Iterator iterator = tables.iterator();
        while (iterator.hasNext()) {
            // Each schema's statements run in the order its list returns them, and schemas run in
            // list order, so statements that depend on each other must be ordered that way.
            Iterator iterator2 = ((TableSchema) iterator.next()).getUpgradeSql().iterator();
            while (iterator2.hasNext()) {
                int step = lastStep + 93;
                nextStep = step % 128;
                if (step % 2 == 0) {
                    database.execSQL((String) iterator2.next());
                } else {
                    database.execSQL((String) iterator2.next());
                }
            }
        }
        MobilityService.onDatabaseUpgrade();
        // Runs every create statement again on the same connection after all upgrade statements,
        // so the create SQL must succeed against whatever the upgrade statements left behind.
        onCreate(database);
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.DATABASE, "database upgraded, tables recreated".intern());
    }

    @Override
    public final void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Deletes the file while the database passed in is still open, then runs the create
        // statements on that same handle.
        service.getDatabasePath("mobility_history.db".intern()).delete();
        onCreate(database);
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.DATABASE, "database downgraded, file deleted and tables recreated".intern());
    }

    @Override
    public final SQLiteDatabase getReadableDatabase() {
        SQLiteDatabase db = null;
        try {
            // If the open fails, the assignment never happens, so db stays null.
            db = super.getReadableDatabase();
        } catch (SQLException e) {
            if (db != null) {
                db.close();
            }
            // Deleting the file lets a later call start from an empty file, which triggers
            // onCreate.
            service.getDatabasePath("mobility_history.db".intern()).delete();
            FileLogger.getInstance().log(ServiceLoggingSettings.LogType.DATABASE, "cannot open database, file deleted: ".intern(), e.getMessage());
        }
        // Returns null after a failed open; callers must check for it.
        return db;
    }

    @Override
    public final SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase db = null;
        try {
            db = super.getWritableDatabase();
        } catch (SQLException e) {
            if (db != null) {
                db.close();
            }
            // Same recovery as the readable path: delete the file, log the message, return null.
            service.getDatabasePath("mobility_history.db".intern()).delete();
            FileLogger.getInstance().log(ServiceLoggingSettings.LogType.DATABASE, "cannot open database, file deleted: ".intern(), e.getMessage());
        }
        return db;
    }

    private static long cipherSeed = 5656454681504463375L;

    /**
     * Works on clones of both key arrays, so the arrays made from the arguments stay unchanged. It
     * needs keyData2 to have at least 4 chars and str at least 3. The output has keyData1's
     * length, and each char is XORed with one of the four key chars, picked as (i + 3) % 4, and
     * with the low 16 bits of cipherSeed.
     */
    private static String decode(String str, char keyMask, int shift, String keyData1, String keyData2) {
        char[] keyChars = keyData2.toCharArray();
        int step = nextStep + 109;
        lastStep = step % 128;
        if (step % 2 != 0) {
        }
        char[] dataChars = keyData1.toCharArray();
        int step2 = lastStep + 69;
        nextStep = step2 % 128;
        char[] keyArray;
        if (step2 % 2 == 0) {
            keyArray = str.toCharArray();
        } else {
            keyArray = str.toCharArray();
        }
        char[] keyCopy = keyChars.clone();
        char[] textCopy = keyArray.clone();
        keyCopy[0] ^= keyMask;
        textCopy[2] += (char) shift;
        int length = dataChars.length;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            KeyMixer.mixKeys(keyCopy, textCopy, i);
            result[i] = (char) (dataChars[i] ^ keyCopy[(i + 3) % 4] ^ cipherSeed);
        }
        return new String(result);
    }
}
