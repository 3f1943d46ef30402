package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.wifistationary.LocationsProvider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.Location;

import java.util.ArrayList;

public final class LocationDatabase extends SQLiteOpenHelper {
    public String dropTableSql = decode('\uca05', 40, 19).intern();
    private final MobilityService service;
    private static char[] key = {'\u2e31', '\uf868', '\u829f', '\uad2c', '\u7753', '\u01fb', '\u2818', '\uf2b1', '\u9cc0', '\ua775', '\u71b1', '\u182e', '\u2243', '\uccfc', '\u9703', '\ua1b3', '\u4b8c', '\u1218', '\u3cbc', '\uca41', '\u1c09', '\u66f6', '\u494f', '\u935d', '\ue587', '\ucc70', '\u16d5', '\u78b9', '\u430e', '\u9589', '\ufc46', '\uc62b', '\u28e3', '\u7364', '\u45df', '\uafac', '\uf668', '\ud8cd', '\u22ac', '\u757d', '\u5fc0', '\ua665', '\u8816', '\ud2a1', '\u2542', '\u0fe6', '\u5181', '\ub82c', '\u82d1', '\ud578', '\u3f38', '\u01a9', '\u6874', '\ub21a', '\u84be', '\uef49', '\u31fa', '\u1b9e', '\u6239', '\u0043', '\ud60c', '\uacf9', '\u835b', '\u592c', '\u2f93', '\u0614', '\udcc6', '\ub2b1', '\u890c', '\u5fe0', '\u364f', '\u0c48', '\ue2b5', '\ub950', '\u8fe3', '\u6594', '\u3c57', '\u12f3', '\ue894', '\ubf39', '\u95c4', '\u6c6d', '\u422d', '\u18bc', '\uef41', '\uc5ef', '\u9b8b', '\u723c', '\u48cf', '\u1f6b', '\uf50c', '\ucbe0', '\ua236', '\u7823', '\u4eb3', '\u255c', '\ufbb6', '\ud1bd', '\ua81c', '\u7ee4', '\u554b', '\u2b2b', '\u018f', '\ud87a', '\uaea6', '\u84b4', '\u5b10', '\u31e9', '\u07b3', '\ude1d', '\ub4e8', '\u8b41', '\u6156', '\u379f', '\u0e77', '\ue4c9', '\ubac2', '\u916c', '\u67c6', '\u3e69', '\u1412', '\ueae4', '\uc166', '\u97cf', '\u6d8b', '\u447e', '\u1ad6', '\uf0bd', '\uc77a', '\u9d94', '\u747e', '\u4a1f', '\u20a0', '\uf74b', '\ucdaa', '\ua3ac', '\u7a09', '\u50f1', '\u2740', '\ufd2c', '\ud3fb', '\uaa30', '\u805a', '\u56b9', '\u2d55', '\u03f7', '\ud9d2', '\ub002', '\u86eb', '\u5d4d', '\u3326', '\u09e4', '\ue006', '\ub6e2', '\u8c8b', '\u6338', '\u39ea', '\u0f95', '\ue637', '\ubcdd', '\u9336', '\u693d', '\u3f9c', '\u1664', '\ueccb', '\uc2ab', '\u990f', '\u6ffa', '\u462a', '\u1c44', '\uf2b2', '\uc952', '\u9f11', '\u75aa', '\u4c53', '\u22fc', '\uf893', '\ucf26', '\ua592', '\u7c44', '\u522b', '\u2894', '\uff7e', '\ud5a4', '\uabc6', '\u8237', '\u58d2', '\u2f65', '\u053b', '\udbd8', '\ub23a', '\u882a', '\u5e93', '\u3575', '\u0bde', '\ue1dc', '\ub86e', '\u8ecf', '\u6578', '\u3b0d', '\u11a7', '\ue850', '\ubee7', '\u9484', '\u6b61', '\u41fd', '\u178e', '\uee78', '\uc4ff', '\u9b5a', '\u7126', '\u4795', '\u1e69', '\uf4c9', '\ucab8', '\ua161', '\u0524', '\ud379', '\ua997', '\u8633', '\u5c44', '\u2af7', '\u0313', '\ud9b4', '\ub798', '\u8c62', '\u5a85', '\u3336', '\u0941', '\ue7ec', '\ubc0d', '\u8ab9', '\u60cd', '\u3956', '\u17a1', '\ueddc', '\uba62', '\u909b', '\u693d', '\u475e', '\u1df9', '\uea04', '\uc0a8', '\u9ec7', '\u772c', '\u4dce', '\u1a22', '\uf045', '\uceff', '\ua776', '\u7d50', '\u4bf7', '\u201c', '\ufebb', '\ud4c8', '\uad7f', '\u7b9c', '\u507c', '\u2e04', '\u006c', '\ud631', '\uacdf', '\u837b', '\u590c', '\u2fbf', '\u065b', '\udcfc', '\ub2d0', '\u892a', '\u5fcd', '\u367e', '\u0c09', '\ue2a4', '\ub945', '\u8ff1', '\u6585', '\u3c1e', '\u12e9', '\ue894', '\ubf2f', '\u95c4', '\u6c7d', '\u4206', '\u18b1', '\uef4c', '\uc5e0', '\u9b8f', '\u7264', '\u4886', '\u1f6a', '\uf50d', '\ucbb7', '\ua23e', '\u7818', '\u4ebf', '\u2554', '\ufbf3', '\ud180', '\ua837', '\u7ed4', '\u5534', '\u2b4c', '\ua20a', '\u7445', '\u0eb0', '\u2112', '\ufb65', '\u8dda', '\ua439', '\u7ea4', '\u10f8', '\u2b53', '\u46d8', '\u908b', '\uea7c', '\u006c', '\ud631', '\uacd2', '\u837d', '\u0061', '\ud63d', '\uacdf', '\u0066', '\ud637', '\uacc4', '\u836e', '\u5911', '\u2fbb', '\u0651', '\uc680', '\u10dc', '\u6a23', '\u459c', '\u9fe1', '\ue942', '\uc0a1', '\u1a10', '\ue419', '\u3244', '\u48b3', '\u6715', '\ubd76', '\ud110', '\u0749', '\u7dbe', '\u520d', '\u8872', '\ufeda', '\ud739', '\u0d90', '\u63e1', '\u5854', '\u8e90', '\ue705', '\udd64', '\u33c6', '\u6826', '\u5e95', '\ub4ea', '\ued32', '\uc391', '\u0ce7', '\uda9a', '\ua074', '\u8fd0', '\u55a7', '\u2314', '\u0af0', '\ud057', '\ube1f', '\u85a7', '\u006c', '\ud631', '\uacdf', '\u837b', '\u590c', '\u2fbf', '\u065b', '\udcfc', '\ub2d0', '\u893f', '\u5fd9', '\u366f', '\u0c1a', '\ue2bf', '\ub904', '\u8fe7', '\u6592', '\u3c4c', '\u12f3', '\ue888', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0053', '\ud61b', '\uacf0', '\u835f', '\u593b', '\u2f82', '\u0614', '\udcb8', '\ub2d0', '\u8908', '\u5ffe', '\u3645', '\u0c25', '\ue2e6', '\u63b3', '\ub59a', '\ucf67', '\ue0cc', '\u3ab9', '\u4c00', '\u6587', '\u4c2f', '\u9a6c', '\ue093', '\'', '\u2873', '\ufe4c', '\u84a1', '\uab0d', '\u710b', '\u3e0c', '\ue84e', '\u92ad', '\ubd16'};
    private static long salt = 8779214066046195294L;
    private static int mask = 0;
    private static int shift = 1;

