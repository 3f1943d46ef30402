package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores place coordinates and the labels fetched for them.
 */
public final class LocationStore {

    /**
     * Store labels & coordinates in the database.
     *
     * @param context   our service
     * @param lat       latitude
     * @param lon       longitude
     * @param radius    radius
     * @param timestamp point time
     */
    public static void store(MobilityService context, double lat, double lon, double radius, int timestamp) {
        EventStore eventStore = EventStore.getInstance(context);
        SQLiteDatabase db = eventStore.dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(EventStore.decode('\ud09a', 2, 0).intern(), timestamp);
        values.put(EventStore.decode('\0', 3, 2).intern(), lat);
        values.put(EventStore.decode('\0', 3, 5).intern(), lon);
        values.put(EventStore.decode('\0', 8, 8).intern(), radius);
        db.insert(EventStore.decode('\ucfce', 6, 16).intern(), null, values);

        eventStore.storeEntries(fetchLabels(lat, lon, radius), timestamp);
    }

    private static ArrayList<String> fetchLabels(double latitude, double longitude, double radius) {
        ArrayList<String> strings = new ArrayList<String>();
        String gacFunData = decode(new int[]{}, 5).intern() + latitude +
                decode(new int[]{}, 5).intern() + longitude +
                decode(new int[]{}, 8).intern() + radius;
        String gacFunUrl = decode(new int[]{}, 76).intern();
        decode(new int[]{}, 5).intern();

        String gacFunResult = HttpHelper.getText(gacFunUrl, gacFunData, 250000);

        if (gacFunResult != null) {
            try {
                JSONArray jsonArray = new JSONArray(gacFunResult);
                for (int i = 0; i < jsonArray.length(); ++i) {
                    JSONObject jObject  = (JSONObject) jsonArray.get(i);
                    String key = jObject.getString(decode(new int[]{}, 8).intern());
                    strings.add(key);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if ((MobilityService.logFlags & MobilityService.logMask) > 0) {
                    Log.i(decode(new int[]{}, 5).intern(), decode(new int[]{}, 31).intern() + e.getMessage());
                }
            }
        }

        return strings;
    }

    /**
     * Query entries from the database.
     *
     * @param context   our service
     * @param timestamp point time
     */
    public static ArrayList<String> queryEntries(MobilityService context, int timestamp) {
        EventStore eventStore = EventStore.getInstance(context);

        if ((MobilityService.logFlags & MobilityService.logMask) > 0) {
            Log.i(EventStore.decode('\ue879', 5, 22).intern(), EventStore.decode('\u18d4', 12, 67).intern());
        }

        SQLiteDatabase db = eventStore.dbHelper.getReadableDatabase();

        ArrayList<String> results = new ArrayList<String>();
        Cursor cursor = db.rawQuery(EventStore.decode('\ue149', 35, 79).intern() + timestamp, null);
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            String str = cursor.getString(0);
            if ((MobilityService.logFlags & MobilityService.logMask) > 0) {
                Log.i(EventStore.decode('\ue879', 5, 22).intern(), EventStore.decode('\u9048', 8, 114).intern() + str);
            }
            results.add(str);
        }

        cursor.close();
        return results;
    }

    /**
     * Delete the entry for a given tick.
     *
     * @param context our service
     */
    public static void delete(MobilityService context, int stamp) {
        EventStore eventStore = EventStore.getInstance(context);

        if ((MobilityService.logFlags & MobilityService.logMask) > 0) {
            Log.i(EventStore.decode('\ue879', 5, 22).intern(), EventStore.decode('\0', 13, 51).intern() + stamp);
        }

        SQLiteDatabase db = eventStore.dbHelper.getWritableDatabase();
        db.delete(EventStore.decode('\ucfce', 6, 16).intern(), EventStore.decode('\0', 3, 64).intern() + stamp, null);
        db.delete(EventStore.decode('\0', 8, 43).intern(), EventStore.decode('\0', 3, 64).intern() + stamp, null);
    }

    private static int[] keys = new int[]{};

    private static String decode(int[] data, int length) {
        char[] block = new char[4];
        char[] out = new char[data.length << 1];
        int[] key = (int[]) keys.clone();
        for (int i = 0; i < data.length; i += 2) {
            block[0] = (char) (data[i] >>> 16);
            block[1] = (char) data[i];
            block[2] = (char) (data[i + 1] >>> 16);
            block[3] = (char) data[i + 1];
            BlockCipher.encryptBlock(block, key);
            out[i << 1] = block[0];
            out[(i << 1) + 1] = block[1];
            out[(i << 1) + 2] = block[2];
            out[(i << 1) + 3] = block[3];
        }

        return new String(out, 0, length);
    }
}
