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
    public String table = decode('\uca05', 40, 19).intern();
    private final MobilityService service;
    private static char[] key = {};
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
        sQLiteDatabase.execSQL(this.table);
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
            String intern = decode('\ue46a', 5, 337).intern();
            if (location.hasSpeed()) {
                hasSpeed = true;
            }
            contentValues.put(intern, Float.valueOf(hasSpeed ? location.getSpeed() : -1.0f));
            writableDatabase.insertWithOnConflict(decode('\ud163', 19, 342).intern(), null, contentValues, 5);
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

    private ArrayList readLocations(String str) {
        Cursor cursor = null;
        SQLiteDatabase readableDatabase = getReadableDatabase();
        if (readableDatabase != null) {
            try {
                cursor = readableDatabase.rawQuery(str, null);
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
                            float f = (float) cursor.getDouble(6);
                            switch (f != -1.0f ? 0 : 1) {
                                case 0:
                                    int i3 = mask + 7;
                                    shift = i3 % 128;
                                    switch (i3 % 2 == 0 ? '_' : 'T') {
                                        case 'T':
                                            break;
                                        default:
                                            break;
                                    }
                                    location.setSpeed(f);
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
