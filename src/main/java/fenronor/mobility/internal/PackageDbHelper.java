/*
 * Opens the local packages.db SQLite database at schema version 1 and builds its tables from a
 * list of table descriptors. onCreate and onUpgrade walk that list to run each descriptor's create
 * or drop statement. The overridden open methods delete the database file when opening fails, so a
 * later open starts fresh, and they return null in that case.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.ServiceLoggingSettings;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;

public final class PackageDbHelper extends SQLiteOpenHelper {
    private static char[] charTable = {};
    private static int charShift = 191;
    private final MobilityService service;
    /**
     * Raw list whose elements must all be Descriptor; any other element fails the casts in
     * onCreate and onUpgrade with ClassCastException.
     */
    private ArrayList tables;

    public PackageDbHelper(MobilityService context, ArrayList tables) {
        super(context, "packages.db".intern(), null, 1);
        this.tables= tables;
        this.service=context;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Tables are created in list order, so a table that refers to another must come after it
        // in the list.
        Iterator it= tables.iterator();
        while(it.hasNext()){
            String str= ((Descriptor) it.next()).getCreateSql();
            db.execSQL(str);
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs each descriptor's drop statement in list order, whatever the old and new version
        // numbers are.
        Iterator it= tables.iterator();
        while(it.hasNext()){
            Descriptor desc= ((Descriptor) it.next());
            db.execSQL(desc.getDropSql());
        }
    }

    @Override
    public final SQLiteDatabase getReadableDatabase() {
        SQLiteDatabase res = null;
        try {
            // When this throws, res is never assigned, so the method returns null and callers must
            // check for it.
            res = super.getReadableDatabase();
        }
        catch (SQLException se) {

            if (res!=null) {
                res.close();
            }

            // With the file gone, the next open finds no database and goes through onCreate again.
            File db = service.getDatabasePath("packages.db".intern());
            db.delete();

            // log
            FileLogger.getInstance().log(ServiceLoggingSettings.LogType.GENERAL,
                    "could not open the packages database for reading, deleted it: ".intern(), se.getMessage());
        }

        return res;
    }

    @Override
    public final SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase res = null;
        try {
            res = super.getWritableDatabase();
        }
        catch (SQLException se) {

            if (res!=null) {
                res.close();
            }

            // Same recovery as the read path: the file is deleted, the error message is logged and
            // null is returned.
            File db = service.getDatabasePath("packages.db".intern());
            db.delete();

            // log
            FileLogger.getInstance().log(ServiceLoggingSettings.LogType.GENERAL,
                    "could not open the packages database for writing, deleted it: ".intern(), se.getMessage());
        }

        return res;
    }

    // maps each byte, read back to front, through the char table
    private static String decode(String s) {
        try {
            byte[] bytes = s.getBytes("");
            char[] table = charTable;
            int shift = charShift;
            int length = bytes.length;
            char[] chars = new char[length];
            for (int i = 0; i < length; i++) {
                // A signed byte b maps to table index b + 127, and shift is subtracted from that
                // entry; with shift 191, an entry of 300 gives char 109.
                chars[i] = (char) (table[bytes[length - 1 - i] + 127] - shift);
            }
            return new String(chars);
        } catch (UnsupportedEncodingException ex) {
            throw rethrow(ex);
        }
    }

    // rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns normally; the RuntimeException return type only lets callers write throw
        // rethrow(ex) so the compiler sees the path end.
        throw (T) thrown;
    }
}
