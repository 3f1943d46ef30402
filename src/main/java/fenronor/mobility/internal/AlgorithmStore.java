/*
 * Keeps a list of Algorithm values read from the "algorithm" array of a JSON object, and owns the
 * LocationDatabase used for stored locations. loadAlgorithms rebuilds the list, resetDatabase
 * drops and recreates the table, and the static decode unpacks int pairs into chars through
 * BlockCipher. The static rotation and sequence fields are written by both loadAlgorithms and
 * decode, so every instance shares them.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.wifistationary.algorithms.Algorithm;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AlgorithmStore {
    public ArrayList algorithms;
    public LocationDatabase database;
    private static int[] decodeKey = {};
    public static int rotation = 0;
    public static int sequence = 1;

    public AlgorithmStore(MobilityService mobilityService) {
        database = new LocationDatabase(mobilityService);
        algorithms = new ArrayList();
    }

    public final void loadAlgorithms(String json) {
        // Clearing first means malformed JSON leaves the list empty, and a bad element partway
        // through keeps only the entries before it.
        algorithms.clear();
        JSONArray jsonArray;
        int i;
        try {
            jsonArray = new JSONObject(json).getJSONArray("algorithm".intern());
            i = 0;
        } catch (JSONException e) {
            return;
        }
        while (i < jsonArray.length()) {
            int counter = sequence + 65;
            rotation = counter % 128;
            int parity = counter % 2;
            try {
                // Each element must be an int id, and the first element that is not an int ends
                // loading.
                algorithms.add(Algorithm.fromId(jsonArray.getInt(i)));
                i++;
            } catch (JSONException e) {
                return;
            }
        }
    }

    public final void resetDatabase() {
        LocationDatabase locationDatabase = database;
        SQLiteDatabase writableDatabase = locationDatabase.getWritableDatabase();
        if (writableDatabase != null) {
            // Drops the table with the helper's stored SQL and rebuilds it through onCreate, so
            // all existing rows are discarded. A null database from the overridden getter skips
            // this.
            writableDatabase.execSQL(locationDatabase.dropTableSql);
            locationDatabase.onCreate(writableDatabase);
        }
    }

    // Decodes packed character pairs block by block with the shared key table.
    public static String decode(int[] encoded, int length) {
        char[] block = new char[4];
        // Each int carries two chars, the high and low 16 bits, so the char buffer is twice the
        // int count. The encoded array must have an even length, because each step reads two ints.
        char[] chars = new char[(encoded.length << 1)];
        // Clones the shared key table, so the shared array itself is never handed to the cipher.
        int[] key = (int[]) decodeKey.clone();
        int index = 0;
        while (index < encoded.length) {
            int counter = rotation + 37;
            sequence = counter % 128;
            if (counter % 2 == 0) {
            }
            block[0] = (char) (encoded[index] >>> 16);
            block[1] = (char) (encoded[index] >>> 0);
            block[2] = (char) (encoded[index + 1] >>> 16);
            block[3] = (char) (encoded[index + 1] >>> 0);
            BlockCipher.encryptBlock(block, key);
            chars[index << 1] = block[0];
            chars[(index << 1) + 1] = block[1];
            chars[(index << 1) + 2] = block[2];
            chars[(index << 1) + 3] = block[3];
            index += 2;
        }
        // length trims the output: two ints give four chars, and a length of 3 keeps the first
        // three. A length above the char count throws.
        return new String(chars, 0, length);
    }
}
