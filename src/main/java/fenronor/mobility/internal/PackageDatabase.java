/*
 * Keeps a SQLite table of installed packages in step with PackageManager and reports which
 * packages appeared or disappeared since the last check. getInstalledPackageIds reads the stored
 * names whose rows still carry the status value written on insert. On the first run it inserts
 * every package. On later runs it inserts only new packages, marks vanished ones with a different
 * status value, and returns the ids of the vanished packages followed by those of the new ones.
 * Every write runs in a transaction. The query methods return cursors that the caller must close,
 * or null when SQLite fails.
 */
package fenronor.mobility.internal;

import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Database wrapper class with the required access operations on the stored packages table.
 * All SQLite related commands should be done through this class.
 */
public final class PackageDatabase {

    // XOR-encoded string table and key used by decode()
    private static char[] charTable = {'\u0061', '\u252f', '\u4ace', '\u706e', '\u9523', '\ubaaf', '\ue05b', '\u05fb', '\u2a94', '\u5032', '\u0073', '\u252b', '\u4adf', '\u7069', '\u9509', '\ubaa8', '\ue007', '\u05a6', '\u005f', '\u2536', '\u4ada', '\u0070', '\u253e', '\u4add', '\u7076', '\u951d', '\ubabc', '\ue05f', '\u05c6', '\u2a96', '\u5036', '\u75db', '\u9b70', '\u0073', '\u2526', '\u4acd', '\u7069', '\u9519', '\ubab6', '\u0073', '\u252b', '\u4adf', '\u7069', '\u9509', '\ubaa8', '\u0069', '\u2531', '\u4acd', '\u7069', '\u951d', '\ubab7', '\ue056', '\u05fc', '\u2a9c', '\u0066', '\u2536', '\u4acc', '\u706e', '\u9508', '\uba92', '\ue054', '\u05ea', '\u2a8c', '\u5036', '\u75da', '\u9b79', '\uc020', '\ue5ba', '\u0b5f', '\u30f4', '\u59c5', '\u7c97', '\u1364', '\u29c0', '\ucc80', '\ue302', '\ub9f7', '\u5c51', '\u7325', '\u099b', '\u2c4b', '\uc2d5', '\u99b0', '\ubc1f', '\u0073', '\u252b', '\u4ad1', '\u706d', '\u950c', '\ubabe', '\ue05e', '\uefcb', '\uca99', '\ua56a', '\u9fce', '\u7a84', '\u5509', '\u0fee', '\uea5b', '\uc53b', '\ubfaf', '\u9a65', '\u74db', '\u2fbe', '\u0a11', '\u649b', '\u41c2', '\u2e31', '\u1494', '\uf1f7', '\ude6a', '\u84a7', '\u6112', '\u4e75', '\u34d6', '\u1136', '\uff9f', '\ua4e9', '\u0d2c', '\u2864', '\u4790', '\u7d2c', '\u9850', '\ub7f1', '\ued17', '\uae27', '\u8b4e', '\ue4a2', '\ude58', '\u3b39', '\u149c', '\u0075', '\u2531', '\u4ad7', '\u7073', '\u950f', '\ubaaf', '\ue05b', '\u05f5', '\u2a94', '\u5032', '\u75d2', '\u4eb4', '\u6bfd', '\u0401', '\u3ebd', '\udbac', '\uf47f', '\uae8b', '\u4b2b', '\u6444', '\u1ee2', '\u3b66', '\ud5ac', '\u8ec2', '\uab03', '\u4587', '\u7e39', '\u1b49', '\u35ec', '\uee0a', '\u88ae', '\ua5bc', '\u5e5a', '\u78aa', '\u1509', '\uce6b', '\ue8e8', '\u8522', '\ubf94', '\u58f6', '\u755f', '\u2fb7'};
    private static long key = -643199378328115873L;
    /**
     * Holds the same decoded value that fillPackageValues writes into the status column, so stored
     * rows match it until markRemovedPackages overwrites that column.
     */
    private static final String[] packageQueryArgs = {decode('\0', 9, 45).intern()};
    private PackageDbHelper dbHelper;

