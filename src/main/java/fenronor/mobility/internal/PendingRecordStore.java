/*
 * Keeps pending records in a SQLite table and hands them back in batches. insertRecord writes a
 * timestamp and payload row and counts it in rowCount. Once 24 hours have passed since the cleanup
 * time held by MobilityService, it moves that count into altRowCount, runs the drop statements and
 * recreates the tables. loadRecords reads only while altRowCount is positive, and it goes through
 * queryRecords with a row limit. Every table name, column name and SQL fragment is rebuilt at run
 * time by decode() from the shared data table.
 */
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
    private static char[] data = {'\u0044', '\u8c65', '\u1821', '\ua4f5', '\u30fc', '\ubd47', '\u490b', '\ud5c3', '\u61f4', '\uedaa', '\u7a06', '\u0614', '\u92d2', '\u1eeb', '\uab47', '\u3761', '\uc339', '\u4ff4', '\udb8a', '\u6846', '\uf46c', '\u80f4', '\u0cd3', '\u9897', '\u2541', '\ub100', '\u3dfb', '\uc9ac', '\u566d', '\ue255', '\u4a85', '\uc6a4', '\u52e0', '\uee34', '\u7a3d', '\uf786', '\u03ca', '\u9f02', '\u2b35', '\ua76b', '\u30c7', '\u4cd5', '\ud813', '\u542a', '\ue186', '\u7da0', '\u89f8', '\u0535', '\u914b', '\u2287', '\ubead', '\uca35', '\u4612', '\ud256', '\u6f80', '\ufbc1', '\u7724', '\u8369', '\u1ca6', '\ua895', '\u24dd', '\ub00c', '\ucc40', '\u59a4', '\ud5f6', '\u0077', '\u8c5e', '\u1808', '\ua4cc', '\u3083', '\ubd7e', '\u492b', '\ud5e8', '\u61d6', '\u6aca', '\ue6e3', '\u72b5', '\uce71', '\u5a3e', '\ud7dd', '\u2392', '\ubf5f', '\u0b6a', '\u873c', '\u10ff', '\u6c81', '\uf85b', '\u740f', '\ub7b0', '\u3b88', '\uafd4', '\u1313', '\u8761', '\u0ab4', '\ufec6', '\u6226', '\ud602', '\u5a51', '\ucd90', '\u0077', '\u8c5e', '\u1808', '\ua4cc', '\u30af', '\ubd67', '\u492b', '\ud5f5', '\u61dd', '\u297b', '\ua55b', '\u3102', '\u8dd4', '\u19b0', '\u942d', '\u603d', '\ufcf1', '\u48d5', '\uc494', '\u534a', '\u2f37', '\ubbe3', '\u37bb', '\u827b', '\u1e07', '\uea19', '\u66d0', '\uf2a6', '\u4162', '\udd72', '\ua9ee', '\u25d0', '\ub18e', '\u0c42', '\u9824', '\u14a8', '\ue0ba', '\u7f74', '\ucb51', '\u4703', '\ud397', '\uaf89', '\u3a60', '\ub636', '\u02f2', '\u9efd', '\u6a80', '\uf955', '\u7516', '\uc1e8', '\u5df1', '\u286c', '\ua442', '\u3008', '\u8cd9', '\u1899', '\uce0f', '\u4235', '\ud674', '\u6aae', '\ufec0', '\u737d', '\u8750', '\u1b8e', '\uafb4', '\u23ed', '\ub42d', '\uc833', '\u5cad', '\ud0ec', '\u652a', '\uf91e', '\u0d61', '\u8184', '\u15f1', '\ua632', '\u3a6c', '\u4eed', '\uc2a6', '\u56fa', '\ueb28', '\u7f50', '\uf395', '\u07c6', '\u986a', '\u2c21', '\ua073', '\u34c7', '\u48d9', '\udd30', '\u5166', '\ue5a2', '\u79ad', '\u8dce', '\u1e01', '\u924c', '\u26b9', '\ubaef', '\ucf2c', '\u4312', '\ud748', '\u6b9c', '\uef71', '\u6358', '\uf70e', '\u4bca', '\udffa', '\u5267', '\ua623', '\u3af3', '\u8edf', '\u029d', '\u9549', '\ue934', '\u7dfc', '\uf1f7', '\u0066', '\u8c56', '\u1807', '\ua4c9', '\u30b9', '\ubd77', '\u496a', '\ud5f5', '\u61d7', '\uedcf', '\u7a54', '\u0632', '\u92e0', '\u1eaa', '\uab76', '\u375c', '\uc350', '\u4fd3', '\udbb6', '\u6870', '\uf46c', '\u80f4', '\u0cd3', '\u9897', '\u2541', '\ub17f', '\u3de2', '\uc9ac', '\u5666', '\ue257', '\u6e17', '\ufada', '\u86cc', '\u1337', '\u9f39', '\u2bec', '\ub7da', '\u439a', '\ud00a', '\u5c09', '\ue8f1', '\u74bc', '\u0172', '\u8d52', '\u1906', '\ua5d2', '\u31c2', '\ube74', '\u4a31', '\ud6fe', '\u629e', '\uee97', '\u7b49', '\u0743', '\u93f3', '\u1fbf', '\uac6b', '\u3850', '\uc41b', '\u50dd', '\udc88', '\u697e', '\uf526', '\u81ec', '\u5908', '\ud529', '\u4179', '\ufdbb', '\u69c4', '\ue41c', '\u1031', '\u8cf0', '\u38c3', '\ub4f2', '\u232f', '\u5f49', '\ucb82', '\u47b0', '\u0020', '\u8c78', '\u183c', '\ua4e1', '\u3099', '\ubd41', '\u496a', '\ud5c3', '\u61e1', '\uedcf', '\u0020', '\u8c73', '\u182b', '\ua4f6', '\u309f', '\ubd33', '\u4906', '\ud5c8', '\u61f5', '\ueda6', '\u7a72', '\u067d', '\ubfa6', '\u339d', '\ua7cc', '\u1b00'};
    /**
     * Multiplied by the character index inside decode. The long product wraps on overflow, and
     * only its low 16 bits survive the cast to char.
     */
    private static long seed = 403949310931602487L;
    private static int pathCounter = 0;
    private static int stepCounter = 1;

    /**
     * The createSql string is handed to DatabaseTable, and getCreateSql returns it again through
     * the inherited createSql field.
     */
    public PendingRecordStore(String createSql)
    {
        super(createSql);
    }

    @Override
    public final String getCreateSql() {
        return this.createSql;
    }

    /**
     * Returns the two drop statements in a fixed order, the main one first and then the secondary
     * one. Each call builds a new list.
     */
    @Override
    public final ArrayList getUpgradeSql() {
        ArrayList schemaStatements = new ArrayList();
        schemaStatements.add(dropMainSql);
        schemaStatements.add(dropSecondarySql);
        return schemaStatements;
    }

    @Override
    protected final String getTableName() {
        // intern() returns the canonical String instance, so repeated decodes of the same
        // arguments share one object.
        return decode('\0', 9, 65).intern();
    }


    @Override
    protected final String getAltTableName() {
        return decode('\u6abd', 14, 74).intern();
    }

      /**
       * Field initializers run only after super(createSql) returns, so both drop strings are null
       * while the DatabaseTable constructor is still running.
       */
      private String dropMainSql = decode('\0', 30, 0).intern();

    private String dropSecondarySql = decode('\u4ac1', 35, 30).intern();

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
            // This is the time in milliseconds since the last cleanup. For example, if the last
            // cleanup was 90,000,000 ms ago, that is at least 86,400,000 (24 hours in
            // milliseconds), so the reset branch runs.
            long lastTime = ((currentTime) - MobilityService.getLastCleanupTime());
                long timeMillis = (1000 * 60 * 60 * 24);
                if (lastTime >= timeMillis) {
                    MobilityService.setLastCleanupTime(System.currentTimeMillis());
                altRowCount = rowCount;
                rowCount = 0;


                try
                {
                // These are the same decode arguments as dropSecondarySql, so this runs the
                // secondary drop statement.
                db.execSQL(decode('\u4ac1', 35, 30).intern());

                    // After the swap, altRowCount holds the inserts made since the previous reset.
                    // This further statement therefore runs only when at least one row was added
                    // in that period.
                    if (altRowCount > 0) {
                        db.execSQL(decode('\uce4e', 46, 155).intern());
                    }

                createTables(db);
                } catch (SQLException ex)
                {
                    // A failed statement is logged and then skipped. The reset still counts, and
                    // the completion log below is written either way.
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
            // The very first insert, when no cleanup time has been recorded yet, starts the
            // 24-hour clock.
            if (MobilityService.getLastCleanupTime() == 0L)
            {
                MobilityService.setLastCleanupTime(currentTime);
            }
        }

        // A row has two columns, the record's timestamp as a Long and the payload's toString(). A
        // null payload was already rejected above.
        row = new ContentValues();
        row.put(decode('\ub7d3', 11, 88).intern(), Long.valueOf(record.timestamp));
        row.put(decode('\0', 9, 99).intern(), record.getPayload().toString());

        try
        {
            db.insert(decode('\0', 9, 65).intern(), null, row);
            // The count goes up only when insert returns without throwing SQLException.
            rowCount++;
        }
        catch (SQLException ex)
        {
            FileLogger.getInstance().log(ServiceLoggingSettings.LogType.DATABASE,
                    decode('\u291e', 47, 108).intern(), ex.getMessage());
        }
        // Returns true only when this call performed the daily reset, whether or not the insert
        // that followed succeeded.
        return dayReset;
    }

    /**
     * Each output char is data[offset + index] XORed with index * seed and with key. At index 0
     * the seed term is zero, so the first char depends only on data[offset] and key. offset +
     * length must not exceed data.length, or an ArrayIndexOutOfBoundsException is thrown.
     */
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

        // The result stays null when no database is available or altRowCount is zero, so callers
        // must expect null rather than an empty list.
        ArrayList result = null;
        SQLiteDatabase db = helper.getReadableDatabase();
        if (db == null)
        {
            return result;
        }
         if (this.altRowCount > 0) {
             pathCounter = (stepCounter + 117) % 128;
             // These are the same decode arguments as getAltTableName, so this reads from the
             // alternate table.
             result = queryRecords(db, limit, decode('\u6abd', 14, 74).intern());
        }
        return result;
   }

    private ArrayList queryRecords(SQLiteDatabase db, int maxCount, String column)
    {
        ArrayList records = new ArrayList();
        // The statement is built by concatenation. It contains the given name, the column used as
        // the timestamp key at insert, and maxCount appended as text.
        String sql = decode('\u595b', 14, 279).intern() + column + decode('\0', 10, 293).intern()
                + decode('\ub7d3', 11, 88).intern() + decode('\0', 12, 303).intern() + maxCount;
        Cursor cursor;
        try {
            cursor = db.rawQuery(sql, null);
        }
        catch (SQLiteException sqlError)
        {
            // Which counter gets cleared depends on whether the failing name contains the decoded
            // fragment. Either way an empty list is returned.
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
                // Only column index 1 of each row is collected, as a string.
                records.add(cursor.getString(1));
                } while (cursor.moveToNext());
            }
            // The cursor is closed only after the last row has been read. A null cursor also
            // yields an empty list.
            cursor.close();
        }
        else
        {
            stepCounter = (pathCounter + 3) % 128;
        }
        return records;
    }

    /**
     * This is a mutable public static, so it is shared by every instance and any caller can change
     * it at run time.
     */
    public static int maxPending = 5000;
}