    public LocationDatabase(MobilityService mobilityService) {
        super(mobilityService, decode('\u2e42', 19, 0).intern(), null, 1);
        this.service = mobilityService;
    }

    @Override
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        sQLiteDatabase.execSQL(decode('\u0000', 157, 59).intern());
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int oldVersion, int newVersion) {
        sQLiteDatabase.execSQL(this.dropTableSql);
        onCreate(sQLiteDatabase);
    }

    @Override
    public final SQLiteDatabase getReadableDatabase() {
        SQLiteDatabase sQLiteDatabase = null;
        try {
            sQLiteDatabase = super.getReadableDatabase();
        } catch (SQLException e) {
            if (null != null) {
                sQLiteDatabase.close();
            }
            this.service.getDatabasePath(decode('\u2e42', 19, 0).intern()).delete();
            FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ERROR, decode('\u0548', 43, 216).intern(), e.getMessage());
        }
        return sQLiteDatabase;
    }

    @Override
    public final SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase sQLiteDatabase = null;
        try {
            sQLiteDatabase = super.getWritableDatabase();
        } catch (SQLException e) {
            if (null != null) {
                sQLiteDatabase.close();
            }
            this.service.getDatabasePath(decode('\u2e42', 19, 0).intern()).delete();
            FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ERROR, decode('\u0000', 43, 259).intern(), e.getMessage());
        }
        return sQLiteDatabase;
    }

    // Decodes a slice of the key table, XOR-ing each char with the seed and a position-dependent salt.
    private static String decode(char seed, int length, int offset) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (int) (((long) (seed ^ key[offset + index])) ^ (((long) index) * salt));
        }
        return new String(chars);
    }

    public final void insertLocation(Location location, long timestamp) {
        boolean hasSpeed = false;
        SQLiteDatabase writableDatabase = getWritableDatabase();
        if (writableDatabase != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(decode('\ua269', 10, 302).intern(), Long.valueOf(timestamp));
            contentValues.put(decode('\u46b4', 3, 312).intern(), Double.valueOf(location.getLatitude()));
            contentValues.put(decode('\u0000', 4, 315).intern(), Double.valueOf(location.getLongitude()));
            contentValues.put(decode('\u0000', 3, 319).intern(), Float.valueOf(location.getAccuracy()));
            contentValues.put(decode('\u0000', 7, 322).intern(), Long.valueOf(location.getTime()));
            contentValues.put(decode('\uc6f0', 8, 329).intern(), location.getProvider());
            String speedColumn = decode('\ue46a', 5, 337).intern();
            if (location.hasSpeed()) {
                hasSpeed = true;
            }
            contentValues.put(speedColumn, Float.valueOf(hasSpeed ? location.getSpeed() : -1.0f));
            writableDatabase.insertWithOnConflict(decode('\ud163', 19, 342).intern(), null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public final ArrayList queryLocations(LocationsProvider locationsProvider) {
        switch (!locationsProvider.equals(LocationsProvider.ALL) ? 1 : 0) {
            case 0:
                int counter = shift + 61;
                mask = counter % 128;
                if (counter % 2 != 0) {
                }
                break;
            default:
                break;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(decode('\u0000', 14, 424).intern()).append(decode('\ud163', 19, 342).intern()).append(decode('\u6393', 7, 438).intern());
        switch (!locationsProvider.equals(LocationsProvider.ALL) ? 1 : 0) {
            case 1:
                int filterCounter = shift + 51;
                mask = filterCounter % 128;
                if (filterCounter % 2 != 0) {
                }
                sb.append(decode('\uc6f0', 8, 329).intern()).append(decode('\u4c0f', 3, 445).intern()).append(decode('\u0000', 1, 448).intern()).append(locationsProvider.name()).append(decode('\u0000', 1, 448).intern()).append(decode('\u2853', 5, 449).intern());
                break;
        }
        sb.append(decode('\u0000', 3, 319).intern()).append(decode('\u3e2c', 4, 454).intern()).append(23);
        return readLocations(sb.toString());
    }

    private ArrayList readLocations(String query) {
        Cursor cursor = null;
        SQLiteDatabase readableDatabase = getReadableDatabase();
        if (readableDatabase != null) {
            try {
                cursor = readableDatabase.rawQuery(query, null);
            } catch (SQLiteException e) {
                FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ERROR, decode('\u0cab', 10, 361).intern(), decode('\u0000', 20, 371).intern(), e);
            }
        }
        ArrayList arrayList = new ArrayList();
        switch (cursor == null ? 57 : 3) {
            case 57:
                int i = shift + 79;
                mask = i % 128;
                switch (i % 2 != 0 ? 71 : 94) {
                    case 71:
                        break;
                    default:
                        break;
                }
                break;
            default:
                while (true) {
                    switch (cursor.moveToNext() ? 0 : 1) {
                        case 1:
                            cursor.close();
                            return arrayList;
                        default:
                            int i2 = mask + 87;
                            shift = i2 % 128;
                            switch (i2 % 2 == 0 ? '/' : '<') {
                                case '/':
                                    break;
                                default:
                                    break;
                            }
                            Location location = new Location(cursor.getString(5));
                            location.setLatitude(cursor.getDouble(1));
                            location.setLongitude(cursor.getDouble(2));
                            location.setAccuracy((float) cursor.getDouble(3));
                            location.setTime(cursor.getLong(4));
                            float speed = (float) cursor.getDouble(6);
                            switch (speed != -1.0f ? 0 : 1) {
                                case 0:
                                    int i3 = mask + 7;
                                    shift = i3 % 128;
                                    switch (i3 % 2 == 0 ? '_' : 'T') {
                                        case 'T':
                                            break;
                                        default:
                                            break;
                                    }
                                    location.setSpeed(speed);
                                    break;
                            }
                            arrayList.add(location);
                            break;
                    }
                }
        }
        return arrayList;
    }
}