    public PackageDatabase(PackageDbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * Returns null if the installed list cannot be read, and an empty list when nothing changed.
     * For example, with stored {a, b, c} and installed {b, c, d}, it inserts d, marks a, and
     * returns the ids of a then d.
     */
    public final ArrayList<Integer> getInstalledPackageIds(@NonNull PackageManager packageManager) {
        ArrayList<Integer> ret = null;
        List<PackageInfo> packages;
        try {
            packages = packageManager.getInstalledPackages(0);
        } catch (Throwable e) {
            return ret;
        }
        ArrayList<String> installedPackages = new ArrayList<>(packages.size());

        for (PackageInfo info : packages) {
            installedPackages.add(info.packageName);
        }
        ArrayList<String> storedPackages = getStoredPackageNames();

        // A null list means the stored read failed, and an empty one means nothing is stored yet.
        // Both lead to a full insert with CONFLICT_REPLACE.
        if (storedPackages == null || storedPackages.isEmpty()) {
            insertAllPackages(packages);
            ret = PackageListUtils.toPackageIds(installedPackages);
        } else {
            // The clone keeps installedPackages intact for the next removeAll. newPackages must be
            // computed before storedPackages is trimmed, because trimming first would leave
            // storedPackages holding only vanished names and every installed package would then
            // count as new.
            ArrayList<String> newPackages = (ArrayList<String>) installedPackages.clone();
            newPackages.removeAll(storedPackages);

            storedPackages.removeAll(installedPackages);

            insertNewPackages(newPackages, packageManager);

            // markRemovedPackages gets this list before the new ids are appended, so only the
            // vanished packages are marked.
            ret = PackageListUtils.toPackageIds(storedPackages);
            markRemovedPackages(ret);
            ret.addAll(PackageListUtils.toPackageIds(newPackages));
        }
        return ret;
    }

    private static String decode(char mask, int length, int offset) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (charTable[offset + i] ^ i * key ^ mask);
        }
        return new String(chars);
    }

    /**
     * Builds a selection with one placeholder per entry of indexes, and the matching arguments
     * from those same entries.
     */
    public final Cursor queryPackages(String[] columns, ArrayList<Integer> indexes) {
        Cursor cursor = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            cursor = db.query(decode('\0', 10, 0).intern(), columns, PackageListUtils
                    .buildSelection(indexes.size()), PackageListUtils.buildSelectionArgs(indexes), null, null,
                    null);

        } catch (SQLiteException e) {
            // a failed query yields a null cursor
        }
        return cursor;
    }

    /**
     * Returns every row of the packages table with the requested columns.
     */
    public final Cursor queryAllPackages(String[] columns) {
        Cursor cursor = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            cursor = db.query(decode('\0', 10, 0).intern(), columns, null, null, null, null,
                    null);

        } catch (SQLiteException e) {
            // a failed query yields a null cursor
        }
        return cursor;
    }

    /**
     * Returns null if the query throws or yields no cursor, which getInstalledPackageIds treats
     * like an empty table.
     */
    @Nullable
    private ArrayList<String> getStoredPackageNames() {
        ArrayList<String> packageList = null;

        String selection = decode('\0', 8, 10).intern();

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        try {
            Cursor cursor = db.query(decode('\0', 10, 0).intern(), PackageColumns.NAME_PROJECTION, selection,
                    packageQueryArgs, null, null, null);
            if (cursor != null) {
                packageList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Column 0 is the first column of NAME_PROJECTION.
                    packageList.add(cursor.getString(0));
                }
                cursor.close();
            }
        } catch (SQLiteException e) {
            return packageList;
        }
        return packageList;
    }

    /**
     * Skips a package that can no longer be resolved, but its name stays in the caller's list, so
     * its id is still reported as new.
     */
    private void insertNewPackages(ArrayList<String> newPackageNames, PackageManager packageManager) {
        if (!newPackageNames.isEmpty()) {
            int sdk = Build.VERSION.SDK_INT;
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            // One ContentValues is reused for every row, which works because fillPackageValues
            // puts every key each time and so overwrites all values from the previous package.
            ContentValues contentValues = new ContentValues();
            try {
                for (String packageName : newPackageNames) {
                    PackageInfo currentPackage;
                    try {
                        currentPackage = packageManager.getPackageInfo(packageName, 0);
                    } catch (Throwable t) {
                        // skip packages that can no longer be resolved
                        continue;
                    }
                    fillPackageValues(sdk, contentValues, currentPackage);
                    db.insertWithOnConflict(decode('\0', 10, 0).intern(), null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
                }
                // If an exception escapes the loop, this line is skipped and endTransaction in the
                // finally block rolls back every insert of the batch.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    private void insertAllPackages(List<PackageInfo> packageList) {
        int sdk = Build.VERSION.SDK_INT;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        ContentValues contentValues = new ContentValues();
        try {
            for (PackageInfo currentPackage : packageList) {
                fillPackageValues(sdk, contentValues, currentPackage);
                db.insertWithOnConflict(decode('\0', 10, 0).intern(), null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Below HONEYCOMB_MR1 the stopped flag is always false, and below GINGERBREAD both install
     * times are 0, because the flag and fields used here are read only on those levels or newer.
     */
    private static void fillPackageValues(int sdk, ContentValues contentValues, PackageInfo currentPackage) {
        boolean isSystemApp = (currentPackage.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        boolean isStopped = false;
        if (sdk >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            isStopped = (currentPackage.applicationInfo.flags & ApplicationInfo.FLAG_STOPPED) != 0;
        }

        long firstInstall = 0;
        long lastUpdate = 0;
        if (sdk >= Build.VERSION_CODES.GINGERBREAD) {
            firstInstall = currentPackage.firstInstallTime;
            lastUpdate = currentPackage.lastUpdateTime;
        }

        // The row id is the hash code of the package name, not a sequence number.
        contentValues.put(decode('\0', 3, 18).intern(), currentPackage.packageName.hashCode());
        contentValues.put(decode('\0', 12, 21).intern(), currentPackage.packageName);
        contentValues.put(decode('\0', 6, 33).intern(), isSystemApp);
        contentValues.put(decode('\0', 6, 39).intern(), decode('\0', 9, 45).intern());
        contentValues.put(decode('\0', 16, 54).intern(), firstInstall);
        contentValues.put(decode('\u59a9', 14, 70).intern(), lastUpdate);
        contentValues.put(decode('\0', 7, 84).intern(), isStopped);
        // The last three columns start at 0 for every inserted or replaced row.
        contentValues.put(decode('\uefa7', 14, 91).intern(), 0);
        contentValues.put(decode('\u64ee', 13, 105).intern(), 0);
        contentValues.put(decode('\u0d5e', 7, 118).intern(), 0);
    }

    /**
     * Runs one update per id, each matching that id through the where argument, all inside a
     * single transaction.
     */
    private void markRemovedPackages(ArrayList<Integer> removedPackagesIds) {
        if (!removedPackagesIds.isEmpty()) {
            String whereClause = decode('\uae78', 6, 125).intern();

            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            try {
                ContentValues contentValues = new ContentValues();
                for (Integer removedPackageId : removedPackagesIds) {
                    // Writes a status value that differs from packageQueryArgs into the column set
                    // on insert, so these rows drop out of later reads by getStoredPackageNames.
                    contentValues.put(decode('\0', 6, 39).intern(), decode('\0', 11, 131).intern());
                    db.update(decode('\0', 10, 0).intern(), contentValues, whereClause,
                            new String[]{String.valueOf(removedPackageId)});
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * Runs a fixed SQL statement and then lets the helper's onCreate rebuild the schema, so the
     * next getInstalledPackageIds treats every package as new.
     */
    public final void resetTable() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL(decode('\u4ef0', 31, 142).intern());
        dbHelper.onCreate(db);
    }
}
