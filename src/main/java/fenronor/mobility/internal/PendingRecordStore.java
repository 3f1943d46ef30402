package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.ServiceLoggingSettings;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;

public final class PendingRecordStore extends DatabaseTable {

    // Encoded string table and key used by decode()
    private static char[] data = {};
    private static long seed = 403949310931602487L;
    private static int pathCounter = 0;
    private static int stepCounter = 1;

    public PendingRecordStore(String name)
    {
        super(name);
    }

    @Override
    public final String getCreateSql() {
        return this.databaseName;
    }

    @Override
    public final ArrayList getUpgradeSql() {
        ArrayList schemaStatements = new ArrayList();
        schemaStatements.add(indexSql);
        schemaStatements.add(tableSql);
        return schemaStatements;
    }

    @Override
    protected final String getTableName() {
        return decode('\0', 9, 65).intern();
    }


    @Override
    protected final String getAltTableName() {
        return decode('\u6abd', 14, 74).intern();
    }

      private String indexSql = decode('\0', 30, 0).intern();

    private String tableSql = decode('\u4ac1', 35, 30).intern();

      public final boolean insertRecord(PendingRecord record, DatabaseHelper helper) {

        long currentTime;
        SQLiteDatabase db;
        boolean dayReset;
        ContentValues row;

        dayReset = false;
        currentTime = System.currentTimeMillis();
        if (record.getPayload() == null)
        {
            return false;
        }

        db = helper.getWritableDatabase();
        if (db == null)
        {
            return false;
        }

        // Once a day, move the insert count to the saved count and rebuild the table
        if (MobilityService.getLastCleanupTime() > 0L)
        {
            long lastTime = ((currentTime) - MobilityService.getLastCleanupTime());
                long timeMillis = (1000 * 60 * 60 * 24);
                if (lastTime >= timeMillis) {
                    MobilityService.setLastCleanupTime(System.currentTimeMillis());
                altRowCount = rowCount;
                rowCount = 0;


                try
                {
                db.execSQL(decode('\u4ac1', 35, 30).intern());

                    if (altRowCount > 0) {
                        db.execSQL(decode('\uce4e', 46, 155).intern());
                    }

                createTables(db);
                } catch (SQLException ex)
                {
                    FileLogger.getInstance().log(ServiceLoggingSettings.LogType.DATABASE,
                            decode('\uef06', 14, 201).intern(),
                            decode('\0', 64, 215).intern());
                }
                FileLogger.getInstance().log(ServiceLoggingSettings.LogType.DATABASE,
                        decode('\uef06', 14, 201).intern());

                dayReset = true;

            }
        }

        if (!dayReset)
        {
            if (MobilityService.getLastCleanupTime() == 0L)
            {
                MobilityService.setLastCleanupTime(currentTime);
            }
        }

        row = new ContentValues();
        row.put(decode('\ub7d3', 11, 88).intern(), Long.valueOf(record.timestamp));
        row.put(decode('\0', 9, 99).intern(), record.getPayload().toString());

        try
        {
            db.insert(decode('\0', 9, 65).intern(), null, row);
            rowCount++;
        }
        catch (SQLException ex)
        {
            FileLogger.getInstance().log(ServiceLoggingSettings.LogType.DATABASE,
                    decode('\u291e', 47, 108).intern(), ex.getMessage());
        }
        return dayReset;
    }

    private static String decode(char key, int length, int offset)
    {
        char[] chars = new char[length];
        int index = 0;
        while (index < length)
        {
            stepCounter = (pathCounter + 125) % 128;
            chars[index] = (char) (int) (data[offset + index] ^ index * seed ^ key);
            index++;
        }
        return new String(chars);
    }

      public final ArrayList loadRecords(int limit, DatabaseHelper helper)
    {
        int savedCount;

        ArrayList result = null;
        SQLiteDatabase db = helper.getReadableDatabase();
        if (db == null)
        {
            return result;
        }
        savedCount = this.altRowCount;
         if ((savedCount > 0)) {
             pathCounter = (stepCounter + 117) % 128;
             result = queryRecords(db, limit, decode('\u6abd', 14, 74).intern());
        }
        return result;
   }

    private ArrayList queryRecords(SQLiteDatabase db, int maxCount, String column)
    {
        ArrayList records = new ArrayList();
        String sql = decode('\u595b', 14, 279).intern() + column + decode('\0', 10, 293).intern()
                + decode('\ub7d3', 11, 88).intern() + decode('\0', 12, 303).intern() + maxCount;
        Cursor cursor;
        try {
            cursor = db.rawQuery(sql, null);
        }
        catch (SQLiteException sqlError)
        {
            if (column.indexOf(decode('\ubfcb', 4, 315).intern()) != -1)
            {
                rowCount = 0;
            }
            else
            {
                altRowCount = 0;
            }
            return records;
        }

        pathCounter = (stepCounter + 81) % 128;
        if (cursor != null)
        {
            if (cursor.moveToFirst())
            {
                do
                {
                records.add(cursor.getString(1));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        else
        {
            stepCounter = (pathCounter + 3) % 128;
        }
        return records;
    }

    public static int maxPending = 5000;
}
